/*
 * Everything is drawn in onDraw from the progress field with one shared Paint, which is switched
 * from stroke to fill between the arcs and the label; setProgress stores the value and asks for a
 * redraw.
 */
package com.weltenex.sd.jy.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gauge of 0 to 100: a grey 270 degree track, the progress drawn over it, and the number in the
 * middle.
 */
public class ArcProgress extends View {

    public int progress;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectF rect = new RectF();

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke is 8 dp, and insetting the oval by a full stroke keeps the stroke and its
        // round caps inside the view.
        float stroke = getResources().getDisplayMetrics().density * 8;
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.LTGRAY);
        // Angles run clockwise from three o'clock, so the sweep from 135 to 405 degrees leaves a
        // 90 degree gap at the bottom.
        canvas.drawArc(rect, 135, 270, false, paint);
        paint.setColor(Color.WHITE);
        // Example: progress 50 sweeps 135 degrees, which is half the track.
        canvas.drawArc(rect, 135, 270 * progress / 100f, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so this baseline puts the middle of the text's ascent-to-descent box
        // on the view's middle.
        canvas.drawText(progress + "%", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
