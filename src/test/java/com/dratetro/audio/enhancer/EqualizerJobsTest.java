/*
 * Drives the two equalizer screens under Robolectric and follows their effects into EQService and
 * the saved preferences. runService builds the service from the last intent a screen started, and
 * idle advances the main looper one second so that posted work and broadcasts settle. A band bar
 * shows level plus 1500, so 500, 300 and -100 appear as 2000, 1800 and 1400.
 */
package com.dratetro.audio.enhancer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import com.google.gson.Gson;

import java.time.Duration;

import model.EqState;
import model.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EqualizerJobsTest {
    /**
     * Levels of preset 10 as the service applies them.
     */
    private static final int[] ROCK = {500, 300, -100, 300, 500};

    private static void idle() {
        // One second covers delayed posts as well as immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static EQService runService(Activity screen) {
        Intent started = shadowOf(screen).getNextStartedService();
        EQService service = Robolectric.buildService(EQService.class, started).create().startCommand(0, 1).get();
        idle();
        return service;
    }

    private static int[] progress(SeekBar[] bars) {
        int[] progress = new int[bars.length];
        for (int i = 0; i < bars.length; i++) {
            progress[i] = bars[i].getProgress();
        }
        return progress;
    }

    /**
     * Scans every broadcast the app sent and keeps the newest preset position, or null if there is
     * none.
     */
    private static String lastPresetBroadcast(Activity screen) {
        String last = null;
        for (Intent sent : shadowOf(screen.getApplication()).getBroadcastIntents()) {
            if (sent.getAction().endsWith("Preset_Change")) {
                last = sent.getStringExtra("presetPosition");
            }
        }
        return last;
    }

    @Test
    public void presetPickMovesBarsAndService() {
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class).setup().get();
        EQService service = runService(main);
        main.presetSpinner.setSelection(10);
        idle();
        assertArrayEquals(new int[]{2000, 1800, 1400, 1800, 2000}, progress(main.bandBars));
        // The spinner choice is broadcast as a string, and the running service applies it.
        assertEquals("10", lastPresetBroadcast(main));
        assertArrayEquals(ROCK, EQServiceTest.levels(service));

        Main2Activity main2 = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main2.presetSpinner.setSelection(10);
        idle();
        assertArrayEquals(new int[]{2000, 1800, 1400, 1800, 2000}, progress(main2.bandBars));
        assertEquals("10", lastPresetBroadcast(main2));
        // Turning the switch on starts the service, and its intent already carries preset 10.
        main2.enableSwitch.setChecked(true);
        assertArrayEquals(ROCK, EQServiceTest.levels(runService(main2)));
    }

    @Test
    public void barDragAndKnobsReachService() {
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class).setup().get();
        EQService service = runService(main);
        SeekBar bar = main.bandBars[2];
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        // Progress 1200 is -300; a manual drag moves the spinner and the saved state to position
        // 0.
        bar.setProgress(1200);
        listener.onStopTrackingTouch(bar);
        idle();
        assertEquals(0, main.presetSpinner.getSelectedItemPosition());
        assertEquals(0, main.settings.presetPosition);
        assertEquals(-300, EQServiceTest.levels(service)[2]);

        main.bassBoost.setProgress(10);
        main.tdBoost.setProgress(100);
        idle();
        assertEquals("10%", main.bassPercent.getText().toString());
        assertEquals("100%", main.tdPercent.getText().toString());
        assertEquals(10, main.settings.bassPercent);
        // Bass at 10% gives strength 526, and 3D at 100 gives reverb preset 6.
        assertEquals(526, ((android.media.audiofx.BassBoost) service.effects.bassBoost).getRoundedStrength());
        assertEquals(6, ((android.media.audiofx.PresetReverb) service.effects.reverb).getPreset());
    }

    @Test
    public void stateIsSavedAndRestored() {
        ActivityController<Main4Activity> first = Robolectric.buildActivity(Main4Activity.class).setup();
        Main4Activity main = first.get();
        idle();
        // With nothing saved, the screen opens on preset 1 with the switch on and bass at 0, and
        // its first start intent names preset 1.
        assertEquals(1, main.presetSpinner.getSelectedItemPosition());
        assertEquals(0, main.settings.bassPercent);
        assertTrue(main.enableSwitch.isChecked());
        assertArrayEquals(new int[]{1800, 1500, 1500, 1500, 1800}, progress(main.bandBars));
        assertEquals(1, shadowOf(main).getNextStartedService().getIntExtra("presetPosition", -1));
        SeekBar bar = main.bandBars[2];
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(1200);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        main.bassBoost.setProgress(40);
        main.tdBoost.setProgress(33);
        idle();
        // Pausing and stopping saves the state that the next instance restores.
        first.pause().stop();

        Main4Activity restored = Robolectric.buildActivity(Main4Activity.class).setup().get();
        assertEquals(0, restored.presetSpinner.getSelectedItemPosition());
        assertEquals("40%", restored.bassPercent.getText().toString());
        assertTrue(restored.enableSwitch.isChecked());
        // The dragged band keeps 1200 and the others keep preset 1's levels; the start intent
        // carries each band, bass 40% as 2105 and 3D 33 as preset 2.
        assertArrayEquals(new int[]{1800, 1500, 1200, 1500, 1800}, progress(restored.bandBars));
        Intent started = shadowOf(restored).getNextStartedService();
        assertEquals(0, started.getIntExtra("presetPosition", -1));
        assertEquals(-300, started.getIntExtra("band2", 0));
        assertEquals(300, started.getIntExtra("band0", 0));
        assertEquals(2105, started.getIntExtra("bassValue", 0));
        assertEquals(2, started.getIntExtra("value3d", 0));

        // Clearing the preferences means the JSON read below can only come from Main2Activity's
        // own pause and stop.
        new PreferenceStore(main).preferences.edit().clear().commit();
        ActivityController<Main2Activity> second = Robolectric.buildActivity(Main2Activity.class).setup();
        second.get().presetSpinner.setSelection(3);
        idle();
        second.pause().stop();
        // The state is stored as Gson JSON under the equalizer key and parses back into EqState.
        EqState saved = new Gson().fromJson(new PreferenceStore(main).readEqualizer(), EqState.class);
        assertEquals(3, saved.presetPosition);
        assertTrue(saved.enabled);
    }
}
