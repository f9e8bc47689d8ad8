/*
 * Chooses where the splash screen goes and sets the login state at startup. When the view
 * attaches, the shared start runnable is posted on the handler with a one-second delay, and the
 * AuthorityContext is marked logged in or out from the saved user. When the runnable fires, it
 * sends the view to the guide or to the main screen, depending on the first-use flag.
 * cancelStartRun and startStartRun remove or re-post that same runnable, so a pending navigation
 * can be dropped or run at once.
 */
package com.bm.sheying.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.bm.sheying.authority.AuthorityContext;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.SplashView;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.PreferencesHelper;

public class SplashPresenter extends BasePresenter<SplashView> {
    public static final String TAG = "SplashPresenter";
    /**
     * The view is null-checked because the runnable fires later and the view may be gone by then.
     */
    private Runnable start = new Runnable() {
        @Override
        public void run() {
            if (isFirstOpen()) {
                if (view != null) view.toGuide();
            } else {
                if (view != null) view.toMain();
            }
        }
    };
    private Handler handler;

    public SplashPresenter() {
        // A no-argument Handler binds to the Looper of the thread that builds the presenter, so
        // the delayed runnable runs on that thread.
        handler = new Handler();
    }


    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        handler.postDelayed(start, 1000);

        User savedUser = UserHelper.getSavedUser();
        // The user counts as logged in only if a user is saved and Tools.isNull reports its id as
        // present; otherwise the state is set to logged out.
        if (savedUser!=null&& !Tools.isNull(savedUser.id)){
            AuthorityContext.getContext().loggedIn();
        }else {
            AuthorityContext.getContext().loggedOut();
        }
    }


    @Override
    public void onStart() {

    }


    public boolean isFirstOpen() {
        String value = PreferencesHelper.getData("APP_FIRST_USE");
        // A missing or empty flag counts as a first open; otherwise Boolean.valueOf is true only
        // for "true" in any case, so "TRUE" gives the guide and "yes" gives the main screen.
        return TextUtils.isEmpty(value) || Boolean.valueOf(value);
    }

    public void cancelStartRun() {
        // This removes only a pending post of start; once it has run, this does nothing.
        handler.removeCallbacks(start);
    }

    public void startStartRun() {
        // This posts for the next loop with no delay; calling it without cancelStartRun leaves the
        // delayed post queued, so navigation can happen twice.
        handler.post(start);
    }
}
