/*
 * Draws a round knob and turns touches into a 0..100 progress from the finger's angle around the
 * view's centre. Touch down and move both go through setProgress, which stores the value, redraws
 * and reports it, so programmatic calls notify the listener too. Down also reports a touch start,
 * and up or cancel a touch end. onDraw paints a grey ring with an arc over it whose sweep follows
 * progress.
 */
package com.dratetro.audio.enhancer.circularSeekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import seekbar.CircularSeekBarListener;

/**
 * A round knob of progress 0..100. Angles run clockwise from the top: 0 at 12 o'clock, 100 after a
 * full turn.
 */
public class CircularSeekBar extends View {
    public float progress;
    public CircularSeekBarListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
    }

    public void setOnRoundedSeekChangeListener(CircularSeekBarListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && listener != null) listener.onStartTrackingTouch(this);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // atan2 gets the sideways offset first and the upward offset second, so the angle is
            // measured from straight up and grows clockwise; a touch directly right of centre
            // gives 90.
            double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
            // Adding 360 and taking the remainder maps -180..180 onto 0..360, so a touch left of
            // centre at -90 becomes 270, then progress 75.
            setProgress((float) ((angle + 360) % 360 * 100 / 360));
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
            listener.onStopTrackingTouch(this);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        paint.setColor(Color.DKGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(isEnabled() ? Color.rgb(0, 150, 136) : Color.LTGRAY);
        // The arc starts at -90, the top, and sweeps progress times 3.6 degrees, so progress 50
        // draws the right half of the ring.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
