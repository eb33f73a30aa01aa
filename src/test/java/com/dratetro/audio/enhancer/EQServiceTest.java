/*
 * Starts EQService under Robolectric with various intents and broadcasts, then reads the band
 * levels back from its live Equalizer. broadcast() idles the main looper because the receivers run
 * there. The tests cover start extras, a second start, a restart with no intent, and the receivers
 * before and after destroy.
 */
package com.dratetro.audio.enhancer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class EQServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Casts the held effect to Equalizer and reads bands 0 to 4 in order; the screens' test reuses
     * it.
     */
    static int[] levels(EQService service) {
        Equalizer equalizer = (Equalizer) service.effects.equalizer;
        int[] levels = new int[5];
        for (short i = 0; i < 5; i++) {
            levels[i] = equalizer.getBandLevel(i);
        }
        return levels;
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startIntentSetsPresetBassAndReverb() {
        // presetPosition 3 picks a table preset, while bassValue sets the BassBoost strength and
        // value3d the PresetReverb preset directly.
        Intent intent = new Intent(app, EQService.class).putExtra("presetPosition", 3)
                .putExtra("bassValue", 500).putExtra("value3d", 2);
        EQService service = Robolectric.buildService(EQService.class, intent).create().startCommand(0, 1).get();
        assertArrayEquals(new int[]{600, 0, 200, 400, 100}, levels(service));
        assertEquals(500, ((BassBoost) service.effects.bassBoost).getRoundedStrength());
        assertEquals(2, ((PresetReverb) service.effects.reverb).getPreset());

        // Position 0 takes the levels from the band0..band4 extras instead of the table.
        intent = new Intent(app, EQService.class).putExtra("presetPosition", 0).putExtra("band0", -700)
                .putExtra("band1", 100).putExtra("band2", 200).putExtra("band3", 300).putExtra("band4", 1200);
        service = Robolectric.buildService(EQService.class, intent).create().startCommand(0, 1).get();
        assertArrayEquals(new int[]{-700, 100, 200, 300, 1200}, levels(service));
    }

    @Test
    public void secondStartReplacesTheEffectsAndStickyRestartTakesDefaults() {
        // Counting first means the check below measures only the receivers this service adds.
        int registered = shadowOf(app).getRegisteredReceivers().size();
        Intent intent = new Intent(app, EQService.class).putExtra("presetPosition", 3);
        ServiceController<EQService> controller = Robolectric.buildService(EQService.class, intent).create().startCommand(0, 1);
        Equalizer first = (Equalizer) controller.get().effects.equalizer;
        // A second start must release the first Equalizer, which then throws on use, and still
        // leave exactly four new receivers rather than eight.
        controller.startCommand(0, 2);
        assertEquals(registered + 4, shadowOf(app).getRegisteredReceivers().size());
        assertThrows(IllegalStateException.class, first::getEnabled);
        // compIdx arrives as a string; band 1 becomes 200 while the others keep preset 3's levels.
        broadcast(new Intent("com.dratetro.audio.enhancer.Profile_Change").putExtra("compIdx", "1").putExtra("compVal", 200));
        assertArrayEquals(new int[]{600, 200, 200, 400, 100}, levels(controller.get()));
        controller.destroy();

        EQService restarted = Robolectric.buildService(EQService.class).create().get();
        // A null intent must still be handled, and then all five bands read zero.
        restarted.onStartCommand(null, Service.START_FLAG_RETRY, 1);
        assertArrayEquals(new int[5], levels(restarted));
    }

    @Test
    public void receiversChangeTheLiveEffectsUntilDestroyed() {
        ServiceController<EQService> controller = Robolectric.buildService(EQService.class,
                new Intent(app, EQService.class).putExtra("presetPosition", 1)).create().startCommand(0, 1);
        EQService service = controller.get();
        broadcast(new Intent("com.dratetro.audio.enhancer.Preset_Change").putExtra("presetPosition", "10"));
        // Preset_Change carries its position as a string, and a valid one replaces all five
        // levels.
        assertArrayEquals(new int[]{500, 300, -100, 300, 500}, levels(service));
        broadcast(new Intent("com.dratetro.audio.enhancer.Profile_Change").putExtra("compIdx", "2").putExtra("compVal", -300));
        assertEquals(-300, levels(service)[2]);
        // Each bad index (missing, non-numeric, negative, past the last band) and each paired bad
        // preset (missing, x, -1, 11) must be ignored, leaving the levels unchanged.
        for (String bad : new String[]{null, "x", "-1", "5"}) {
            broadcast(new Intent("com.dratetro.audio.enhancer.Profile_Change").putExtra("compIdx", bad).putExtra("compVal", 900));
            broadcast(new Intent("com.dratetro.audio.enhancer.Preset_Change").putExtra("presetPosition", "5".equals(bad) ? "11" : bad));
        }
        assertArrayEquals(new int[]{500, 300, -300, 300, 500}, levels(service));
        // Bass_Change and 3d_Change carry ints that set the strength and the reverb preset
        // directly.
        broadcast(new Intent("com.dratetro.audio.enhancer.Bass_Change").putExtra("value", 800));
        broadcast(new Intent("com.dratetro.audio.enhancer.3d_Change").putExtra("value", 4));
        assertEquals(800, ((BassBoost) service.effects.bassBoost).getRoundedStrength());
        assertEquals(4, ((PresetReverb) service.effects.reverb).getPreset());

        controller.destroy();
        // Destroy releases and clears the effects; the broadcast after it checks that nothing
        // fails once they are gone.
        assertNull(service.effects.equalizer);
        assertNull(service.effects.bassBoost);
        broadcast(new Intent("com.dratetro.audio.enhancer.Bass_Change").putExtra("value", 100));
    }
}
