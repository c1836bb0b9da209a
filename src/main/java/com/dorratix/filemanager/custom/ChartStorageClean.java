/*
 * Draws a horizontal storage bar: a full-width rounded background track in a styleable color, then
 * a primaryColor fill whose width is the used-to-total capacity ratio. Callers set capacityUsed
 * and capacitySum; the height is fixed in onMeasure.
 */
package com.dorratix.filemanager.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.filemanager.systemfile.R;

import androidx.core.content.ContextCompat;

import file.util.FileUtils;

import app.util.StringFormats;

public final class ChartStorageClean extends View {
    public final Paint paint;
    /**
     * Background track color; defaults to gray and can be overridden by the ChartStorage styleable
     * attribute read in setupAttributes.
     */
    public int color;
    /**
     * Used as the divisor of the fill ratio; with zero, float division gives NaN or infinity
     * rather than an exception.
     */
    public long capacitySum;
    public long capacityUsed;

    public final long getCapacitySum() {
        return this.capacitySum;
    }

    public final long getCapacityUsed() {
        return this.capacityUsed;
    }

    public final void setCapacitySum(long j) {
        this.capacitySum = j;
    }

    public final void setCapacityUsed(long j) {
        this.capacityUsed = j;
    }

    public ChartStorageClean(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.paint = new Paint(1);
        this.color = ContextCompat.getColor(context, R.color.gray);
        this.paint.setAntiAlias(true);
        setupAttributes(attributeSet);
    }

    private final void setupAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.ChartStorage, 0, 0);
        // The current default is passed as the fallback, so the gray set in the constructor stays
        // when the attribute is absent.
        this.color = obtainStyledAttributes.getColor(3, this.color);
        obtainStyledAttributes.recycle();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(this.color);
        this.paint.setStyle(Paint.Style.FILL);
        // Eight radii are (x, y) pairs for the top-left, top-right, bottom-right and bottom-left
        // corners; here all four corners are rounded.
        float[] radii = {FileUtils.INSTANCE.getDp15Float(getContext()), FileUtils.INSTANCE.getDp15Float(getContext()), FileUtils.INSTANCE.getDp15Float(getContext()),
                FileUtils.INSTANCE.getDp15Float(getContext()), FileUtils.INSTANCE.getDp15Float(getContext()), FileUtils.INSTANCE.getDp15Float(getContext()),
                FileUtils.INSTANCE.getDp15Float(getContext()), FileUtils.INSTANCE.getDp15Float(getContext())};
        RectF rectF = new RectF(getMeasuredWidth(), FileUtils.INSTANCE.getDp15Float(getContext()), 0.0f, 0.0f);
        Path path = new Path();
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, this.paint);
        Paint paint = this.paint;
        Context context = getContext();
        paint.setColor(ContextCompat.getColor(context, R.color.primaryColor));
        this.paint.setStyle(Paint.Style.FILL);
        // A full bar is rounded on both ends, a partial one only on the left
        float[] usedRadii;
        if (this.capacityUsed == this.capacitySum) {
            usedRadii = new float[]{FileUtils.INSTANCE.getDp15Float(getContext()), FileUtils.INSTANCE.getDp15Float(getContext()), FileUtils.INSTANCE.getDp15Float(getContext()),
                    FileUtils.INSTANCE.getDp15Float(getContext()), FileUtils.INSTANCE.getDp15Float(getContext()), FileUtils.INSTANCE.getDp15Float(getContext()),
                    FileUtils.INSTANCE.getDp15Float(getContext()), FileUtils.INSTANCE.getDp15Float(getContext())};
        } else {
            // Only pairs 0-1 (top-left) and 6-7 (bottom-left) are rounded, so the fill's right
            // edge is square where it meets the track.
            usedRadii = new float[]{FileUtils.INSTANCE.getDp15Float(getContext()), FileUtils.INSTANCE.getDp15Float(getContext()), 0.0f, 0.0f, 0.0f, 0.0f,
                    FileUtils.INSTANCE.getDp15Float(getContext()), FileUtils.INSTANCE.getDp15Float(getContext())};
        }
        // Fill width is the used share of the measured width, e.g. 30 used of 120 total on a 400
        // px view gives 30/120 × 400 = 100 px.
        float usedWidth = ((float) this.capacityUsed) / ((float) this.capacitySum) * getMeasuredWidth();
        RectF rectF2 = new RectF(0.0f, FileUtils.INSTANCE.getDp15Float(getContext()), usedWidth, 0.0f);
        Path path2 = new Path();
        path2.addRoundRect(rectF2, usedRadii, Path.Direction.CW);
        canvas.drawPath(path2, this.paint);
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        // Width comes from the parent's measure spec; only the height is forced to the fixed size
        // returned by getDp15Px.
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        Context context = getContext();
        setMeasuredDimension(measuredWidth, FileUtils.INSTANCE.getDp15Px(context));
    }
}
