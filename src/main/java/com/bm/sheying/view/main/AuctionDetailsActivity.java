/*
 * Shows one auction product's details, loaded by the presenter for the id passed in the launch
 * intent, and routes the user on to bidding, deposit, area choice, records, sharing and calling.
 * Each load result arrives in getAuctionDeatails, which redraws the screen and copies into fields
 * the values that the later click checks read: join state, protection, purchase flag, reservation
 * time, collect id, address id and city. A new load follows choosing an area, returning
 * successfully from a deposit screen started for result, a join that does not lead to deposit, and
 * a login-complete bus event. While an auction is running, a one-second Timer counts down to its
 * end on the UI thread, and onDestroy stops it. Scrolling fades the navigation bar in over the top
 * image.
 */
package com.bm.sheying.view.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.sheying.R;
import com.bm.sheying.adapter.ScanAdapter;
import com.bm.sheying.authority.AuthorityContext;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.dialog.ConfirmDialog;
import com.bm.sheying.dialog.JoinDialog;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.RecordBean;
import com.bm.sheying.presenter.AuctionDetailsPresenter;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.StatusbarColorUtils;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.common.LoginActivity;
import com.bm.sheying.view.common.WebviewActivity;
import com.bm.sheying.view.interfaces.AuctionDetailsView;
import com.bm.sheying.view.mall.AreaActivity;
import com.bm.sheying.widget.ActionSheet;
import com.bm.sheying.widget.GradationScrollView;
import com.bm.sheying.widget.MyGridView;
import com.bm.sheying.widget.TransparentNavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class AuctionDetailsActivity extends BaseActivity<AuctionDetailsView, AuctionDetailsPresenter> implements AuctionDetailsView, GradationScrollView.ScrollViewListener {
    /**
     * Puts the product id under the extra key "id", which initImgs reads to request the details;
     * this screen's own similar-items grid also launches through here.
     */
    public static Intent getLuanchIntent(Context context, String id) {
        return new Intent(context, AuctionDetailsActivity.class)
                .putExtra("id", id);
    }
    @Bind(R.id.nav)
    TransparentNavBar nav;
    @Bind(R.id.scrollView)
    GradationScrollView scrollView;
    @Bind(R.id.my_gv)
    MyGridView my_gv;
    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.ll_ask)
    LinearLayout ll_ask;
    @Bind(R.id.ll_col)
    LinearLayout ll_col;
    @Bind(R.id.tv_buy)
    TextView tv_buy;
    @Bind(R.id.rl_scan)
    RelativeLayout rl_scan;
    @Bind(R.id.rl_area)
    RelativeLayout rl_area;
    @Bind(R.id.iv_collect)
    ImageView iv_collect;
    @Bind(R.id.tv_sign_up)
    TextView tv_sign_up;
    @Bind(R.id.tv_sales)
    TextView tv_sales;
    @Bind(R.id.tv_scan)
    TextView tv_scan;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_bail)
    TextView tv_bail;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.tv_starttime)
    TextView tv_starttime;
    @Bind(R.id.tv_endtime)
    TextView tv_endtime;
    @Bind(R.id.tv_ing)
    TextView tv_ing;
    @Bind(R.id.tv_name1)
    TextView tv_name1;
    @Bind(R.id.tv_time1)
    TextView tv_time1;
    @Bind(R.id.tv_price1)
    TextView tv_price1;
    @Bind(R.id.tv_name2)
    TextView tv_name2;
    @Bind(R.id.tv_time2)
    TextView tv_time2;
    @Bind(R.id.tv_price2)
    TextView tv_price2;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.rl1)
    RelativeLayout rl1;
    @Bind(R.id.rl2)
    RelativeLayout rl2;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.iv_top)
    ImageView iv_top;
    @Bind(R.id.rl_current_price)
    RelativeLayout rl_current_price;
    @Bind(R.id.tv_clock)
    TextView tv_clock;
    @Bind(R.id.tv_current_price)
    TextView tv_current_price;

    /**
     * Replaced by each details load; the grid adapter shows it, and grid clicks resolve items
     * through scanAdapter.
     */
    private List<ImgBean> similarAuctionProductList = new ArrayList<>();
    /**
     * Picks which presenter call the collect button makes: false opens a collect, true closes the
     * one named by collectId. It is set from isCollect on each load and by the two collect
     * callbacks.
     */
    private boolean bCollected = false;
    /**
     * Number offered by the call dialog. Each details load replaces it with the product's call
     * number, so a tap before the first load uses this initial value.
     */
    private String myPhone = "10086";
    private String auctionProductId = "";
    private int areaIndex = 0;
    /**
     * Address id sent to the record, deposit and bid screens; it is set by each load and by the
     * area picker result.
     */
    private String auctionProductAddressId = "";
    private RxPermissions rxPermissions;
    private String collectId = "";
    private String isCollect = "";
    /**
     * Join state from the load: 0 opens the join dialog, 1 goes to deposit, and any other value
     * goes to the bid hall, including this -1 before any load arrives.
     */
    private int isJoin = -1;
    /**
     * Purchase flag for the chosen area, where "1" blocks the buy button. It is set by the area
     * result and overwritten by the next load.
     */
    private String isBuy;
    /**
     * Reservation time text; if it is present and already past, the buy button stops with a toast.
     */
    private String reserveTime;
    /**
     * Promote area from the last load, passed as the city on reloads after deposit, join or login.
     */
    private String currentCity = "";
    private int height;   //导航栏背景渐变的滑动距离

    /*分享*/
    private String shareUrl = "http://share.example:8080/sheying-app/user/loadApp";

    /**
     * Feeds page-load progress into the progress bar above the description web view; the title
     * callback only defers to the default.
     */
    private WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setNewProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };
    /**
     * A value of 1 marks the current city as protected and blocks buying. It is set from the load
     * and from the area picker result, which defaults to 0.
     */
    private int isProtectArea;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auction_details;
    }

    /**
     * Sets up the nav bar with a share action, starts the first details load through initImgs,
     * sizes the top image and configures the web view that shows the product description.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        StatusbarColorUtils.setStatusBarDarkIcon(this, false);
        nav.setTitle("拍品详情");
        nav.showBack2();
        nav.showLeftIconOfRight(R.mipmap.share2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet.showSheet(getViewContext(), new ActionSheet.OnActionSheetSelected() {
                    @Override
                    public void onClick(int whichButton) {
                        // Sheet buttons 0, 1 and 2 map to the three share platforms; any other
                        // index shares nothing.
                        if (whichButton == 0) {
                            /*微信*/
                            showShare(Wechat.NAME);
                        } else if (whichButton == 1) {
                            /*朋友圈*/
                            showShare(WechatMoments.NAME);
                        } else if (whichButton == 2) {
                            /*QQ*/
                            showShare(QQ.NAME);
                        }
                    }
                });
            }
        });

        initImgs();

        // Width and height both take the screen width, so the top image is square: a 1080 px wide
        // screen gives 1080 × 1080. The nav fade distance is later derived from this height.
        int width = Tools.getScreenWidth(getViewContext());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_top.getLayoutParams();
        lp.width = width;
        lp.height = width;
        iv_top.setLayoutParams(lp);

        // JavaScript, DOM storage and database are enabled for the description HTML, and caching
        // is turned off in both forms below.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setSupportMultipleWindows(true);
        web.getSettings().setAppCacheEnabled(false);
        //不使用缓存
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setDatabaseEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.requestFocus();
        // Progress callbacks from this client drive setNewProgress.
        web.setWebChromeClient(mChromeClient);
    }

    /**
     * Wires the similar-items grid, reads the product id and sends the first load. Grid clicks can
     * only reach items once a load has installed scanAdapter.
     */
    private void initImgs() {
        my_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens another instance of this screen for the tapped similar product.
                String auctionId = scanAdapter.getItem(i).id;
                startActivity(AuctionDetailsActivity.getLuanchIntent(getViewContext(), auctionId));
            }
        });

        auctionProductId = getIntent().getStringExtra("id");
        // The first load uses the locally stored city; later reloads use currentCity or the picked
        // area name.
        presenter.getAuctionDetails(UserHelper.getLocalCity(), auctionProductId);

        initListeners();

        // Subscribes so that a CollectToLoginCompletedEvent reloads the details.
        collectToLoginCompleteEvent();
    }

    /**
     * Starts the page at the top and defers the nav-fade setup until the top image has been laid
     * out, because height is derived from its measured size.
     */
    private void initListeners() {
        // Posted to the grid so it runs after the current layout pass, returning the scroll view
        // to the top.
        my_gv.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);  //滚动到顶部
            }
        });

        /*滑动监听*/
        ViewTreeObserver vto = iv_top.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                nav.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Integer division happens first: a measured height of 1082 gives 1082 / 5 = 216,
                // times 4 = 864, so the nav becomes opaque after 864 px of scroll.
                height = iv_top.getHeight() / 5 * 4;
                // The scroll listener is attached only after height is known, so the fade uses the
                // measured value rather than the initial 0.
                scrollView.setScrollViewListener(AuctionDetailsActivity.this);
            }
        });
    }

    /**
     * Builds a one-key share and shows it. It uses the app name as title, the product name from
     * tv_content as text and shareUrl for every URL field; a null platform name leaves the
     * platform unset. Outcomes are reported only as toasts.
     */
    public void showShare(String name) {
        if (Tools.isNull(shareUrl)) {
            showToast("获取分享地址失败，请重新登录");
        } else {
            final OnekeyShare oks = new OnekeyShare();
            if (name != null) {
                oks.setPlatform(name);
            }
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
            oks.setTitle(getString(R.string.app_name));
            // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
            oks.setTitleUrl(shareUrl);
            // text是分享文本，所有平台都需要这个字段
            oks.setText(tv_content.getText().toString());
            oks.setImageUrl("http://api.open.qq.com/tfs/show_img.php?appid=YOUR_APP_ID&uuid=512%2A512.png%7C1048576%7C1527405419.7798");
            // url仅在微信（包括好友和朋友圈）中使用
            oks.setUrl(shareUrl);
            // site是分享此内容的网站名称，仅在QQ空间使用
            oks.setSite(getString(R.string.app_name));
            // siteUrl是分享此内容的网站地址，仅在QQ空间使用
            oks.setSiteUrl(shareUrl);
            //设置回调方法
            oks.setCallback(new PlatformActionListener() {
                // Each share outcome only shows a toast; nothing else on this screen changes.
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    showToast("分享完成");
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    showToast("分享失败");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    showToast("分享取消");
                }
            });
            // 启动分享GUI
            oks.show(this);
        }
    }

    @Override
    protected AuctionDetailsPresenter createPresenter() {
        return new AuctionDetailsPresenter();
    }

    /**
     * Handles the seven click targets registered by the view binder, each routed here through a
     * debouncing listener.
     */
    @OnClick({R.id.ll_ask, R.id.rl_auction_more, R.id.rl_note, R.id.rl_flow,
            R.id.ll_col, R.id.tv_buy, R.id.rl_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ask:/*打电话*/
                // A new dialog is built on each tap. Confirming closes it, then dials directly
                // below Android M, or goes through the runtime permission check from M on.
                final ConfirmDialog dialog = new ConfirmDialog(this, "确认");
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.hintText = "确认拨打 " + myPhone + " 吗？";
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                dialog.confirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        if (Tools.getAndroidSDKVersion() < Build.VERSION_CODES.M) {
                            if (!Tools.isNull(myPhone)) {
                                dialCall(myPhone);
                            }
                        } else {
                            checkPermission();
                        }
                    }
                });
                break;
            case R.id.rl_auction_more:/*拍卖记录*/
                // The record list needs both the product id and the selected address id.
                startActivity(AuctionRecordActivity.getLuanchIntent(getViewContext(), auctionProductId, auctionProductAddressId));
                break;
            case R.id.rl_note:/*购买须知*/
                // Both info pages open the same web screen, told apart only by the title passed.
                startActivity(WebviewActivity.getLuanchIntent(getViewContext(), "购买须知"));
                break;
            case R.id.rl_flow:/*购买流程*/
                startActivity(WebviewActivity.getLuanchIntent(getViewContext(), "购买流程"));
                break;
            case R.id.ll_col:/*收藏*/
                // Without login this opens the login screen. When a CollectToLoginCompletedEvent
                // arrives, the reload it triggers refreshes the collect state.
                if (!AuthorityContext.getContext().isLoggedIn()) {
                    startActivity(LoginActivity.getLaunchIntent(getViewContext(), "true"));
                } else {
                    if (!bCollected) {
                        presenter.openCollect(auctionProductId, "2");
                    } else {
                        presenter.closeCollect(collectId);
                    }
                }
                break;
            // Checks run in order, and the first failure returns with a toast: protected city,
            // area already bought, reservation time passed. Only then does isJoin pick the dialog,
            // the deposit screen or the bid hall. For example, isProtectArea 1 with isJoin 2 still
            // stops at the first toast.
            case R.id.tv_buy:
                //isJoin 是否已参拍 0未报名 ，1未缴纳保证金  2 已缴纳保证金
                if (!AuthorityContext.getContext().isLoggedIn()) {
                    startActivity(LoginActivity.getLaunchIntent(getViewContext()));
                } else {
                    if (isProtectArea == 1) {
                        showToast("当前城市属于保护区域，不能购买");
                        return;
                    }
                    if ("1".equals(isBuy)) {
                        showToast("该产品所选地区已被购买，请重新选择");
                        return;
                    }

                    if (!Tools.isNull(reserveTime)) {
                        // Compared in milliseconds against the current clock; when Tools.isNull
                        // reports the time as missing, this check is skipped.
                        long ticket = Tools.getTimeStamp(reserveTime);
                        if (ticket < System.currentTimeMillis()) {
                            showToast("当前地区预约时间已过，请更换其他地区");
                            return;
                        }
                    }

                    if (isJoin == 0) {
                        showJoinDialog();
                    } else if (isJoin == 1) {
                        // Opened with startActivity, unlike the path from joinSucceed, so
                        // returning from here does not reach the request-code-1 reload in
                        // onActivityResult.
                        startActivity(SubmitDepositActivity.getLuanchIntent(getViewContext(), auctionProductId, auctionProductAddressId));
                    } else {
                        startActivity(BidHallActivity.getLuanchIntent(getViewContext(), auctionProductId, auctionProductAddressId));
                    }
                }
                break;
            case R.id.rl_area:
                // Request code 0 is handled in onActivityResult as an area choice; areaIndex is
                // passed along with the product id.
                startActivityForResult(AreaActivity.getLuanchIntent(getViewContext(), auctionProductId, areaIndex, "2"), 0);
                break;
        }
    }

    /**
     * The dialog's button 0 joins with 0, and any other button joins with 1; the presenter's
     * answer comes back through joinSucceed.
     */
    private void showJoinDialog() {
        final JoinDialog joinDialog = new JoinDialog(getViewContext());
        joinDialog.setCancelable(true);
        joinDialog.setCanceledOnTouchOutside(true);
        if (!joinDialog.isShowing()) {
            joinDialog.show();
        }
        joinDialog.setOnClickListener(new JoinDialog.IOnClickListener() {
            @Override
            public void onClick(int whitchButton) {
                joinDialog.dismiss();
                if (whitchButton == 0) {
                    presenter.joinAuction(auctionProductId, 0);
                } else {
                    presenter.joinAuction(auctionProductId, 1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled: code 0 is the area picker, and code 1 is the deposit screen
        // started from joinSucceed.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {/*选择地址*/
            // Missing extras fall back to 0 for the index and the protection flag; missing string
            // extras become null.
            areaIndex = data.getIntExtra("areaIndex", 0);
            tv_area.setText(data.getStringExtra("areaName"));
            auctionProductAddressId = data.getStringExtra("areaId");
            isBuy = data.getStringExtra("isBuy");
            isProtectArea = data.getIntExtra("isProtectArea", 0);
            Log.e("AuctionDetails", "" + isProtectArea);
            // Reloads with the picked area name as city; that load then overwrites isBuy,
            // isProtectArea and the address id with its own values.
            presenter.getAuctionDetails(data.getStringExtra("areaName"), auctionProductId);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {/*缴纳保证金成功*/
            // After a paid deposit, reloads with the last promote area so the join state and
            // button text update.
            presenter.getAuctionDetails(currentCity, auctionProductId);
        }
    }

    /*------------------------------------------ 打电话 ------------------------------------------*/

    //检查拨号权限
    private void checkPermission() {
        // Built on each check. The grant state is read synchronously, and only a missing grant
        // leads to a request.
        rxPermissions = new RxPermissions(this);

        if (!rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {
            askCallPhonePermission();
        } else {
            if (!Tools.isNull(myPhone)) {
                dialCall(myPhone);
            }
        }
    }

    /**
     * The request result arrives as a Boolean. A refusal shows a dialog pointing the user to
     * system settings; a grant does nothing further here, so dialing waits for the next confirm.
     */
    private void askCallPhonePermission() {
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean permission) {
                        if (!permission) {
                            new MaterialDialog.Builder(getViewContext())
                                    .title(R.string.remind)
                                    .content("您已拒拨号权限的申请,将影响拨号功能的使用,请去手机管家>权限设置>" + getString(R.string.app_name) + "中设置允许")
                                    .negativeColor(getResources().getColor(R.color.negative_color))
                                    .positiveColor(getResources().getColor(R.color.positive_color))
                                    .positiveText(R.string.action_OK)
                                    .show();
                        }
                    }
                });
    }

    /*------------------------------------------ 进度条 ------------------------------------------*/

    private void setNewProgress(int newProgress) {
        // The bar is shown on each update and hidden once progress reaches 100, so a later page
        // load shows it again.
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(newProgress);
        if (newProgress >= 100) {
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Applies one load result. It copies the fields the click checks read, fills the texts, loads
     * the image and HTML description, and sets the buy button from isJoin and then from the
     * auction's time window. It then redraws the collect icon, the similar grid and the top two
     * records. A null result changes nothing, and a null product bean skips only the product part.
     */
    @Override
    public void getAuctionDeatails(CommonData commonData) {
        if (commonData != null) {
            ImgBean bean = commonData.auctionProductBean;
            if (bean != null) {
                isProtectArea = bean.isProtectArea;
                isBuy = bean.isBuy;
                reserveTime = bean.reserveTime;
                tv_content.setText(bean.name);
                // The price text and the current price both start from the start price; a first
                // record later in this method replaces the current price with the leading bid.
                tv_price.setText("￥" + Tools.getFloatDotStr("" + bean.startPrice));
                tv_current_price.setText("当前价￥" + Tools.getFloatDotStr("" + bean.startPrice));
                tv_sign_up.setText("报名" + bean.signNum + "人");
                tv_sales.setText("参拍" + bean.joinNum + "人");
                tv_scan.setText("浏览" + bean.scanNum + "人");
                tv_start.setText("起拍价: ￥" + Tools.getFloatDotStr(bean.startPrice));
                tv_bail.setText("保证金: ￥" + Tools.getFloatDotStr(bean.bailMoney));
                // Provisional: the isJoin switch below replaces this text, and the time-window
                // check may replace it again.
                tv_buy.setText("报名，缴纳保证金￥" + Tools.getFloatDotStr(bean.bailMoney));
                tv_add.setText("加价幅度: ￥" + Tools.getFloatDotStr(bean.addPrice));
                tv_city.setText("推广城市: " + bean.promoteArea);
                tv_area.setText(bean.promoteArea);
                // Kept for reloads that need a city after deposit, join or login.
                currentCity = bean.promoteArea;
                tv_starttime.setText("开拍时间: " + bean.startTime);
                tv_endtime.setText("结束时间: " + bean.endTime);

                // These replace the values used by the call dialog and by the record, deposit and
                // bid screens.
                myPhone = bean.callPhone;
                auctionProductAddressId = bean.auctionProductAddressId;

                GlideUtils.getInstance().load(getViewContext(), bean.productUrl, iv_top);

                tv_num.setText("拍卖记录 (" + commonData.auctionRemindListCount + "条)");

                // Product HTML is wrapped in a page with fixed styles. They hide horizontal
                // overflow, pad the content by 8px and cap images at the page width.
                web.loadDataWithBaseURL("", "<html><head><style type='text/css'>body{overflow-x:hidden;margin:0;" +
                        "padding:0;background:#ffffff;color:#666666;font-size:14px;font-family:Arial,'microsoft yahei'," +
                        "Verdana}img{margin:0;padding:0;border:0;vertical-align:top}.wrapper{box-sizing:border-box;" +
                        "padding-left:8px;padding-top:8px;padding-right:8px;padding-bottom:8px;width:100%}" +
                        "p{color:#666;line-height:1.6em}.wrapper img{width:auto!important;height:auto!important;" +
                        "max-width:100%}p,span,p span{font-size:13px!important}</style></head><body><div class='wrapper'>" +
                        bean.content + "</div></body></html>", "text/html", "utf-8", "");

                // 0 shows enrol-plus-deposit, 1 shows deposit only, and any other value shows the
                // bid action; onClick reads the same isJoin to choose where a tap goes.
                isJoin = commonData.isJoin;
                if (isJoin == 0) {
                    tv_buy.setText("报名，缴纳保证金￥" + Tools.getFloatDotStr(bean.bailMoney));
                } else if (isJoin == 1) {
                    tv_buy.setText("缴纳保证金￥" + Tools.getFloatDotStr(bean.bailMoney));
                } else {
                    tv_buy.setText("去竞价");
                }

                //根据开始、结束时间判断拍卖状态
                long start = Tools.getTimeStamp(bean.startTime);
                // Both ends are turned into milliseconds by Tools.getTimeStamp; endTime is kept so
                // each timer tick can tell when the auction is over.
                long end = Tools.getTimeStamp(bean.endTime);
                endTime = end;
                long current = System.currentTimeMillis();
                // Past the end or before the start, the buy button is disabled and greyed, and the
                // status line replaces the current-price row; otherwise the price row shows and
                // the clock may start.
                if (current > end) {
                    tv_buy.setBackgroundResource(R.drawable.apply_bg);
                    tv_buy.setText("活动已结束");
                    tv_buy.setEnabled(false);
                    tv_ing.setText("活动已结束");
                    rl_current_price.setVisibility(View.GONE);
                    tv_ing.setVisibility(View.VISIBLE);
                } else if (current < start) {
                    tv_buy.setBackgroundResource(R.drawable.apply_bg);
                    tv_buy.setText("活动未开始");
                    tv_buy.setEnabled(false);
                    tv_ing.setText("活动未开始");
                    rl_current_price.setVisibility(View.GONE);
                    tv_ing.setVisibility(View.VISIBLE);
                } else {
                    tv_buy.setBackgroundResource(R.mipmap.apply);
                    rl_current_price.setVisibility(View.VISIBLE);
                    tv_ing.setVisibility(View.GONE);

                    // Scheduling runs only while the clock text is exactly 00:00:00, so a reload
                    // that arrives while the clock shows another value does not schedule the task
                    // again.
                    if ("00:00:00".equals(tv_clock.getText().toString())) {
                        // Seconds left, truncated: 90,700 ms remaining gives count 90, and the
                        // first tick decrements before display, showing 89.
                        count = (Tools.getTimeStamp(bean.endTime) - System.currentTimeMillis()) / 1000;
                        // The first tick runs at once, then every 1000 ms on the Timer's thread,
                        // and each tick posts its view work to the UI thread.
                        timer.schedule(timerTask, 0, 1000);
                    }
                }
            }

            collectId = commonData.collectId;
            isCollect = commonData.isCollect;
            // "0" means not collected; any other value, including an empty string, counts as
            // collected.
            if (isCollect.equals("0")) {
                bCollected = false;
                iv_collect.setBackgroundResource(R.mipmap.product_collect);
            } else {
                bCollected = true;
                iv_collect.setBackgroundResource(R.mipmap.product_collected);
            }

            // The grid and its title appear only with a non-empty list, and a new adapter is built
            // on every load.
            similarAuctionProductList = commonData.similarAuctionProductList;

            if (similarAuctionProductList != null && similarAuctionProductList.size() > 0) {
                scanAdapter = new ScanAdapter(getViewContext(), similarAuctionProductList);
                scanAdapter.isAuction = true;
                my_gv.setAdapter(scanAdapter);
                rl_scan.setVisibility(View.VISIBLE);
                my_gv.setVisibility(View.VISIBLE);
            } else {
                rl_scan.setVisibility(View.GONE);
                my_gv.setVisibility(View.GONE);
            }

            List<RecordBean> auctionRemindList = commonData.auctionRemindList;
            if (auctionRemindList != null && auctionRemindList.size() > 0) {
                // The first record is the leader and also sets the current price. The second row
                // and its divider stay hidden unless a second record exists, which is shown as the
                // outbid entry.
                if (auctionRemindList.size() >= 1) {
                    rl1.setVisibility(View.VISIBLE);
                    tv_name1.setText(auctionRemindList.get(0).nickName);
                    tv_time1.setText("领先 " + auctionRemindList.get(0).createTime);
                    tv_price1.setText("￥" + Tools.getFloatDotStr("" + auctionRemindList.get(0).price));
                    tv_current_price.setText("当前价￥" + Tools.getFloatDotStr("" + auctionRemindList.get(0).price));
                    rl2.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                }

                if (auctionRemindList.size() >= 2) {
                    tv_name2.setText(auctionRemindList.get(1).nickName);
                    tv_time2.setText("出局 " + auctionRemindList.get(1).createTime);
                    tv_price2.setText("￥" + Tools.getFloatDotStr("" + auctionRemindList.get(1).price));
                    rl2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                }
            } else {
                // With no records, both rows and the divider are hidden.
                rl1.setVisibility(View.GONE);
                rl2.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void openCollectSucceed(String code) {
        // The returned code is the id of this collect, which the next uncollect removes; it
        // replaces any id from the details load or an earlier collect.
        if (!Tools.isNull(code)) {
            collectId = code;
        }

        // Marks the product collected even when no id came back; collectId then keeps its previous
        // value for the next uncollect.
        bCollected = true;
        iv_collect.setBackgroundResource(R.mipmap.product_collected);
        showToast("收藏成功");
    }

    /**
     * collectId is left as is; the next openCollectSucceed replaces it if it receives a non-empty
     * code.
     */
    @Override
    public void closeCollectSucceed() {
        bCollected = false;
        iv_collect.setBackgroundResource(R.mipmap.product_collect);
        showToast("取消收藏成功");
    }

    /**
     * State 1 opens the deposit screen with request code 1, whose success reloads in
     * onActivityResult; any other state reloads at once.
     */
    @Override
    public void joinSucceed(int state) {
        if (state == 1) {
            startActivityForResult(SubmitDepositActivity.getLuanchIntent(getViewContext(), auctionProductId, auctionProductAddressId), 1);
        } else {
            presenter.getAuctionDetails(currentCity, auctionProductId);
        }
    }

    /*------------------------------------------ 倒计时 ------------------------------------------*/
    private ScanAdapter scanAdapter;
    /**
     * Seconds left; set in getAuctionDeatails and decremented once per tick before display.
     */
    private long count = 0;
    /**
     * End time in epoch milliseconds, checked against the clock on each tick.
     */
    private long endTime = 0;
    /**
     * A single Timer thread for this screen; onDestroy cancels it and sets it to null.
     */
    Timer timer = new Timer();
    /**
     * The single countdown task. A TimerTask can be scheduled only once, and scheduling it again
     * throws IllegalStateException.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A tick posted before onDestroy cancelled the task finds the views unbound.
                    if (timerTask == null) return;
                    // The count drops before display, so the clock shows the time left after this
                    // second, and both views show the same value.
                    --count;
                    tv_ing.setText("还剩 " + Tools.getCountTime((int) count) + " 结束");
                    tv_clock.setText(Tools.getCountTime((int) count));
                    // Once the end time has passed, the clock stops and the screen shows the
                    // ended auction, as a details load after the end does.
                    if (System.currentTimeMillis() > endTime) {
                        cancel();
                        tv_buy.setBackgroundResource(R.drawable.apply_bg);
                        tv_buy.setText("活动已结束");
                        tv_buy.setEnabled(false);
                        tv_ing.setText("活动已结束");
                        rl_current_price.setVisibility(View.GONE);
                        tv_ing.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };

    /**
     * Writes a countdown value to the same two views that the timer ticks update.
     */
    @Override
    public void setVcodeText(String value) {
        tv_ing.setText("还剩 " + value + " 结束");
        tv_clock.setText(value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, and a tick already posted sees timerTask null and
        // touches no view. purge drops the cancelled task, and the nulls make a repeated call
        // harmless.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Maps scroll offset y to the nav background's alpha over a fixed dark colour: 0 at the top,
     * rising linearly up to height, opaque beyond it. With height 864, y = 432 gives scale 0.5 and
     * alpha 127 after truncation.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {   //设置标题的背景颜色
            nav.setBackgroundColor(Color.argb(0, 53, 57, 60));
        } else if (y > 0 && y <= height) { //滑动距离未超过渐变距离时，设置背景颜色透明度渐变
            float scale = (float) y / height;
            float alpha = (255 * scale);
            nav.setBackgroundColor(Color.argb((int) alpha, 53, 57, 60));
        } else {    //滑动到banner下面设置普通颜色
            nav.setBackgroundColor(Color.argb(255, 53, 57, 60));
        }
    }

    /**
     * Bound to the activity lifecycle, so the subscription ends with the screen. Each event
     * reloads with currentCity, which is still empty if no load has finished yet.
     */
    private void collectToLoginCompleteEvent() {
        RxBus.getDefault().toObservable(EventClass.CollectToLoginCompletedEvent.class)
                .compose(this.<EventClass.CollectToLoginCompletedEvent>bindToLifecycle())
                .subscribe(new RxBusSubscriber<Object>() {
                    @Override
                    public void receive(Object data) {
                        presenter.getAuctionDetails(currentCity, auctionProductId);
                    }
                });
    }
}
