/*
 * Drives Main4Activity, the screen the manifest's launch intent opens, and checks its layout on a
 * fixed screen size, the band labels, the preset spinner items, the audio permission request, the
 * waveform visualizer and the service start. The switch test follows one off-and-on cycle through
 * the preset broadcast, the service stop and restart, the controls' enabled state and the number
 * of lines drawn. The back test loads an ad through adManager first. linesDrawn counts lines by
 * drawing a view onto a recording Canvas.
 */
package com.dratetro.audio.enhancer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetro.soundenhancer.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVisualizer;

import settings.AdCallback;

@RunWith(RobolectricTestRunner.class)
public class Main4ActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Counts the line segments a view draws. Each segment takes four floats (x0, y0, x1, y1), so
     * for example 1020 floats count as 255 lines. Only the drawLines(float[], Paint) overload is
     * counted. The one-element array lets the anonymous Canvas write the count back.
     */
    static int linesDrawn(View v) {
        int[] n = {0};
        v.draw(new Canvas() {
            @Override
            public void drawLines(float[] pts, Paint paint) {
                n[0] += pts.length / 4;
            }
        });
        return n[0];
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void launcherOpensWithBandsPresetsVisualizerAndService() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Main4Activity a = Robolectric.buildActivity(Main4Activity.class, launch).setup().get();
        assertEquals(Main4Activity.class.getName(), launch.getComponent().getClassName());
        View bars = a.findViewById(R.id.barsLayout), row = a.findViewById(R.id.linBarLayout);
        // The bar row must sit inside the layout and above the banner, and the banner must end
        // within the bars layout's height.
        assertTrue(row.getTop() >= 0 && row.getBottom() <= a.bannerView.getTop()
                && a.bannerView.getBottom() <= bars.getHeight());
        assertTrue(((View) a.bandBars[4].getParent()).getBottom() <= row.getHeight());
        int[] hz = {R.id.hz1, R.id.hz2, R.id.hz3, R.id.hz4, R.id.hz5};
        String[] labels = {"60Hz", "230Hz", "910Hz", "3.6KHz", "14KHz"};
        for (int i = 0; i < 5; i++)
            assertEquals(labels[i], ((TextView) a.findViewById(hz[i])).getText().toString());
        assertEquals(11, a.presetSpinner.getAdapter().getCount());
        // Builds the item view for position 2 with no recycled view, as the spinner's dropdown
        // would.
        View item = a.presetSpinner.getAdapter().getView(2, null, a.presetSpinner);
        assertEquals("Classical", ((TextView) item.findViewById(R.id.spinnerTxt)).getText().toString());
        assertEquals(R.drawable.classical,
                shadowOf(((ImageView) item.findViewById(R.id.spinnerIcon)).getDrawable()).getCreatedFromResId());
        // The activity is expected to ask for RECORD_AUDIO on start.
        assertArrayEquals(new String[]{"android.permission.RECORD_AUDIO"},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // Every capture from now on fills the waveform with 7s, so the checks below can read a
        // known value.
        shadowOf(a.visualizer.visualizer).setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] bytes) {
                Arrays.fill(bytes, (byte) 7);
                return 0;
            }
        });
        shadowOf(a.visualizer.visualizer).triggerDataCapture();
        assertEquals(256, a.visualizer.waveform.length);
        assertEquals(7, a.visualizer.waveform[255]);
        // 256 samples are expected to give 255 lines, one for each pair of neighbouring samples.
        assertEquals(255, linesDrawn(a.visualizer));
        Intent started = shadowOf(a).getNextStartedService();
        assertEquals(EQService.class.getName(), started.getComponent().getClassName());
        // On a fresh start the service is started with preset position 1.
        assertEquals(1, started.getIntExtra("presetPosition", -1));
    }

    @Test
    public void switchStopsAndRestartsTheEqualizer() {
        Main4Activity a = Robolectric.buildActivity(Main4Activity.class).setup().get();
        // Gives the visualizer data, so the later line counts depend on the switch and not on a
        // missing capture.
        shadowOf(a.visualizer.visualizer).triggerDataCapture();
        // Takes the startup start off the queue, so the check after the switch goes back on sees
        // the restart.
        shadowOf(a).getNextStartedService();
        a.enableSwitch.setChecked(false);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is the preset change.
        Intent preset = sent.get(sent.size() - 1);
        assertEquals("com.dratetro.audio.enhancer.Preset_Change", preset.getAction());
        // The broadcast carries the preset as a String, while the service intent carries it as an
        // int.
        assertEquals("1", preset.getStringExtra("presetPosition"));
        assertEquals(EQService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
        assertFalse(a.bassBoost.isEnabled() || a.tdBoost.isEnabled() || a.bandBars[4].isEnabled());
        // While off, the visualizer draws nothing; once on again it is back to 255 lines.
        assertEquals(0, linesDrawn(a.visualizer));
        a.enableSwitch.setChecked(true);
        assertEquals(EQService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertTrue(a.bassBoost.isEnabled() && a.tdBoost.isEnabled() && a.bandBars[4].isEnabled());
        assertEquals(255, linesDrawn(a.visualizer));
    }

    @Test
    public void backShowsALoadedInterstitialElseLeaves() {
        Main4Activity a = Robolectric.buildActivity(Main4Activity.class).setup().get();
        // Loads an ad with a callback that overrides nothing, so the first back press has
        // something to show.
        a.adManager.load(new AdCallback() {
        });
        a.onBackPressed();
        assertFalse(a.adManager.isLoaded());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
