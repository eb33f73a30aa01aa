package app.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dratetro.audio.enhancer.Main4Activity;

/**
 * listener to update eq values on changing the selected value
 */
public class CompactPresetSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Main4Activity activity;

    public CompactPresetSpinnerListener(Main4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
        // Position 0 is the custom setting, so no preset is applied
        if (position != 0) {
            try {
                activity.presetData.selectedIndex = (short) position;
                //set equalizer band levels
                for (short i = 0; i < activity.bandCount; i++) {
                    // Here the stored band level is already shifted by minLevel, the same number
                    // used as bar progress. For example, level 300 with minLevel -1500 stores
                    // 1800.
                    short baseLevel = (short) activity.presetData.minLevel;
                    activity.settings.bandLevels[i] = activity.presetData.presets.
                            get(activity.presetData.selectedIndex).bands.get(i).level - baseLevel;
                    ValueAnimator animator =
                            ValueAnimator.ofInt(activity.bandBars[i].getProgress(), activity.presetData.presets.
                                    get(activity.presetData.selectedIndex).bands.get(i).level - baseLevel);
                    // Each bar moves from its current progress to the target over 500 ms.
                    animator.setDuration(500);
                    // The inner class needs a final copy of the changing loop index.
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
                // Sent as a String; the receiver's preset list also has Custom at position 0.
                int selectedPosition = activity.presetSpinner.getSelectedItemPosition();
                intent.putExtra("presetPosition", selectedPosition + "");
                activity.sendBroadcast(intent);
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), "Error while updating Equalizer" + e, Toast.LENGTH_SHORT).show();
            }
        }
        //set the top level equalizer state on selecting an item
        activity.settings.presetPosition = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
