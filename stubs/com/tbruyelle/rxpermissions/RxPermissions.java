// Replacement of RxPermissions (RxJava 1 shape) for this project: checks granted permissions and asks the system
// for missing ones through a headless fragment added to the activity, emitting whether all were granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean all = true;
                for (String p : permissions) all &= isGranted(p);
                if (all) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                FragmentManager fm = activity.getFragmentManager();
                RequestFragment f = new RequestFragment();
                f.subscriber = subscriber;
                fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
                fm.executePendingTransactions();
                // Every listed permission goes to the system, including those already granted, and
                // each subscription adds its own fragment. RxPermissions itself asks the system
                // only for the permissions not yet granted.
                f.requestPermissions(permissions, 42);
            }
        });
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        Subscriber<? super Boolean> subscriber;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int r : grantResults) all &= r == PackageManager.PERMISSION_GRANTED;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.onNext(all);
                subscriber.onCompleted();
            }
        }
    }
}
