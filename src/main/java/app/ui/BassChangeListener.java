/*
 * Turns each circular bar move into a bass setting on the activity and broadcasts the derived
 * level at once, so the receiver follows the drag as it happens; the touch start and stop
 * callbacks do nothing.
 */
package app.ui;

import android.content.Intent;

import com.dratetro.audio.enhancer.Main4Activity;
import com.dratetro.audio.enhancer.circularSeekbar.CircularSeekBar;

import seekbar.CircularSeekBarListener;

/**
 * Listener for bass setting on Main4Activity
 *
 * The class sends updated values when the progress is changed.
 */

public class BassChangeListener implements CircularSeekBarListener {
    public final Main4Activity activity;

    public BassChangeListener(Main4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(CircularSeekBar seekBar, float progress) {
        activity.bassPercent.setText(((int) progress) + "%");
        activity.settings.bassPercent = (short) progress;
        // The float product is truncated by the cast. For example, progress 100 gives 5263 and
        // progress 50 gives 2631.
        activity.settings.bassValue = (int) (progress * 52.63158F);
        Intent intent = new Intent("com.dratetro.audio.enhancer.Bass_Change");
        intent.putExtra("value", activity.settings.bassValue);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onStartTrackingTouch(CircularSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(CircularSeekBar seekBar) {
    }
}
