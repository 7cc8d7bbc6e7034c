// Stand-in for RxPermissions (com.a.a.b), written from its callers.
package com.a.a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Checks permissions and asks for them. b(...) emits true when every permission is granted:
 * at once if they already are, otherwise once the user has answered the system request, which
 * a headless fragment receives.
 */
public class b {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;
    private boolean logging;

    public b(Activity activity) {
        this.activity = activity;
    }

    /** Turns logging on or off. */
    public void a(boolean logging) {
        this.logging = logging;
    }

    /** Whether the permission is granted. */
    public boolean a(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions; emits true when all are granted, false otherwise. */
    public Observable<Boolean> b(final String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (!a(permission)) {
                allGranted = false;
            }
        }
        if (logging) {
            Log.d(TAG, "request " + java.util.Arrays.toString(permissions) + ", granted already: " + allGranted);
        }
        if (allGranted) {
            return Observable.just(true);
        }
        if (!(activity instanceof FragmentActivity)) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            return Observable.just(false);
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // Added asynchronously: the caller may itself run inside a fragment transaction.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment.result = result;
        fragment.logging = logging;
        fragment.request(permissions);
        return result;
    }

    /** Receives the answer to the request and emits it. */
    public static class PermissionsFragment extends Fragment {

        PublishSubject<Boolean> result;
        boolean logging;
        private String[] pending;

        void request(String[] permissions) {
            if (isAdded()) {
                requestPermissions(permissions, REQUEST_CODE);
            } else {
                pending = permissions;
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (pending != null) {
                requestPermissions(pending, REQUEST_CODE);
                pending = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (logging) {
                Log.d(TAG, "result " + java.util.Arrays.toString(permissions) + ": " + granted);
            }
            if (result != null) {
                PublishSubject<Boolean> subject = result;
                result = null;
                subject.onNext(granted);
                subject.onComplete();
            }
        }
    }
}
