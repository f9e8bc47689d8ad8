/*
 * Shows the seller platform agreement in a WebView and leads on to PerfectInfoActivity. init
 * configures the WebView, installs its clients, requests the protocol and wires the next button.
 * The fetched HTML is patched so images fit the page width and is then loaded as a string. Page
 * progress drives the progress bar until loading completes, and the back key steps through WebView
 * history before it closes the screen.
 */
package com.bm.sheying.view.me;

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
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.model.bean.WebTextBean;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.widget.NavBar;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

/**
 * 卖家平台协议
 */
public class SellerAgreementActivity extends BaseActivity {
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.btn_next)
    Button btn_next;
    private MeApi meApi;

    public static Intent getLuanchIntent(Context context) {
        return new Intent(context, SellerAgreementActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_agreement;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle("卖家平台协议");
        nav.showBack();
        // Must exist before getRegisterProtocol below, which uses it.
        meApi = ApiFactory.getFactory().create(MeApi.class);
        web.getSettings().setJavaScriptEnabled(true);// 支持js
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        web.getSettings().setSupportMultipleWindows(true);//是否可以多窗口
        web.getSettings().setAppCacheEnabled(false);//是否使用缓存
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setDatabaseEnabled(true);  //启动数据库
        web.getSettings().setDomStorageEnabled(true);
        web.requestFocus();
        // The clients are installed before any content loads, so link handling and progress
        // reporting apply from the first page.
        web.setWebViewClient(mClient);
        web.setWebChromeClient(mChromeClient);
        getRegisterProtocol("4");
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays open underneath; PerfectInfoActivity closes it after a
                // successful registration.
                startActivity(PerfectInfoActivity.getLuanchIntent(getViewContext()));
            }
        });
    }
    //获取注册协议
    public void getRegisterProtocol(String protocolId){
        meApi.getRegisterProtocol(protocolId)
                .compose(new ResponseTransformer<BaseData<ListData<WebTextBean>>>(bindToLifecycle()))
                .subscribe(new ResponseSubscriber<BaseData<ListData<WebTextBean>>>() {
                    @Override
                    public void success(BaseData<ListData<WebTextBean>> baseData) {
                        if(ApiDataCheck.checkListData(baseData)){
                            // Only the content of the first list item is shown.
                            String data=baseData.data.list.get(0).content;
                            // Adds an inline style to every img tag, e.g. "<img src=a>" becomes
                            // "<img style='max-width:100%;height:auto;' src=a>", so wide images
                            // shrink to the page width and keep their aspect ratio.
                            data=data.replace("<img","<img style='max-width:100%;height:auto;'");
                            // The HTML is loaded from a string with an empty base URL and history
                            // URL.
                            web.loadDataWithBaseURL("", data, "text/html", "utf-8", "");
                        }
                    }
                });
    }
    private WebViewClient mClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Opens every followed link inside this WebView and returns true, so no external
            // browser is launched.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page whose certificate fails.
            handler.cancel();
        }

    };


    private WebChromeClient mChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Forwards the 0–100 page progress to the bar before the default handling.
            setNewProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * 设置进度条
     *
     * @param newProgress 当前加载进度
     */
    private void setNewProgress(int newProgress) {
        // The bar is made visible on every update and hidden again once progress reaches 100.
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(newProgress);
        if (newProgress >= 100) {
            progress.setVisibility(View.GONE);
        }
    }

    /*
	 * 监听返回键
	 *
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // Back with WebView history goes back one page and consumes the event; back without
        // history finishes the screen; other keys return false.
        if (web.canGoBack() && keyCoder == KeyEvent.KEYCODE_BACK) {
            web.goBack();// 返回前一个页面
            return true;
        } else if (keyCoder == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the activity calls MeApi directly.
        return null;
    }
}
