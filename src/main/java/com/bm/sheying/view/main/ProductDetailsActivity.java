/*
 * Shows one product's details and lets the user collect it, call the seller, add it to the cart,
 * buy it, pick a sales area or share it. init sizes the header image, configures the WebView and
 * asks the presenter for details using the intent's id. The presenter answers through
 * getBusinessDetails, which fills the views and stores the purchase state (isBuy, isProtectArea,
 * area id, apparel price) and the collect state. onClick, the collect callbacks and
 * onActivityResult from the area picker read and overwrite that shared state. Scrolling fades the
 * nav bar in over the top four fifths of the header. A login-completed bus event reloads the
 * details.
 */
package com.bm.sheying.view.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.CheckBox;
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
import com.bm.sheying.dialog.ListDialog;
import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.presenter.ProductDetailsPresenter;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.StatusbarColorUtils;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.common.LoginActivity;
import com.bm.sheying.view.common.WebviewActivity;
import com.bm.sheying.view.interfaces.ProductDetailsView;
import com.bm.sheying.view.mall.AreaActivity;
import com.bm.sheying.widget.ActionSheet;
import com.bm.sheying.widget.GradationScrollView;
import com.bm.sheying.widget.MyGridView;
import com.bm.sheying.widget.TransparentNavBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.corelibs.base.BaseActivity;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 商品详情界面
 */
