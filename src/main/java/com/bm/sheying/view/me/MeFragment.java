/*
 * "Me" tab fragment. It loads the user's profile into the header and sends taps to other screens.
 * On init it requests the profile if already logged in, and it subscribes to LoginCompletedEvent
 * so it asks again after a later login. MePresenter answers through getUserInfo, which fills name,
 * city and avatar, and through findSucceed, which opens the seller agreement. Navigation happens
 * in onClick, keyed by the id of the view that was tapped.
 */
package com.bm.sheying.view.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.sheying.R;
import com.bm.sheying.authority.AuthorityContext;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.presenter.MePresenter;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.MeView;
import com.bm.sheying.widget.CircleImageView;
import com.bm.sheying.widget.TransparentNavBar;
import com.corelibs.base.BaseFragment;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class MeFragment extends BaseFragment<MeView, MePresenter> implements MeView {
    @Bind(R.id.nav)
    TransparentNavBar nav;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.iv_head)
    CircleImageView iv_head;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_me;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        nav.setTitle("个人中心");
        nav.hideBack();
        // When not logged in, no request is made here. The header stays blank until a
        // LoginCompletedEvent triggers the fetch.
        if (AuthorityContext.getContext().isLoggedIn()) {
            presenter.getPersonInfo(UserHelper.getToken());
        }
        // Registered on each init. bindToLifecycle ties the subscription to this fragment's
        // lifecycle, so it stops with the fragment instead of outliving it.
        loginCompleteEvent();
    }

    @OnClick({R.id.rl_cart, R.id.rl_collect, R.id.rl_msg, R.id.rl_sq, R.id.rl_settings, R.id.ll_edit, R.id.rl2,
            R.id.ll_nopay, R.id.ll_get, R.id.ll_finish, R.id.rl3, R.id.ll_auction, R.id.ll_auctioned, R.id.ll_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cart:

                break;
            case R.id.rl_collect:
                getViewContext().startActivity(MyCollectionActivity.getLuanchIntent(getViewContext()));
                break;
            case R.id.rl_msg:
                getViewContext().startActivity(MyMessageActivity.getLuanchIntent(getViewContext()));
                break;
            case R.id.rl_sq:
                // Navigation for this item depends on the presenter's answer. Only the findSucceed
                // callback starts SellerAgreementActivity.
                presenter.findUserHaveShop();
                break;
            case R.id.rl_settings:
                getViewContext().startActivity(SettingsActivity.getLuanchIntent(getViewContext()));
                break;
            case R.id.ll_edit:
                getViewContext().startActivity(EditInfoActivity.getLuanchIntent(getViewContext()));
                break;
            case R.id.rl2:
                getViewContext().startActivity(OrderListActivity.getLuanchIntent(getViewContext(), 0));
                break;
            case R.id.ll_nopay:
                getViewContext().startActivity(OrderListActivity.getLuanchIntent(getViewContext(), 1));
                break;
            case R.id.ll_get:
                getViewContext().startActivity(OrderListActivity.getLuanchIntent(getViewContext(), 3));
                break;
            case R.id.ll_finish:
                getViewContext().startActivity(OrderListActivity.getLuanchIntent(getViewContext(), 4));
                break;
            case R.id.rl3:
                // Auction screens use the fragment's own startActivity, while the other items go
                // through getViewContext(). Both start the same kind of intent.
                startActivity(AuctionListActivity.getLuanchIntent(getViewContext(), 0));
                break;
            case R.id.ll_auction:
                startActivity(AuctionListActivity.getLuanchIntent(getViewContext(), 0));
                break;
            case R.id.ll_auctioned:
                startActivity(AuctionListActivity.getLuanchIntent(getViewContext(), 1));
                break;
            case R.id.ll_end:
                startActivity(AuctionListActivity.getLuanchIntent(getViewContext(), 2));
                break;
        }
    }

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter();
    }

    /**
     * 登录监听
     */
    private void loginCompleteEvent() {
        // Listens on the default RxBus for login completions for as long as the lifecycle binding
        // allows.
        RxBus.getDefault().toObservable(EventClass.LoginCompletedEvent.class)
                .compose(this.<EventClass.LoginCompletedEvent>bindToLifecycle())
                .subscribe(new RxBusSubscriber<EventClass.LoginCompletedEvent>() {
                    @Override
                    public void receive(EventClass.LoginCompletedEvent data) {
                        // The token is read when the event arrives, so the request uses the
                        // session that just logged in.
                        presenter.getPersonInfo(UserHelper.getToken());
                    }
                });
    }

    @Override
    public void getUserInfo(User user) {
        // A null user leaves the header unchanged.
        if (user != null) {
            tv_name.setText(user.nickName);
            if (!Tools.isNull(user.city)) {
                // A city is shown with the 卖家 suffix, for example "X" becomes "X卖家". With no city,
                // tv_area keeps its previous text.
                tv_area.setText(user.city + "卖家");
            }
            // The avatar is requested at 320 by 320 pixels into the circular image view.
            GlideUtils.getInstance().loadHead(getViewContext(), user.img, 320, 320, iv_head);
        }
    }

    @Override
    public void findSucceed() {
        getViewContext().startActivity(SellerAgreementActivity.getLuanchIntent(getViewContext()));
    }
}
