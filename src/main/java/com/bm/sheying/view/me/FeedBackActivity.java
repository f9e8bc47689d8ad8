/*
 * Collects free-text feedback and sends it straight through MeApi with the user's token; this
 * screen has no presenter. Submit checks the trimmed text first. The request shows a loading state
 * and hides it when a response arrives. The screen closes only when the response passes
 * ApiDataCheck and has status 0.
 */
package com.bm.sheying.view.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.widget.ContainsEmojiEditText;
import com.bm.sheying.widget.NavBar;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Created in init, so commitFeadBack must not run before init.
     */
    private MeApi api;
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.btn_commit)
    Button btn_commit;
    @Bind(R.id.et_feedback)
    ContainsEmojiEditText et_feedback;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;

    public static Intent getLuanchIntent(Context context) {
        return new Intent(context, FeedBackActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        api = ApiFactory.getFactory().create(MeApi.class);
        nav.setTitle("意见反馈");
        nav.showBack();
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedback = et_feedback.getText().toString().trim();
                // Empty input focuses the field, opens the keyboard and shows a prompt instead of
                // sending.
                if (Tools.isNull(feedback)){
                    et_feedback.requestFocus();
                    Tools.OpenInputMethod(et_feedback);
                    showToast("请输入您的意见");
                }else {
                    commitFeadBack(UserHelper.getToken(),feedback);
                }
            }
        });
        // Tapping the background hides the keyboard.
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.CloseInputMethod(v);
            }
        });
    }

    // 反馈
    public void commitFeadBack(String token, String content){
        // The loading state is hidden inside success once a response arrives.
        showLoading();
        api.commitFeedBack(token, content)
                .compose(new ResponseTransformer<BaseData>(bindToLifecycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData baseData) {
                        hideLoading();
                        // The user is thanked and the screen closed only when the check passes and
                        // status is 0; any other response leaves the activity open with the text
                        // kept.
                        if (ApiDataCheck.checkStatus(baseData)){
                            if (baseData.status == 0){
                                showToast("反馈成功");
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because the request is made here through api rather than through a
        // presenter.
        return null;
    }
}
