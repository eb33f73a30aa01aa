/*
 * Subscribes to a platform Visualizer on an audio session and draws each captured waveform as a
 * polyline. setAudioSessionId must run before anything is drawn. Each capture stores the bytes and
 * invalidates, and onDraw turns them into line segments across the full width.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the waveform of an audio session as connected lines while the view is enabled.
 */
public class VisualizerView extends View {
    public Visualizer visualizer;
    public byte[] waveform;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0, 150, 136));
        paint.setStrokeWidth(2);
    }

    /**
     * Captures the session's waveform (256 samples; a fixed size in the platform's range) and
     * redraws with each capture.
     */
    public void setAudioSessionId(int sessionId) {
        visualizer = new Visualizer(sessionId);
        visualizer.setCaptureSize(256);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
                waveform = bytes;
                invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (waveform == null || !isEnabled()) return;
        // drawLines takes four floats per segment, and n samples give n - 1 segments joining
        // neighbours.
        float[] points = new float[(waveform.length - 1) * 4];
        float h = getHeight() / 2f;
        for (int i = 0; i < waveform.length - 1; i++) {
            points[i * 4] = getWidth() * i / (float) (waveform.length - 1);
            // The samples are unsigned 8-bit, so adding 128 and casting to byte makes them signed:
            // 128 (silence) lands on the centre line, 0 at the top and 255 at h + 127h/128.
            points[i * 4 + 1] = h + (byte) (waveform[i] + 128) * h / 128;
            points[i * 4 + 2] = getWidth() * (i + 1) / (float) (waveform.length - 1);
            points[i * 4 + 3] = h + (byte) (waveform[i + 1] + 128) * h / 128;
        }
        canvas.drawLines(points, paint);
    }
}
