/*
 * Resolves the launcher activity from the package's launch intent, drives it through create, start
 * and resume, and prints its preset name, switch state and band-bar progress. It then builds
 * EQService from the intent the activity started and prints the equalizer's band levels, the bass
 * boost strength and the reverb preset. Nothing is asserted; the printed lines are the whole
 * result.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;

import com.dratetro.audio.enhancer.EQService;
import com.dratetro.audio.enhancer.Main4Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: opens the launcher screen from the manifest, runs the service
 * it started and prints both states. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast to Main4Activity fails here if the launcher is a different class. Unlike
        // setup() in the other tests, this stops at resume and never makes the activity visible.
        Main4Activity main = (Main4Activity) Robolectric.buildActivity(screen, launch)
                .create().start().resume().get();
        int[] progress = new int[main.bandBars.length];
        for (int i = 0; i < progress.length; i++) {
            progress[i] = main.bandBars[i].getProgress();
        }
        System.out.println("Screen " + screen.getSimpleName() + ": preset "
                + main.presetData.presets.get(main.presetSpinner.getSelectedItemPosition()).name
                + ", switch " + (main.enableSwitch.isChecked() ? "on" : "off")
                + ", band bars " + Arrays.toString(progress));

        // Takes the start the activity made while coming up; startCommand(0, 1) then runs it with
        // no flags and start id 1.
        Intent started = shadowOf(main).getNextStartedService();
        EQService service = Robolectric.buildService(EQService.class, started)
                .create().startCommand(0, 1).get();
        Equalizer equalizer = (Equalizer) service.effects.equalizer;
        int[] levels = new int[equalizer.getNumberOfBands()];
        // The index is a short because Equalizer.getBandLevel takes a short band number.
        for (short i = 0; i < levels.length; i++) {
            levels[i] = equalizer.getBandLevel(i);
        }
        System.out.println("EQService: band levels " + Arrays.toString(levels)
                + ", bass strength " + ((BassBoost) service.effects.bassBoost).getRoundedStrength()
                + ", reverb preset " + ((PresetReverb) service.effects.reverb).getPreset());
    }
}
