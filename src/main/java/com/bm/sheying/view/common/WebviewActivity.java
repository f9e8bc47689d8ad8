/*
 * Shows server-supplied text in a WebView, choosing which text by the title passed in the launch
 * intent. init configures the WebView and its two clients, then getContent sends the title either
 * to getAboutUs or to getRegisterProtocol with a type code. Each request's success callback wraps
 * the returned HTML fragment in a fixed styled page and loads it. The Chrome client feeds load
 * progress to setNewProgress, which drives the progress bar, and back presses walk the WebView
 * history before closing the screen.
 */
package com.bm.sheying.view.common;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.model.bean.WebTextBean;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.widget.NavBar;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class WebviewActivity extends BaseActivity {
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.nav)
    NavBar nav;
    /**
     * Created in init before any request starts; getAboutUs and getRegisterProtocol use it, so
     * they cannot run before init.
     */
    private MeApi meApi;

    /**
     * The title extra is both shown in the nav bar and matched by getContent, so it must equal one
     * of the titles there for any content to load.
     */
    public static Intent getLuanchIntent(Context context,String title) {
        return new Intent(context, WebviewActivity.class).putExtra("title",title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        meApi = ApiFactory.getFactory().create(MeApi.class);
        String title = getIntent().getStringExtra("title");
        nav.setTitle(title);
        nav.showBack();
        // JavaScript, DOM storage and database storage are enabled, and caching is turned off, so
        // each load fetches fresh content.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setSupportMultipleWindows(true);
        web.getSettings().setAppCacheEnabled(false);
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setDatabaseEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.requestFocus();
        // Both clients are set before getContent starts the request, so the first page load
        // already reports progress and keeps links inside this view.
        web.setWebViewClient(mClient);
        web.setWebChromeClient(mChromeClient);
        getContent(title);
    }

    // The page content is chosen by the title passed in the intent
    private void getContent(String title){
        // Titles are compared exactly, and a title matching none of the five branches leaves the
        // WebView blank. The last four share one request and differ only in the type code "1" to
        // "4".
        if("关于我们".equals(title)){
            // Only this request sends the user's token.
            getAboutUs(UserHelper.getToken());
        }else if("注册协议".equals(title)){
            getRegisterProtocol("1");
        }else if("购买流程".equals(title)){
            getRegisterProtocol("2");
        }else if("购买须知".equals(title)){
            getRegisterProtocol("3");
        }else if("卖家平台协议".equals(title)){
            getRegisterProtocol("4");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used: this screen calls MeApi directly.
        return null;
    }

    public void getAboutUs(String auth_token){
        meApi.getAboutUs(auth_token).compose(new ResponseTransformer<BaseData<String>>(bindToLifecycle()))
                .subscribe(new ResponseSubscriber<BaseData<String>>() {
                    @Override
                    public void success(BaseData<String> baseData) {
                        // The page loads only when checkStatus accepts the response; otherwise the
                        // WebView stays as it was.
                        if (ApiDataCheck.checkStatus(baseData)) {
                            String html = baseData.data;
                            // Scales images down to the view width, e.g. "<img src='a.png'>"
                            // becomes "<img style='max-width:100%;height:auto;' src='a.png'>".
                            html = html.replace("<img", "<img style='max-width:100%;height:auto;'");
                            // Wraps the fragment in a full page whose CSS sets font, colours and
                            // 8px padding on the wrapper div and caps image width at 100%, so
                            // content fits the screen width without sideways scrolling.
                            String cssLink = "<html><head><style type='text/css'>body{overflow-x:hidden;margin:0;padding:0;background:#ffffff;color:#666666;font-size:14px;font-family:Arial,'microsoft yahei',Verdana}img{margin:0;padding:0;border:0;vertical-align:top}.wrapper{box-sizing:border-box;padding-left:8px;padding-top:8px;padding-right:8px;padding-bottom:8px;width:100%}p{color:#666;line-height:1.6em}.wrapper img{width:auto!important;height:auto!important;max-width:100%}p,span,p span{font-size:13px!important}"
                                    + "</style></head>"
                                    + "<body>"
                                    + "<div class='wrapper'>"
                                    + html
                                    + "</div>"
                                    + "</body>"
                                    + "</html>";
                            web.loadDataWithBaseURL("",cssLink, "text/html", "utf-8", "");
                        }
                    }
                });
    }

    public void getRegisterProtocol(String type){
        meApi.getRegisterProtocol(type).compose(new ResponseTransformer<BaseData<ListData<WebTextBean>>>(bindToLifecycle()))
                .subscribe(new ResponseSubscriber<BaseData<ListData<WebTextBean>>>() {
                    @Override
                    public void success(BaseData<ListData<WebTextBean>> baseData) {
                        if (ApiDataCheck.checkListData(baseData)) {
                            // Only the content of the first list entry is shown; the wrapping and
                            // loading that follow match getAboutUs.
                            String html = baseData.data.list.get(0).content;
                            html = html.replace("<img", "<img style='max-width:100%;height:auto;'");
                            String cssLink = "<html><head><style type='text/css'>body{overflow-x:hidden;margin:0;padding:0;background:#ffffff;color:#666666;font-size:14px;font-family:Arial,'microsoft yahei',Verdana}img{margin:0;padding:0;border:0;vertical-align:top}.wrapper{box-sizing:border-box;padding-left:8px;padding-top:8px;padding-right:8px;padding-bottom:8px;width:100%}p{color:#666;line-height:1.6em}.wrapper img{width:auto!important;height:auto!important;max-width:100%}p,span,p span{font-size:13px!important}"
                                    + "</style></head>"
                                    + "<body>"
                                    + "<div class='wrapper'>"
                                    + html
                                    + "</div>"
                                    + "</body>"
                                    + "</html>";
                            web.loadDataWithBaseURL("",cssLink, "text/html", "utf-8", "");
                        }
                    }
                });
    }

    /**
     * Each clicked link is loaded in this same WebView, and returning true marks the navigation as
     * handled here, so visited pages build up the history onKeyDown steps back through.
     */
    private WebViewClient mClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    };

    private WebChromeClient mChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Each progress value, from 0 to 100, is passed to the bar before the default
            // handling.
            setNewProgress(newProgress);
            super.onProgressChanged(webView, newProgress);
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {

            // Page titles are passed on unchanged; the nav bar keeps the title from the intent.
            super.onReceivedTitle(view, title);
        }
    };

    private void setNewProgress(int newProgress) {
        // The bar is made visible on every update, so a new page load shows it again after an
        // earlier load hid it. Example: 40 shows the bar at 40; 100 fills it, then hides it.
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(newProgress);
        if (newProgress >= 100) progress.setVisibility(View.GONE);
    }

    /**
     * Back steps through WebView history first. With no history left, back finishes the activity.
     * Any other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        if (web.canGoBack() && keyCoder == KeyEvent.KEYCODE_BACK) {
            web.goBack();
            return true;
        } else if (keyCoder == KeyEvent.KEYCODE_BACK) {
            finish();
            // Returns false once finish() has been called for the back key.
            return false;
        }
        return super.onKeyDown(keyCoder, event);
    }
}
