/*
 * Records the bass percent from a circular bar into the activity's equalizer state and shows it as
 * text, without sending any broadcast.
 */
package app.ui;

import com.dratetro.audio.enhancer.Main2Activity;
import com.dratetro.audio.enhancer.circularSeekbar.CircularSeekBar;

import seekbar.CircularSeekBarListener;

/**
 * Listener for the circular seek bar for updating bass setting
 * on the progress changing.
 */
public class BassLevelListener implements CircularSeekBarListener {
    public final Main2Activity activity;

    public BassLevelListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(CircularSeekBar seekBar, float progress) {
        activity.bassPercent.setText(((int) progress) + "%");
        // The cast truncates the float, so progress 42.9 is stored as 42, the same number the
        // label shows.
        activity.equalizerState.bassPercent = (short) progress;
    }

    @Override
    public void onStartTrackingTouch(CircularSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(CircularSeekBar seekBar) {

    }
}
