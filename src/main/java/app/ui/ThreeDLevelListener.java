package app.ui;

import com.dratetro.audio.enhancer.Main2Activity;
import com.dratetro.audio.enhancer.circularSeekbar.CircularSeekBar;

import seekbar.CircularSeekBarListener;

/**
 * Listener for updating the 3D level setting for main activity
 * when the circular seek bar progress is changed.
 */

public class ThreeDLevelListener implements CircularSeekBarListener {
    public final Main2Activity activity;

    public ThreeDLevelListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(CircularSeekBar seekBar, float progress) {
        activity.treblePercent.setText(((int) progress) + "%");
        activity.equalizerState.threeDPercent = (short) progress;
    }

    @Override
    public void onStartTrackingTouch(CircularSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(CircularSeekBar seekBar) {

    }
}
