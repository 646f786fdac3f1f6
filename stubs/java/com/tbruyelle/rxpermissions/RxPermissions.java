// Stand-in for RxPermissions for RxJava 1 (com.tbruyelle.rxpermissions.RxPermissions). On subscription it
// asks the Activity for each permission's current state (ContextCompat.checkSelfPermission and
// ActivityCompat.shouldShowRequestPermissionRationale) and reports it; it shows no system dialog, so the
// answer always comes at once, granted or not.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true when every permission is granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> results) {
                for (Permission p : results) {
                    if (!p.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Emits one Permission per name, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.fromCallable(new Callable<List<Permission>>() {
            @Override
            public List<Permission> call() {
                List<Permission> results = new ArrayList<>();
                for (String name : permissions) {
                    boolean granted = ContextCompat.checkSelfPermission(activity, name)
                            == PackageManager.PERMISSION_GRANTED;
                    boolean rationale = !granted
                            && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
                    results.add(new Permission(name, granted, rationale));
                }
                return results;
            }
        }).flatMap(new Func1<List<Permission>, Observable<Permission>>() {
            @Override
            public Observable<Permission> call(List<Permission> results) {
                return Observable.from(results);
            }
        });
    }
}