public class ProductDetailsActivity extends BaseActivity<ProductDetailsView, ProductDetailsPresenter>
        implements ProductDetailsView, GradationScrollView.ScrollViewListener {

    /**
     * These fields are assigned by the generated binder and are only usable between bind and
     * unbind.
     */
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
    @Bind(R.id.ll_col)
    LinearLayout ll_col;
    @Bind(R.id.ll_ask)
    LinearLayout ll_ask;
    @Bind(R.id.ll_cart)
    LinearLayout ll_cart;
    @Bind(R.id.tv_buy)
    TextView tv_buy;

    @Bind(R.id.rl_scan)
    RelativeLayout rl_scan;
    @Bind(R.id.rl_flow)
    RelativeLayout rl_flow;
    @Bind(R.id.rl_note)
    RelativeLayout rl_note;
    @Bind(R.id.rl_area)
    RelativeLayout rl_area;

    @Bind(R.id.iv_collect)
    ImageView iv_collect;
    @Bind(R.id.tv_col)
    TextView tv_col;
    @Bind(R.id.tv_sales)
    TextView tv_sales;
    @Bind(R.id.tv_scan)
    TextView tv_scan;

    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.iv_top)
    ImageView iv_top;
    @Bind(R.id.tv_apparelPrice)
    TextView tv_apparelPrice;
    @Bind(R.id.rl_apparel)
    RelativeLayout rl_apparel;
    @Bind(R.id.cb_check)
    CheckBox cb_check;


    /**
     * Replaced by the list from each details load. scanAdapter is built only when that list is
     * non-empty, and the grid's item clicks read from it.
     */
    private List<ImgBean> similarList = new ArrayList<>();
    private ScanAdapter scanAdapter;
    /**
     * Decides whether a collect tap calls openCollect or closeCollect. It is set from isCollect on
     * load and flipped by the two success callbacks.
     */
    private boolean bCollected = false;
    private String callPhone = "";
    private String businessProductId = "";
    /**
     * Passed to closeCollect. It comes from the details load or from the latest
     * openCollectSucceed.
     */
    private String collectId = "";
    private String isCollect = "";
    private RxPermissions rxPermissions;
    /**
     * A local copy of the collect count, so the label can change without a reload. It is
     * incremented and decremented by the callbacks and never goes below 0.
     */
    private int collectNum;
    /**
     * Scroll distance over which the nav bar fades in. It stays 0 until the header's first layout,
     * and scroll events are not listened to before then.
     */
    private int height;
    /**
     * Sent to AreaActivity so it can preselect the previous choice, then replaced by the index it
     * returns.
     */
    private int areaIndex = 0;//区域选中前一个index

    private int isBuyClothes=0;//是否购买衣服 0 不购买 1购买
    private int isApparel;//0 没有  1 有
    /**
     * The apparel price sent with addShoppingCart. It becomes 0 when the checkbox is unchecked.
     */
    private float apparelPrice=0;//衣服价格
    private float productApparelPrice=0;//the product's own apparel price, restored when the option is checked again
    private int isProtectArea;//0:非保护区域，1:保护区域
    /**
     * Compared as the strings "0" and "1". It is null until details or an area result arrive, and
     * in that state both cart and buy do nothing.
     */
    private String isBuy;//0:未购买，1:已购买
    private String businessProductAddressId;//商品地址id

    /**
     * Used as the title, link and site link of every share.
     */
    private String shareUrl = "http://share.example:8080/sheying-app/user/loadApp";

    /**
     * The "id" extra set here is what initImgs reads. Similar-product taps reuse this to open
     * another copy of this screen.
     */
    public static Intent getLuanchIntent(Context context, String id){
        return new Intent(context, ProductDetailsActivity.class).putExtra("id", id);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusbarColorUtils.setStatusBarDarkIcon(this, false);
        nav.setTitle("商品详情");
        nav.showBack2();
        // Sheet buttons 0, 1 and 2 map to WeChat friends, WeChat Moments and QQ. Any other index
        // shares nothing.
        nav.showLeftIconOfRight(R.mipmap.share2, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActionSheet.showSheet(getViewContext(),new ActionSheet.OnActionSheetSelected(){

                    @Override
                    public void onClick(int whichButton) {
                        UserHelper.getSavedUser();
                        if(whichButton==0){//微信好友
                            showShare(Wechat.NAME);
                        }else if(whichButton==1){//微信朋友圈
                            showShare(WechatMoments.NAME);
                        }else if(whichButton==2){//QQ
                            showShare(QQ.NAME);
                        }
                    }
                });
            }
        });

        // Makes the header square at the screen's width, e.g. 1080 × 1080 on a 1080-pixel-wide
        // screen. The cast requires iv_top's parent to be a LinearLayout.
        int sw = Tools.getScreenWidth(getViewContext());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_top.getLayoutParams();
        lp.width = sw;
        lp.height = sw;
        iv_top.setLayoutParams(lp);

        initImgs();
        // JavaScript, DOM storage and database access are enabled and caching is off, so the
        // description HTML is rendered fresh each time. Page progress reaches the progress bar
        // through mChromeClient.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setSupportMultipleWindows(true);
        web.getSettings().setAppCacheEnabled(false);
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setDatabaseEnabled(true);

        web.getSettings().setDomStorageEnabled(true);
        web.requestFocus();
        web.setWebChromeClient(mChromeClient);
        initListeners();

        // Subscribing here means that if a collect tap sent the user to log in, the details reload
        // afterwards. The collect state then matches the logged-in user.
        collectToLoginCompleteEvent();
    }

    private void initImgs(){
        //点击商品图标
        my_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Opens a new instance of this activity for the tapped similar product. This
                // screen stays on the back stack.
                String businessId = scanAdapter.getItem(position).id;
                startActivity(ProductDetailsActivity.getLuanchIntent(getViewContext(), businessId));
            }
        });
        // Details are always requested for the locally saved city, so the price and area state
        // depend on that city.
        businessProductId = getIntent().getStringExtra("id");
        presenter.getBusinessDetails(UserHelper.getLocalCity(), businessProductId);
    }

    private void initListeners(){
        // Posted so that it runs after the grid has been laid out. Filling the grid can otherwise
        // leave the scroll view scrolled away from the top.
        my_gv.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
        ViewTreeObserver vto = iv_top.getViewTreeObserver();
        // The header's real height is only known after layout. An integer divide then a multiply
        // gives the fade distance, e.g. 1080/5*4 = 216*4 = 864. The scroll listener is registered
        // only at this point, so onScrollChanged never divides by a zero height.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                nav.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = iv_top.getHeight()/5*4;
                scrollView.setScrollViewListener(ProductDetailsActivity.this);
            }
        });
    }

    /**
     * 分享
     */
    public void showShare(String name) {
        /*微信好友**Wechat.NAME**
          微信朋友圈**WechatMoments.NAME**
          QQNAME**QQ.NAME**
        */

        if(Tools.isNull(shareUrl)){
            showToast("获取分享地址失败，请重新登录");
        }else{
            OnekeyShare oks = new OnekeyShare();
            // With a null name the platform is left unset. The three sheet buttons always pass
            // one.
            if (name != null) {
                //分享个人
                oks.setPlatform(name);
            }
            // title标题，微信、QQ和QQ空间等平台使用
            oks.disableSSOWhenAuthorize();
            // The share text is whatever product name tv_content holds at the moment of sharing,
            // so it is empty before details load.
            oks.setTitle(getString(R.string.app_name));
            // titleUrl QQ和QQ空间跳转链接
            oks.setTitleUrl(shareUrl);
            // text是分享文本，所有平台都需要这个字段
            oks.setText(tv_content.getText().toString());
            // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
            oks.setImageUrl( "http://api.open.qq.com/tfs/show_img.php?appid=YOUR_QQ_APP_ID&uuid=512%2A512.png%7C1048576%7C1527405419.7798");
            // url在微信、微博，Facebook等平台中使用
            oks.setUrl(shareUrl);
            // site是分享此内容的网站名称，仅在QQ空间使用
            oks.setSite(getString(R.string.app_name));
            // siteUrl是分享此内容的网站地址，仅在QQ空间使用
            oks.setSiteUrl(shareUrl);
            // Each outcome only shows a toast. Nothing in the screen's state changes.
            oks.setCallback(new PlatformActionListener() {

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    showToast("分享失败");
                }

                @Override
                public void onComplete(final Platform platform, int action,
                                       HashMap<String, Object> result) {
                    showToast("分享完成");
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    showToast("分享取消");
                }
            });

            // 启动分享GUI
            oks.show(this);
        }

    }

    @Override
    protected ProductDetailsPresenter createPresenter() {
        return new ProductDetailsPresenter();
    }

    @OnClick({R.id.ll_col, R.id.ll_ask, R.id.ll_cart, R.id.tv_buy, R.id.rl_flow, R.id.rl_note, R.id.rl_area,R.id.cb_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_col:
                // Collecting needs a login. Otherwise LoginActivity opens with a "true" extra, and
                // the bus subscription reloads the details afterwards.
                if (!AuthorityContext.getContext().isLoggedIn()) {
                    startActivity(LoginActivity.getLaunchIntent(getViewContext(),"true"));
                } else {
                    if (!bCollected) {
                        presenter.openCollect(businessProductId, "1");
                    } else {
                        presenter.closeCollect(collectId);
                    }
                }
                break;
            case R.id.ll_ask:
                // Below Android 6.0 (API 23) CALL_PHONE is granted at install, so the confirm
                // dialog shows directly. An empty callPhone shows nothing.
                if(Tools.getAndroidSDKVersion()<Build.VERSION_CODES.M){//6.0以下不需要进行运行时权限检查
                    if (!Tools.isNull(callPhone)) {
                        ConfirmDialog dialog = new ConfirmDialog(this, "确认");
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.hintText = "确认拨打 " + callPhone + " ？";
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        dialog.confirm(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                dialCall(callPhone);
                            }
                        });
                    }
                }else{
                   checkPermission();
                }
                break;
            case R.id.ll_cart:
                if (!AuthorityContext.getContext().isLoggedIn()) {
                    startActivity(LoginActivity.getLaunchIntent(getViewContext()));
                } else {
                    // A protected area blocks both cart and buy, whatever isBuy holds.
                    if(isProtectArea==1){
                        showToast("当前城市属于保护区域，不能购买");
                    }else {
                        // The cart needs isBuy to be exactly "0" and refuses on "1". A null isBuy,
                        // before details arrive, does neither, as tv_buy below.
                        if ("0".equals(isBuy)) {
                            presenter.addShoppingCart(businessProductId, businessProductAddressId, isApparel, apparelPrice);
                        } else if ("1".equals(isBuy)) {
                            showToast("该产品所选地区已被购买，请重新选择");
                        }
                    }
                }

                break;
            case R.id.tv_buy:
                if (!AuthorityContext.getContext().isLoggedIn()) {
                    startActivity(LoginActivity.getLaunchIntent(getViewContext()));
                } else {
                    if(isProtectArea==1){
                        showToast("当前选择城市属于保护区域，不能购买。");
                    }else {
                        // Buying refuses only on "1" and proceeds on any other non-null value,
                        // while the cart needs exactly "0". So an isBuy of "2" would open the
                        // order screen but not add to the cart. isBuyClothes tells the order
                        // screen whether apparel was chosen.
                        if ("1".equals(isBuy)) {
                            showToast("该产品所选地区已被购买，请重新选择");
                        } else if (isBuy != null) {
                            startActivity(ConfirmOrderActivity.getLuanchIntent(getViewContext(), businessProductId,businessProductAddressId,isBuyClothes));
                        }
                    }
                }

                break;
            case R.id.rl_flow://购买流程
                startActivity(WebviewActivity.getLuanchIntent(getViewContext(), "购买流程"));
                break;
            case R.id.rl_note://购买前须知
                startActivity(WebviewActivity.getLuanchIntent(getViewContext(), "购买须知"));
                break;
            case R.id.rl_area://选择地区
                // Request code 0x0 is the one onActivityResult checks for.
                startActivityForResult(AreaActivity.getLuanchIntent(getViewContext(), businessProductId, areaIndex,"1"), 0x0);
                break;
            case R.id.cb_check:
                // Unchecking zeroes apparelPrice. Checking again restores the product's price.
                if(cb_check.isChecked()){
                    isBuyClothes=1;
                    apparelPrice=productApparelPrice;
                }else{
                    isBuyClothes=0;
                    apparelPrice=0;

                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查运行时权限
     */
    private void checkPermission() {
        // A new RxPermissions is made on every call and kept in the field, because
        // askCallPhonePermission reads that field.
        rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {//查询是否拥有拨打电话权限
					  askCallPhonePermission();
					} else {//有拨打电话权限
						if (!Tools.isNull(callPhone)) {
							ConfirmDialog dialog = new ConfirmDialog(this, "确认");
							dialog.setCancelable(true);
							dialog.setCanceledOnTouchOutside(true);
							dialog.hintText = "确认拨打 " + callPhone + " ？";
							if (!dialog.isShowing()) {
								dialog.show();
							}
							dialog.confirm(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();
									dialCall(callPhone);
								}
							});
						}
					}
    }

    /**
     * 申请电话权限
     */
    private void askCallPhonePermission() {
        // A denial shows a dialog pointing to the system permission settings. A grant dials
        // nothing, so the user must tap again to get the confirm dialog.
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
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

    private WebChromeClient mChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Forwards page-load progress so the bar tracks the description HTML as it loads.
            setNewProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
};

    @Override
    public void getBusinessDetails(CommonData commonData) {
        if (commonData != null) {
            ImgBean data = commonData.businessProductBean;
            if (data != null) {
                isProtectArea=data.isProtectArea;
                isApparel= data.isApparel;
                // When apparel exists, its price goes into both apparelPrice and
                // productApparelPrice, so the checkbox can zero one and restore it from the other.
                // When it doesn't, the option row is hidden and both prices keep their earlier
                // values.
                if(isApparel==0){
                    rl_apparel.setVisibility(View.GONE);
                }else{
                    rl_apparel.setVisibility(View.VISIBLE);
                    apparelPrice=data.apparelPrice;
                    productApparelPrice=data.apparelPrice;
                    tv_apparelPrice.setText("￥"+Tools.getFloatDotStr(""+apparelPrice));
                }
                tv_content.setText(data.name);
                tv_price.setText("￥"+Tools.getFloatDotStr(""+data.price));
                collectNum = data.collectNum;
                tv_col.setText("收藏" +collectNum + "人");
                tv_sales.setText("销量" + data.salesNum + "人");
                tv_scan.setText("浏览" + data.scanNum + "人");
                tv_city.setText(data.promoteArea);
                // The product's HTML content is wrapped in a padded div. The inline styles cap
                // images at the view width (max-width 100%) and force a small font size, so the
                // content fits without horizontal scrolling.
                web.loadDataWithBaseURL("", "<html><head><style type='text/css'>body{overflow-x:hidden;margin:0;padding:0;background:#ffffff;color:#666666;font-size:14px;font-family:Arial,'microsoft yahei',Verdana}img{margin:0;padding:0;border:0;vertical-align:top}.wrapper{box-sizing:border-box;padding-left:8px;padding-top:8px;padding-right:8px;padding-bottom:8px;width:100%}p{color:#666;line-height:1.6em}.wrapper img{width:auto!important;height:auto!important;max-width:100%}p,span,p span{font-size:13px!important}</style></head><body><div class='wrapper'>" + data.content + "</div></body></html>", "text/html", "utf-8", "");
                callPhone = data.callPhone;
                GlideUtils.getInstance().load(getViewContext(), data.productUrl, iv_top);
                // This second load only logs the bitmap's size. iv_top itself is filled by the
                // GlideUtils call above.
                Glide.with(this).load(data.productUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int width = resource.getWidth(); //获取位图的宽
                        int height = resource.getHeight(); //获取位图的高
                        Log.e("dbg-----", "width " + width);
                        Log.e("dbg-----", "height " + height);
                    }
                });

                // The load supplies the default area's purchase state. A result from the area
                // picker later overwrites these.
                isBuy=data.isBuy;
                businessProductAddressId=data.businessProductAddressId;
                tv_city.setText(data.promoteArea);
            }
            // The collect fields are read even when businessProductBean is null. An isCollect of
            // "0" means not collected, and any other value means collected.
            collectId = commonData.collectId;
            isCollect = commonData.isCollect;
            if (isCollect.equals("0")) {
                bCollected = false;
                iv_collect.setBackgroundResource(R.mipmap.product_collect);
            } else {
                bCollected = true;
                iv_collect.setBackgroundResource(R.mipmap.product_collected);
            }
            similarList = commonData.similarBusinessProductList;
            // When the list is null or empty the section is hidden and scanAdapter keeps whatever
            // it held before.
            if(similarList!=null&&similarList.size()!=0){
                rl_scan.setVisibility(View.VISIBLE);
                scanAdapter = new ScanAdapter(getViewContext(), similarList);
                scanAdapter.isAuction=false;
                my_gv.setAdapter(scanAdapter);
            }else{
                rl_scan.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void openCollectSucceed(String collectId) {
        // The callback's id is the id of this collect, which the next uncollect removes; it
        // replaces any id from the details load or an earlier collect.
        if (!Tools.isNull(collectId)) {
            this.collectId = collectId;
        }
        bCollected = true;
        iv_collect.setBackgroundResource(R.mipmap.product_collected);
        collectNum++;
        tv_col.setText("收藏" + collectNum + "人");
        showToast("收藏成功");
    }

    @Override
    public void closeCollectSucceed() {
        bCollected = false;
        iv_collect.setBackgroundResource(R.mipmap.product_collect);
        // Floors the count at zero, e.g. a count of 0 stays 0 instead of showing −1.
        if (collectNum > 0) {
            collectNum--;
        }
        tv_col.setText("收藏" + collectNum + "人");
        showToast("取消收藏成功");
    }

    @Override
    public void getAreaList(List<AddressBean> list) {
        if (list != null && list.size() > 0) {
            final ListDialog dialog = new ListDialog(getViewContext(), list);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            if (!dialog.isShowing()) {
                dialog.show();
            }
            dialog.setOnItemClick(new ListDialog.IOnItemClick() {

                @Override
                public void onItemClick(String areaId) {
                    dialog.dismiss();
                    presenter.addShoppingCart(businessProductId, areaId,isApparel,apparelPrice);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves all area state unchanged. A missing isProtectArea extra counts
        // as 0, meaning not protected, and a missing isBuy extra leaves isBuy null, which blocks
        // both cart and buy.
        if (requestCode == 0x0 && resultCode == RESULT_OK) {
            areaIndex = data.getIntExtra("areaIndex", 0);
            tv_city.setText(data.getStringExtra("areaName"));
            businessProductAddressId=data.getStringExtra("areaId");
            isBuy=data.getStringExtra("isBuy");
            isProtectArea=data.getIntExtra("isProtectArea",0);
            Log.e("dbg---------", "" + isProtectArea);

        }
    }
    /**
     * The bar is shown on each update and hidden once progress reaches 100, so a later reload
     * shows it again.
     */
    private void setNewProgress(int newProgress) {
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(newProgress);
        if (newProgress >= 100){
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The alpha grows linearly with scroll. With height 864, y = 432 gives scale 0.5 and alpha
        // 127.5, cast to 127. Past the fade distance the colour is fully opaque.
        if (y <= 0) {   //设置标题的背景颜色
            nav.setBackgroundColor(Color.argb(0, 53, 57, 60));
        } else if (y > 0 && y <= height) { //滚动范围内，让标题背景渐变
            float scale = (float) y / height;
            float alpha = (255 * scale);
            nav.setBackgroundColor(Color.argb((int) alpha, 53, 57, 60));
        } else {    //滚动到一定位置后，标题背景颜色和透明度设置为一个固定值
            nav.setBackgroundColor(Color.argb(255, 53, 57, 60));
        }
    }

    private void collectToLoginCompleteEvent() {
        // bindToLifecycle ends the subscription with the activity's lifecycle. Each event
        // re-requests details for the current city and product id.
        RxBus.getDefault().toObservable(EventClass.CollectToLoginCompletedEvent.class)
                .compose(this.<EventClass.CollectToLoginCompletedEvent>bindToLifecycle())
                .subscribe(new RxBusSubscriber<EventClass.CollectToLoginCompletedEvent>() {
                    @Override
                    public void receive(EventClass.CollectToLoginCompletedEvent data) {
                        presenter.getBusinessDetails(UserHelper.getLocalCity(), businessProductId);
                    }
                });
    }

}
