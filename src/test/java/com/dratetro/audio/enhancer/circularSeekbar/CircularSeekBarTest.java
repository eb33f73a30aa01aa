/*
 * Drags a CircularSeekBar around a 100 by 100 box with raw touch events and records each listener
 * call as a string, then disables it and checks that touches are ignored. The expected values show
 * the knob reporting progress as a percent of a full turn, measured clockwise from the top of its
 * centre.
 */
package com.dratetro.audio.enhancer.circularSeekbar;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import seekbar.CircularSeekBarListener;

@RunWith(RobolectricTestRunner.class)
public class CircularSeekBarTest {
    final CircularSeekBar knob = new CircularSeekBar(RuntimeEnvironment.getApplication(), null);

    void touch(int action, float x, float y) {
        // Down time and event time are both 0 and no meta state is set; the knob only needs the
        // action and the position.
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void dragReportsAngleProgressOnlyWhileEnabled() {
        List<String> events = new ArrayList<>();
        knob.setOnRoundedSeekChangeListener(new CircularSeekBarListener() {
            public void onProgressChanged(CircularSeekBar s, float p) {
                events.add("" + Math.round(p));
            }

            public void onStartTrackingTouch(CircularSeekBar s) {
                events.add("start");
            }

            public void onStopTrackingTouch(CircularSeekBar s) {
                events.add("stop");
            }
        });
        // Gives the knob bounds with its centre at (50, 50); without a layout its size is zero and
        // there is nothing to measure angles against.
        knob.layout(0, 0, 100, 100);
        // Right of centre is a quarter turn, so the press reports start and then 25. Below centre
        // is 50 and left of centre is 75. Lifting the finger reports only stop.
        touch(MotionEvent.ACTION_DOWN, 100, 50);
        touch(MotionEvent.ACTION_MOVE, 50, 100);
        touch(MotionEvent.ACTION_MOVE, 0, 50);
        touch(MotionEvent.ACTION_UP, 0, 50);
        assertEquals(List.of("start", "25", "50", "75", "stop"), events);
        knob.setEnabled(false);
        // While disabled, a press at the top would be 0, yet no event is added and progress stays
        // at 75.
        touch(MotionEvent.ACTION_DOWN, 50, 0);
        touch(MotionEvent.ACTION_UP, 50, 0);
        assertEquals(5, events.size());
        assertEquals(75, knob.progress, 0);
    }
}
