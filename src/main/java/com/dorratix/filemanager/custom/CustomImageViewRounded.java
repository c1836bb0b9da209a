/*
 * Image view that clips its content to a rounded rectangle, with the corner radius read from a
 * styleable attribute and defaulting to 25.
 */
package com.dorratix.filemanager.custom;

import com.filemanager.systemfile.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;


public final class CustomImageViewRounded extends AppCompatImageView {
    /**
     * The radius is used for both x and y, so corners are circular arcs.
     */
    public float cornerRadius = 25.0f;

    public CustomImageViewRounded(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setUpAttributes(attributeSet);
    }

    private final void setUpAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.CustomImageViewRounded, 0, 0);
        // A missing attribute leaves the 25 default in place.
        this.cornerRadius = obtainStyledAttributes.getFloat(0, 25.0f);
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Clip the image to a rounded rectangle before drawing it
        Path path = new Path();
        // The clip covers the view's full current size and is rebuilt on every draw, so it follows
        // size changes.
        path.addRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        canvas.clipPath(path);
        // The superclass draw runs after the clip is set, so the image is confined to the rounded
        // shape.
        super.onDraw(canvas);
    }
}
