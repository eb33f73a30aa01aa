// Stand-in for appcompat's base activity: a plain Activity with a back-press dispatcher.
package base;

import android.app.Activity;

public class BaseActivity extends Activity {
    public final BackPressedDispatcher backPressedDispatcher = new BackPressedDispatcher();

    public class BackPressedDispatcher {
        /** The platform's default back (leaves the screen), not a subclass's override. */
        public void onBackPressed() {
            // No registered back callbacks are consulted first, unlike androidx's dispatcher.
            BaseActivity.super.onBackPressed();
        }
    }
}
