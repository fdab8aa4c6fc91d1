// Replacement for RxPermissions 2 (not served by any registry): asks for runtime permissions through a headless fragment and emits the answers as RxJava 2 Observables.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Only one request can wait for an answer at a time, unlike the library.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One Permission per name, in order, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions)
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            if (missing.isEmpty()) {
                for (String p : permissions) emitter.onNext(new Permission(p, true, false));
                emitter.onComplete();
                return;
            }
            fragment().request(permissions, missing.toArray(new String[0]), emitter);
        });
    }

    /** true once every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().toObservable().map(list -> {
            for (Permission p : list) if (!p.granted) return false;
            return true;
        });
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        private static final int REQUEST = 42;
        private String[] all;
        private ObservableEmitter<Permission> pending;

        void request(String[] all, String[] missing, ObservableEmitter<Permission> emitter) {
            this.all = all;
            // A second request made before the first answer replaces this emitter, so the first
            // Observable never emits or completes, whereas the library keeps one pending subject
            // per permission name.
            pending = emitter;
            requestPermissions(missing, REQUEST);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST || pending == null) return;
            ObservableEmitter<Permission> emitter = pending;
            pending = null;
            for (String p : all) {
                boolean granted = ContextCompat.checkSelfPermission(getActivity(), p) == PackageManager.PERMISSION_GRANTED;
                for (int i = 0; i < permissions.length; i++)
                    if (permissions[i].equals(p)) granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(p, granted, !granted && shouldShowRequestPermissionRationale(p)));
            }
            emitter.onComplete();
        }
    }
}
