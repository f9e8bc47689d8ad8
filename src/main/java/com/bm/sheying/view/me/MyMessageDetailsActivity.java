/*
 * Shows either one news article or one notice in a WebView, with its title, source and date above
 * it, and offers sharing and, for news, collecting. The launch intent carries an id and a flag
 * string: "false" loads a news article and adds a collect toggle, and any other value loads a
 * notice. MainApi responses arrive asynchronously, are tied to the activity's lifecycle, and fill
 * the text views and web content. Collect state lives in bCollected and collectId; the news
 * response sets it first, and then openCollect and closeCollect flip it, the toggle choosing
 * between them.
 */
package com.bm.sheying.view.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bm.sheying.R;
import com.bm.sheying.authority.AuthorityContext;
import com.bm.sheying.model.api.MainApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.model.bean.MessageBean;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.common.LoginActivity;
import com.bm.sheying.widget.ActionSheet;
import com.bm.sheying.widget.TransparentNavBar;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.HashMap;

/**
 * No presenter is used; every request goes straight through mainApi.
 */
public class MyMessageDetailsActivity extends BaseActivity {
    @Bind(R.id.nav)
    TransparentNavBar nav;
    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_come)
    TextView tv_come;
    @Bind(R.id.tv_date)
    TextView tv_date;
    private MainApi mainApi;
    /**
     * Chooses whether the toggle opens or closes a collect, and is kept in step with the nav bar's
     * left icon.
     */
    private boolean bCollected = false;
    private String newsId = "";
    /**
     * Empty until the news response or openCollect supplies an id; closeCollect sends this id and
     * clears it on success.
     */
    private String collectId = "";
    /**
     * "0" from the server means not collected, and any other value means collected.
     */
    private String isCollect = "";
    private String flag = "";
    /**
     * The same fixed URL is shared for every item, whatever is being viewed.
     */
    private String shareUrl = "http://app.example:8080/sheying-app/user/loadApp";


    /**
     * flag is a string, and only the exact value "false" selects news mode.
     */
    public static Intent getLuanchIntent(Context context, String id, String flag) {
        return new Intent(context, MyMessageDetailsActivity.class).putExtra("id", id).putExtra("flag", flag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        // If the extras are missing, both fields become null; a null flag fails the "false".equals
        // test, so the screen takes the notice path.
        newsId = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");
        nav.showBack();
        nav.showLeftIconOfRight(R.mipmap.share2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet.showSheet(getViewContext(), new ActionSheet.OnActionSheetSelected() {
                    @Override
                    public void onClick(int whichButton) {
                        UserHelper.getSavedUser();
                        // Sheet buttons 0, 1 and 2 share to Wechat, WechatMoments and QQ
                        // respectively; any other index does nothing.
                        if (whichButton == 0) {
                            showShare(Wechat.NAME);
                        } else if (whichButton == 1) {
                            showShare(WechatMoments.NAME);
                        } else if (whichButton == 2) {
                            showShare(QQ.NAME);
                        }
                    }
                });
            }
        });
        // The collect toggle exists only in news mode, because notices have no collect state.
        if ("false".equals(flag)) {
            nav.showLeftIcon(R.mipmap.msg_uncollected, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A user who is not logged in is sent to the login screen and no request is
                    // made.
                    if (!AuthorityContext.getContext().isLoggedIn()) {
                        startActivity(LoginActivity.getLaunchIntent(getViewContext()));
                    } else {
                        if (!bCollected) {
                            // bCollected picks the call: false opens a collect for this news id
                            // with type "3", and true closes the one identified by collectId.
                            openCollect(newsId, "3");
                        } else {
                            closeCollect(collectId);
                        }
                    }
                }
            });
        }
        // JavaScript, popup windows, DOM storage and database storage are enabled for the loaded
        // content.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setSupportMultipleWindows(true);
        web.getSettings().setAppCacheEnabled(false);
        // With LOAD_NO_CACHE and the app cache off, resources referenced by the content are
        // fetched from the network each time.
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setDatabaseEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.requestFocus();
        // The chrome client drives the progress bar through setNewProgress.
        web.setWebChromeClient(mChromeClient);
        // Must be created before either detail request below, and before any collect click,
        // because all of them call mainApi.
        mainApi = ApiFactory.getFactory().create(MainApi.class);
        if ("false".equals(flag)) {
            getNewsDetail(newsId);
        } else {
            getNoticeDetail(newsId);
        }
    }

    public void showShare(String name) {
        // If Tools.isNull reports the share URL as null, only a toast is shown and nothing is
        // shared.
        if (Tools.isNull(shareUrl)) {
            showToast("获取分享地址失败，请重新登录");
        } else {
            final OnekeyShare oks = new OnekeyShare();
            // A null name leaves OnekeyShare without a fixed platform.
            if (name != null) {
                oks.setPlatform(name);
            }
            oks.disableSSOWhenAuthorize();
            oks.setTitle(getString(R.string.app_name));
            oks.setTitleUrl(shareUrl);
            // Shares whatever tv_name currently shows, so sharing before the detail has loaded
            // sends the layout's initial text.
            oks.setText(tv_name.getText().toString());
            oks.setImageUrl("http://api.open.qq.com/tfs/show_img.php?appid=YOUR_QQ_APP_ID&uuid=512%2A512.png%7C1048576%7C1527405419.7798");
            oks.setUrl(shareUrl);
            oks.setSite(getString(R.string.app_name));
            oks.setSiteUrl(shareUrl);
            // Each outcome from the share platform only shows a toast.
            oks.setCallback(new PlatformActionListener() {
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
            oks.show(this);
        }
    }


    /**
     * A field initializer runs at construction, so this client already exists when initNav
     * attaches it.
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
     * Each call makes the bar visible first, so a later load shows it again; for example 45 shows
     * the bar at 45, and 100 or more hides it.
     */
    private void setNewProgress(int newProgress) {
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(newProgress);
        if (newProgress >= 100) {
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * 文章详情
     */
    private void getNewsDetail(String newsId) {
        // bindToLifecycle ties the request to the activity's lifecycle, so a response that arrives
        // after destruction does not reach these views.
        mainApi.getNewsDetail(UserHelper.getToken(), newsId)
                .compose(new ResponseTransformer<BaseData<CommonData>>(bindToLifecycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>() {
                    @Override
                    public void success(BaseData<CommonData> userBaseData) {
                        if (ApiDataCheck.checkData(userBaseData)) {
                            ImgBean imgBean = userBaseData.data.newsBean;
                            tv_name.setText(imgBean.title);
                            tv_come.setText("来源：" + imgBean.comeFrom);
                            // Only the first 10 characters are shown; a value of 10 characters or
                            // fewer leaves tv_date at its layout text.
                            if (imgBean.createTime.length() > 10) {
                                tv_date.setText("发布时间：" + imgBean.createTime.substring(0, 10));
                            }
                            // Adds an inline style to every img tag so images scale down to the
                            // screen width and keep their aspect ratio.
                            String html = imgBean.content.replace("<img", "<img style='max-width:100%;height:auto;'");
                            // The content is wrapped in a page with fixed CSS for padding, fonts
                            // and image width, and it loads with an empty base URL.
                            web.loadDataWithBaseURL("", "<html><head><style type='text/css'>body{overflow-x:hidden;margin:0;padding:0;background:#ffffff;color:#666666;font-size:14px;font-family:Arial,'microsoft yahei',Verdana}img{margin:0;padding:0;border:0;vertical-align:top}.wrapper{box-sizing:border-box;padding-left:8px;padding-top:8px;padding-right:8px;padding-bottom:8px;width:100%}p{color:#666;line-height:1.6em}.wrapper img{width:auto!important;height:auto!important;max-width:100%}p,span,p span{font-size:13px!important}</style></head><body><div class='wrapper'>"
                                    + html + "</div></body></html>", "text/html", "utf-8", "");
                            collectId = userBaseData.data.collectId;
                            isCollect = userBaseData.data.isCollect;
                            // Sets the initial toggle state and icon from the server, so the first
                            // click opens or closes correctly.
                            if (isCollect.equals("0")) {
                                bCollected = false;//未被收藏
                                nav.setLeftIcon(R.mipmap.msg_uncollected);
                            } else {
                                bCollected = true;
                                nav.setLeftIcon(R.mipmap.msg_collected);
                            }
                        }
                    }
                });
    }

    /**
     * 消息详情
     */
    private void getNoticeDetail(String newsId) {
        mainApi.getNoticeDetail(UserHelper.getToken(), newsId)
                .compose(new ResponseTransformer<BaseData<ListData<MessageBean>>>(bindToLifecycle()))
                .subscribe(new ResponseSubscriber<BaseData<ListData<MessageBean>>>() {
                    @Override
                    public void success(BaseData<ListData<MessageBean>> userBaseData) {
                        if (ApiDataCheck.checkListData(userBaseData)) {
                            // Only the first item of the returned list is used.
                            MessageBean msgBean = userBaseData.data.list.get(0);
                            if (msgBean != null) {
                                if (msgBean.type == 1) {
                                    tv_name.setText("通知消息");
                                } else {
                                    tv_name.setText("系统消息");
                                }
                                tv_come.setVisibility(View.GONE);
                                // Unlike the news path, the full timestamp is shown, but only when
                                // it is longer than 10 characters.
                                if (msgBean.createTime.length() > 10) {
                                    tv_date.setText("发布时间：" + msgBean.createTime);
                                }
                                String html = msgBean.content.replace("<img", "<img style='max-width:100%;height:auto;'");
                                web.loadDataWithBaseURL("", "<html><head><style type='text/css'>body{overflow-x:hidden;margin:0;padding:0;background:#ffffff;color:#666666;font-size:14px;font-family:Arial,'microsoft yahei',Verdana}img{margin:0;padding:0;border:0;vertical-align:top}.wrapper{box-sizing:border-box;padding-left:8px;padding-top:8px;padding-right:8px;padding-bottom:8px;width:100%}p{color:#666;line-height:1.6em}.wrapper img{width:auto!important;height:auto!important;max-width:100%}p,span,p span{font-size:13px!important}</style></head><body><div class='wrapper'>"
                                        + html + "</div></body></html>", "text/html", "utf-8", "");
                            }
                        }
                    }
                });
    }

    /**
     * 打开收藏
     */
    public void openCollect(String id, String type) {
        mainApi.openCollect(UserHelper.getToken(), id, type)
                .compose(new ResponseTransformer<BaseData>(bindToLifecycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)) {
                            // An already known collectId is kept; baseData.code is used only when
                            // none is set, so closeCollect has an id to send.
                            if (Tools.isNull(collectId)) {
                                collectId = baseData.code;
                            }
                            bCollected = true;
                            nav.setLeftIcon(R.mipmap.msg_collected);
                            showToast("收藏成功");
                        }
                    }
                });
    }

    /**
     * 取消收藏
     */
    public void closeCollect(String collectId) {
        mainApi.closeCollect(UserHelper.getToken(), collectId)
                .compose(new ResponseTransformer<BaseData>(bindToLifecycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)) {
                            bCollected = false;
                            // The explicit outer this is needed because the parameter collectId
                            // shadows the field.
                            MyMessageDetailsActivity.this.collectId = "";
                            nav.setLeftIcon(R.mipmap.msg_uncollected);
                            showToast("取消收藏成功");
                        }
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
