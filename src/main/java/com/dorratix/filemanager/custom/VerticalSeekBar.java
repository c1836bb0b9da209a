/*
 * Seek bar shown vertically: measurement and size changes are handed to the superclass with width
 * and height swapped, the canvas is rotated before drawing, and touches are mapped from the y
 * coordinate so the top of the view is the maximum.
 */
package com.dorratix.filemanager.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {
    public VerticalSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        // Passes the sizes swapped so the superclass lays out its horizontal track along the
        // view's height.
        super.onSizeChanged(i2, i, i4, i3);
    }

    // Width and height are swapped so the bar is laid out vertically
    @Override // android.view.View
    public final synchronized void onMeasure(int i, int i2) {
        super.onMeasure(i2, i);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting by the height turns the horizontal drawing into a
        // bottom-to-top bar.
        canvas.rotate(-90.0f);
        canvas.translate(-getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        int action = motionEvent.getAction();
        // Actions 0, 1 and 2 are down, up and move, so every stage of a drag updates the progress.
        if (action == 0 || action == 1 || action == 2) {
            // Progress is inverted from y, e.g. max 100, height 200 and y 50 give 100 - 25 = 75,
            // so touching higher gives more progress.
            setProgress(getMax() - ((int) ((getMax() * motionEvent.getY()) / ((float) getHeight()))));
            // Runs the swapped size update again so the superclass redoes its layout for the new
            // progress.
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
        return true;
    }
}
