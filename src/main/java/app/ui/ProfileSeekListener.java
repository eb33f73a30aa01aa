package app.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.dratetro.audio.enhancer.Main2Activity;

/**
 * Listener for a profile seek bar.
 * It resets the preset selection when the bar is touched
 * and broadcasts a profile change on every progress change.
 */

public class ProfileSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Main2Activity activity;

    public ProfileSeekListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intent intent = new Intent("com.dratetro.audio.enhancer.Profile_Change");
        // The bar's id is its band index, and its progress is the level shifted by minLevel.
        intent.putExtra("compIdx", seekBar.getId() + "");
        intent.putExtra("compVal", progress + activity.presetData.minLevel);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.presetSpinner.setSelection(0);
        activity.equalizerState.presetPosition = 0;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
