package permissions;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTaskTest {
    public static class Recorder extends Activity {
        int code;
        String[] permissions;
        int[] results;

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
            this.code = code;
            this.permissions = permissions;
            this.results = results;
        }
    }

    @Test
    public void reportsEachPermissionStateUnderTheRequestCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Recorder activity = Robolectric.buildActivity(Recorder.class).get();
        String[] asked = {Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO};
        new PermissionRequestTask(asked, activity, 23).run();
        assertEquals(23, activity.code);
        assertSame(asked, activity.permissions);
        assertArrayEquals(new int[]{PERMISSION_DENIED, PERMISSION_GRANTED}, activity.results);
    }
}
