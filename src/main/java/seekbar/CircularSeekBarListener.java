/*
 * Callback contract for the knob: progress changes arrive on every setProgress, and the tracking
 * calls come only on touch down and on up or cancel.
 */
package seekbar;

import com.dratetro.audio.enhancer.circularSeekbar.CircularSeekBar;

/**
 * Receives a CircularSeekBar's progress changes and the start and end of a touch on it.
 */
public interface CircularSeekBarListener {
    void onProgressChanged(CircularSeekBar seekBar, float progress);

    void onStartTrackingTouch(CircularSeekBar seekBar);

    void onStopTrackingTouch(CircularSeekBar seekBar);
}
