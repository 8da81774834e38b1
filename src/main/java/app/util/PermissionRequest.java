/*
 * Holds permissions, a callback and a request code. requestPermissions asks only for the
 * permissions not yet granted, and runs the callback at once when none is missing or the device is
 * below Android M. A real request is answered later through the activity's permission-result
 * callback with the same requestCode. showSuccess and showStorageDenied report that outcome, and
 * only showSuccess runs the callback.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {

    private String[] permissions = {};
    private Runnable callback;
    private int requestCode;

    public PermissionRequest(String[] permissions, Runnable callback, int requestCode) {
        this.permissions = permissions;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void requestPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> requests = new ArrayList<>();

            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, 
                                             permission) != PackageManager.PERMISSION_GRANTED) {
                    requests.add(permission);
                }
            }

            if (!requests.isEmpty()) {
                // The request is asynchronous, so the callback is not run on this path.
                ActivityCompat.requestPermissions(activity, requests.toArray(new String[0]), requestCode);
            }
			else {
                // On this path and the pre-M path the callback runs without a null check, so it
                // must be non-null whenever nothing needs requesting.
                callback.run();
            }
        } else {
            callback.run();
        }
    }

    public void showSuccess(Activity activity) {
        if (callback != null) {
            callback.run();
        }
        Toast.makeText(activity, 
					   "The Application has been granted Successful.", 
					   Toast.LENGTH_SHORT).show();
    }

    public void showStorageDenied(Activity activity) {
        Toast.makeText(activity,
					   "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission",
					   Toast.LENGTH_SHORT).show();
    }
}
