// Stand-in for the unserved quexin media picker library: runtime permission requests with a callback.
package com.quexin.pickmedialib.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;

public final class PermissionUtils {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public interface PermissionCallback {
        void onGranted();

        default void onDenied() {
        }
    }

    /** The reason is not shown: this stand-in has no rationale dialog. */
    public static void requestPermissions(Activity activity, String reason, PermissionCallback callback, String... permissions) {
        boolean granted = true;
        for (String p : permissions) granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            callback.onGranted();
            return;
        }
        if (!(activity instanceof ComponentActivity)) {
            callback.onDenied();
            return;
        }
        final ActivityResultLauncher<?>[] self = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> launcher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "PermissionUtils#" + NEXT_KEY.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    self[0].unregister();
                    boolean all = !result.isEmpty();
                    for (String p : permissions) all &= Boolean.TRUE.equals(result.get(p));
                    if (all) callback.onGranted();
                    else callback.onDenied();
                });
        self[0] = launcher;
        launcher.launch(permissions);
    }
}
