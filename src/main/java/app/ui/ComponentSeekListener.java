package app.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.dratetro.audio.enhancer.Main4Activity;

/**
 * Listener to update progress and notify eq on changing given component.
 */

public class ComponentSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Main4Activity activity;
    /**
     * Added to the bar progress to get the value that is broadcast.
     */
    public final short progressOffset;

    public ComponentSeekListener(Main4Activity activity, short progressOffset) {
        this.activity = activity;
        this.progressOffset = progressOffset;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.presetSpinner.setSelection(0);
        activity.settings.presetPosition = 0;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intent intent = new Intent("com.dratetro.audio.enhancer.Profile_Change");
        // send the name of the dragged seekbar and its new value
        intent.putExtra("compIdx", seekBar.getContentDescription());
        intent.putExtra("compVal", seekBar.getProgress() + progressOffset);

        //save the state and notify
        activity.settings.bandLevels[seekBar.getId()] = seekBar.getProgress();
        activity.sendBroadcast(intent);
    }
}
