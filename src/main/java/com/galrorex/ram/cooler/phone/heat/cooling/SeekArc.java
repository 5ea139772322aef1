/*
 * Draws a gauge as a light grey full ring with an arc in the action bar colour on top of it. The
 * arc starts at twelve o'clock and sweeps clockwise in proportion to a progress kept between 0 and
 * 100. setProgress clamps the value and asks for a redraw. onDraw fits both strokes into the
 * largest square that starts at the view's top-left corner.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A gauge that draws its progress, 0 to 100, as an arc over a full grey ring.
 */
public class SeekArc extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(getResources().getColor(R.color.actionbarColor));
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so -5 becomes 0 and 140 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke's outer edge inside the view. With the 8
        // dp stroke at density 2 the stroke is 16 px, so the inset is 8 px.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // -90 degrees is the top of the ring, and a progress of 25 sweeps 90 degrees.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, progressPaint);
    }
}
