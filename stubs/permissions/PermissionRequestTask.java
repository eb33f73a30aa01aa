// Stand-in for core's pre-API-23 permission request: reports each permission's current state to
// the activity.
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionRequestTask implements Runnable {
    private final String[] permissions;
    private final Activity activity;
    private final int requestCode;

    public PermissionRequestTask(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = activity.checkPermission(permissions[i], Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // The result is delivered straight to the activity; core calls back only when the activity
        // implements OnRequestPermissionsResultCallback.
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }
}
