package app.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dratetro.audio.enhancer.Main2Activity;

/**
 * listener to update eq values on changing the selected value
 */

public class PresetSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Main2Activity activity;

    public PresetSpinnerListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
        // Position 0 is the custom setting, so no preset is applied
        if (position != 0) {
            try {
                activity.presetData.selectedIndex = (short) position;
                activity.equalizerState.presetPosition = position;

                //set equalizer band levels
                for (short i = 0; i < activity.bandCount; i++) {
                    // Bars cannot go below zero, so levels are shifted by minLevel. For example,
                    // with minLevel -1500, a level of 300 gives progress 1800. The state keeps
                    // the unshifted level.
                    short baseLevel = (short) activity.presetData.minLevel;
                    activity.bandLevels[i] = activity.presetData.presets.
                            get(activity.presetData.selectedIndex).bands.get(i).level - baseLevel;
                    activity.equalizerState.bandLevels[i] = activity.presetData.presets.
                            get(activity.presetData.selectedIndex).bands.get(i).level;
                    ValueAnimator animator =
                            ValueAnimator.ofInt(activity.bandBars[i].getProgress(), activity.presetData.presets.
                                    get(activity.presetData.selectedIndex).bands.get(i).level - baseLevel);
                    // Each bar slides from its current progress to the target over 500 ms.
                    animator.setDuration(500);
                    // The inner class needs a final copy because i keeps changing.
                    final short index = i;
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int progress = (int) animation.getAnimatedValue();

                            activity.bandBars[index].
                                    setProgress(progress);
                        }
                    });
                    animator.start();
                }
                //broadcast the selected preset position
                Intent intent = new Intent("com.dratetro.audio.enhancer.Preset_Change");
                // Receivers count presets with Custom at 0 too, so the position is sent as it is,
                // as a String.
                int selectedPosition = activity.presetSpinner.getSelectedItemPosition();
                intent.putExtra("presetPosition", selectedPosition + "");
                activity.sendBroadcast(intent);
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), "Error while updating Equalizer" + e, Toast.LENGTH_SHORT).show();
            }
        }
        //set the top level equalizer state on selecting an item
        activity.equalizerState.presetPosition = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
