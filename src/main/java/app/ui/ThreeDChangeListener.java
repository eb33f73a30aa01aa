/*
 * Turns each circular bar move into a 3D setting on the activity, keeping both the percent and a
 * derived integer level, and broadcasts that level immediately.
 */
package app.ui;

import android.content.Intent;

import com.dratetro.audio.enhancer.Main4Activity;
import com.dratetro.audio.enhancer.circularSeekbar.CircularSeekBar;

import seekbar.CircularSeekBarListener;

/**
 * Listener for three-d setting for Main4Activity
 */

public class ThreeDChangeListener implements CircularSeekBarListener {
    public final Main4Activity activity;

    public ThreeDChangeListener(Main4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(CircularSeekBar seekBar, float progress) {
        activity.tdPercent.setText(((int) progress) + "%");
        activity.settings.threeDPercent = (short) progress;
        // Evaluated left to right in float. Progress 100 gives 600, then about 31.58, then about
        // 6.32, truncated to 6; progress 50 gives 3.
        activity.settings.threeDValue = (int) (progress * 6 / 19 / 5);
        Intent intent = new Intent("com.dratetro.audio.enhancer.3d_Change");
        intent.putExtra("value", activity.settings.threeDValue);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onStartTrackingTouch(CircularSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(CircularSeekBar seekBar) {
    }
}
