/*
 * Lays out five equal-width bars and keeps the animation state that a screen fills and starts.
 * lowPowerRunnable instead rescales the bars at random while active is true, posting each change
 * to the UI thread. onLayout resets every bar's pivot after each layout, because heights are only
 * known then.
 */
package com.dratetro.audio.enhancer.equalizerview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A row of solid bars that the equalizer screen animates by scaling their heights from the bottom
 * edge. The screen builds and runs the animator sets; this view holds them.
 */
public class EqualizerView extends LinearLayout {
    public List<View> bars = new ArrayList<>();
    public ArrayList<Animator> animators = new ArrayList<>();
    public AnimatorSet playAnimation;
    public AnimatorSet stopAnimation;
    public long animationDuration = 3000;
    /**
     * Volatile because lowPowerRunnable reads it on another thread; setting it false ends that
     * loop within one 500 ms sleep.
     */
    public volatile boolean active;
    public boolean lowPowerAnimation = true;

    /**
     * Gives the bars new random heights every 500 ms on the UI thread while active. Meant to run on
     * its own thread; it returns once active turns false.
     */
    public Runnable lowPowerRunnable = () -> {
        Random random = new Random();
        while (active) {
            // View changes must happen on the UI thread, so each round is posted rather than
            // applied from the loop's own thread.
            post(() -> {
                for (View bar : bars) bar.setScaleY(random.nextFloat());
            });
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    };

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBars();
    }

    public void initBars() {
        for (int i = 0; i < 5; i++) {
            View bar = new View(getContext());
            bar.setBackgroundColor(Color.rgb(0, 150, 136));
            // Zero width with weight 1 splits the row equally among the five bars.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(4, 0, 4, 0);
            addView(bar, params);
            bars.add(bar);
        }
    }

    /**
     * Keeps each bar's pivot on its bottom edge so that scaleY grows it upwards.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (View bar : bars) bar.setPivotY(bar.getHeight());
    }
}
