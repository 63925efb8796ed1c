/*
 * The constructor starts a one-second linear animator that loops forever, stores its 0 to 1 value
 * as the wave's phase and redraws on every frame. onDraw rebuilds a closed path from the bottom
 * edge up to a sine surface sampled every 4 px and fills it with translucent white; the setters
 * only store a value and redraw.
 */
package com.weltenex.sd.jy.widget.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Water filled up to a progress level (0 to 100) whose surface is a moving sine wave. The wave
 * height is the amplitude ratio (0 to 100) in thousandths of the view height. cancelAnimation
 * stops the wave.
 */
public class WaveLoadingView extends View {

    public int progressValue = 50;
    public float amplitudeRatio = 0.05f;
    /**
     * This is the fraction of one wavelength the wave has moved, and one wavelength spans the
     * view's width.
     */
    public float waveShift;
    public final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path wavePath = new Path();
    public final ValueAnimator waveAnimator = ValueAnimator.ofFloat(0f, 1f);

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.argb(90, 255, 255, 255));
        waveAnimator.setDuration(1000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveShift = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        waveAnimator.start();
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio / 1000f;
        invalidate();
    }

    /**
     * Stops the wave animation.
     */
    public void cancelAnimation() {
        waveAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Screen y grows downward: on a 200 px view, progress 50 puts the surface at 100 and
        // progress 100 puts it at 0.
        float level = height * (1 - progressValue / 100f);
        // With the default 0.05, a 200 px view gets an amplitude of 10 px.
        float amplitude = height * amplitudeRatio;
        wavePath.reset();
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            // Dividing x by width gives one full sine period across the width, and adding the
            // phase slides the wave a whole width each second.
            double angle = 2 * Math.PI * ((double) x / width + waveShift);
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        // These steps close the shape along the bottom edge so the whole area under the surface is
        // filled.
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }
}
