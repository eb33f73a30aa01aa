/*
 * Builds MainActivity and checks that its preset spinner lists 23 names, with Normal first and
 * Custom last at index 22.
 */
package com.dratetro.audio.enhancer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsTheTwentyThreePresetNames() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(23, a.presetSpinner.getAdapter().getCount());
        assertEquals("Normal", a.presetSpinner.getAdapter().getItem(0));
        assertEquals("Custom", a.presetSpinner.getAdapter().getItem(22));
    }
}
