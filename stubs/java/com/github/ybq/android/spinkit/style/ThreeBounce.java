// Stand-in for Android-SpinKit's ThreeBounce: that library is not served here.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Three filled dots in a row. As a ProgressBar's indeterminate drawable its level runs from 0 to
 * 10000 and back; each dot's size follows the level, a third of a cycle after the one before it.
 */
public class ThreeBounce extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ThreeBounce() {
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float cell = bounds.width() / 3f;
        float maxRadius = Math.min(cell, bounds.height()) / 2f;
        float phase = getLevel() / 10000f;
        for (int i = 0; i < 3; i++) {
            // 0 → 1 → 0 over one cycle, shifted by a third for each dot.
            float t = (phase + i / 3f) % 1f;
            float scale = 1f - Math.abs(2f * t - 1f);
            canvas.drawCircle(bounds.left + cell * (i + 0.5f), bounds.exactCenterY(),
                    maxRadius * scale, paint);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
