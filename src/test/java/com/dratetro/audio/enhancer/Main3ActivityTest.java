/*
 * Builds Main3Activity and checks that the first child of its content root is a CircularSeekBar,
 * which is the only thing this test looks at.
 */
package com.dratetro.audio.enhancer;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dratetro.audio.enhancer.circularSeekbar.CircularSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Main3ActivityTest {
    @Test
    public void showsTheKnobLayout() {
        Main3Activity a = Robolectric.buildActivity(Main3Activity.class).setup().get();
        ViewGroup content = a.findViewById(android.R.id.content);
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof CircularSeekBar);
    }
}
