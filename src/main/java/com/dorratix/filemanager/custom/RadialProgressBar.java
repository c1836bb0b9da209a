/*
 * Progress bar that draws its progress as a clockwise arc with rounded stroke ends in
 * primaryColor, starting from the top of the view. The stock progress drawable is removed, so only
 * the arc and any background are shown.
 */
package com.dorratix.filemanager.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.filemanager.systemfile.R;

import androidx.core.content.ContextCompat;

public final class RadialProgressBar extends ProgressBar {
    public RectF arcBounds;
    public float thickness;
    public Paint paint;
    /**
     * In canvas angles 0 points right and angles grow clockwise, so 270 starts the arc at the top.
     */
    public final float startAngle = 270.0f;

    public RadialProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.thickness = getResources().getDimension(R.dimen.radial_progress_thickness);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.STROKE);
        Paint paint3 = this.paint;
        paint3.setStrokeWidth(this.thickness);
        Paint paint4 = this.paint;
        paint4.setStrokeCap(Paint.Cap.ROUND);
        Paint paint5 = this.paint;
        Context context2 = getContext();
        paint5.setColor(ContextCompat.getColor(context2, R.color.primaryColor));
        // Clearing the progress drawable stops the default horizontal bar from drawing under the
        // arc.
        setProgressDrawable(null);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // The arc bounds are computed once, on the first draw
        if (this.arcBounds == null) {
            // The arc bounds come from the background drawable, so a background must be set; they
            // are cached and later size changes are not picked up.
            this.arcBounds = new RectF(getBackground().getBounds());
            // Insets each side by width/12.5, e.g. 20 px on a 250 px wide view.
            this.arcBounds.inset((float) (getMeasuredWidth() / 12.5), (float) (getMeasuredWidth() / 12.5));
        }
        RectF rectF2 = this.arcBounds;
        float f = this.startAngle;
        // Treats progress as a percentage: 3.6 degrees per unit, so 50 sweeps 180 degrees and 100
        // makes a full circle.
        float progress = getProgress() * 3.6f;
        Paint paint = this.paint;
        canvas.drawArc(rectF2, f, progress, false, paint);
    }
}
