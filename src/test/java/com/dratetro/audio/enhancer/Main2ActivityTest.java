/*
 * Drives Main2Activity under Robolectric and checks what the enable switch, the preset spinner, a
 * band bar, power-save mode and the back key do. Each test reads the activity's fields directly
 * and uses Robolectric shadows to see which services were started or stopped. Where the activity's
 * reaction is posted rather than immediate, the test idles the main looper first. The band-bar
 * test also builds EQService from the started intent and reads its levels through
 * EQServiceTest.levels.
 */
package com.dratetro.audio.enhancer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.dratetro.soundenhancer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    /**
     * A field initializer, so JUnit's new instance per test method gives each test its own fully
     * set-up activity, and nothing carries over between tests.
     */
    final Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();

    @Test
    public void switchStartsServiceWithPickedPresetAndAnimatesBars() {
        assertEquals(5, a.equalizerView.bars.size());
        assertEquals("14KHz", ((TextView) a.findViewById(R.id.hz5)).getText().toString());
        assertEquals(11, a.presetSpinner.getAdapter().getCount());
        // Before the switch goes on, the knobs and band bars are expected to be disabled.
        assertFalse(a.bassBoostKnob.isEnabled() || a.bandBars[0].isEnabled());
        a.presetSpinner.setSelection(3);
        // Runs posted main-thread work, such as the spinner's selection callback, so preset 3 is
        // in place before the switch reads it.
        shadowOf(getMainLooper()).idle();
        a.enableSwitch.setChecked(true);
        // Each getNextStartedService call takes the next recorded start off the queue.
        Intent started = shadowOf(a).getNextStartedService();
        assertEquals(EQService.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("presetPosition", -1));
        assertTrue(a.equalizerView.playAnimation.isStarted());
        assertTrue(a.bassBoostKnob.isEnabled() && a.trebleBoostKnob.isEnabled() && a.bandBars[4].isEnabled());
        a.enableSwitch.setChecked(false);
        assertEquals(EQService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
        assertTrue(a.equalizerView.playAnimation.isPaused());
        assertTrue(a.equalizerView.stopAnimation.isStarted());
        assertFalse(a.bassBoostKnob.isEnabled() || a.trebleBoostKnob.isEnabled() || a.bandBars[4].isEnabled());
    }

    @Test
    public void movingABandBarSetsThatBandOfTheRunningService() {
        a.enableSwitch.setChecked(true);
        Intent started = shadowOf(a).getNextStartedService();
        EQService service = Robolectric.buildService(EQService.class, started).create().startCommand(0, 1).get();
        // With the service running, progress 1200 on band bar 2 is expected to come out as level
        // -300 on the service's band 2.
        a.bandBars[2].setProgress(1200);
        shadowOf(getMainLooper()).idle();
        assertEquals(-300, EQServiceTest.levels(service)[2]);
    }

    @Test
    public void powerSaveStepsBarsOnTheLowPowerThread() throws InterruptedException {
        // Power-save mode is set before the switch goes on, so the activity takes the low-power
        // path from the start.
        shadowOf(a.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        View bar = a.equalizerView.bars.get(0);
        a.enableSwitch.setChecked(true);
        // Polls for up to 200 rounds of 10 ms, idling the main looper each time, until the first
        // bar's scale moves off 1. The change comes from another thread, so a single idle would
        // not be enough.
        for (int i = 0; i < 200 && bar.getScaleY() == 1f; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertNotEquals(1f, bar.getScaleY(), 0f);
        // In this mode no play animator is expected to exist.
        assertNull(a.equalizerView.playAnimation);
        a.enableSwitch.setChecked(false);
        assertFalse(a.equalizerView.active);
        // Switching off is expected to replace the bar views with new ones, still five in number.
        assertNotSame(bar, a.equalizerView.bars.get(0));
        assertEquals(5, a.equalizerView.getChildCount());
        assertNotNull(shadowOf(a).getNextStoppedService());
    }

    @Test
    public void backShowsTheReloadedInterstitialThenLeaves() {
        assertTrue(a.interstitialAd.isLoaded());
        // The first back press shows the interstitial loaded at startup, which leaves it unloaded,
        // and the activity stays open; the second press, with nothing loaded, finishes it.
        a.onBackPressed();
        assertFalse(a.interstitialAd.isLoaded());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
