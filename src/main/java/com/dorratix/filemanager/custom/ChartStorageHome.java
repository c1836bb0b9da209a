/*
 * Draws a storage bar split into colored segments, one per category, over a full-width rounded
 * background track. Callers set capacitySum and storageList, a list of (category, bytes) pairs;
 * each segment's width is its share of capacitySum, and segments are laid end to end in list
 * order.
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
import com.dorratix.filemanager.enums.CategoryEnum;

import androidx.core.content.ContextCompat;

import file.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class ChartStorageHome extends View {
    public final Paint paint;
    public int color;
    public long capacitySum;
    /**
     * Starts as an empty list, so only the background track is drawn until a list is set.
     */
    public List<Pair<CategoryEnum, Long>> storageList;

    public final long getCapacitySum() {
        return this.capacitySum;
    }

    public final List<Pair<CategoryEnum, Long>> getStorageList() {
        return this.storageList;
    }

    public final void setCapacitySum(long j) {
        this.capacitySum = j;
    }

    public final void setStorageList(List<Pair<CategoryEnum, Long>> list) {
        this.storageList = list;
    }

    public ChartStorageHome(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.paint = new Paint(1);
        this.storageList = new ArrayList<>();
        this.color = ContextCompat.getColor(context, R.color.storage_other);
        this.paint.setAntiAlias(true);
        setupAttributes(attributeSet);
    }

    private final void setupAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.ChartStorage, 0, 0);
        // Falls back to the storage_other color set in the constructor when the attribute is
        // absent.
        this.color = obtainStyledAttributes.getColor(3, this.color);
        obtainStyledAttributes.recycle();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(this.color);
        this.paint.setStyle(Paint.Style.FILL);
        Context context = getContext();
        float dp15Float = FileUtils.INSTANCE.getDp15Float(context);
        Context context2 = getContext();
        float dp15Float2 = FileUtils.INSTANCE.getDp15Float(context2);
        Context context3 = getContext();
        float dp15Float3 = FileUtils.INSTANCE.getDp15Float(context3);
        Context context4 = getContext();
        float dp15Float4 = FileUtils.INSTANCE.getDp15Float(context4);
        Context context5 = getContext();
        float dp15Float5 = FileUtils.INSTANCE.getDp15Float(context5);
        Context context6 = getContext();
        float dp15Float6 = FileUtils.INSTANCE.getDp15Float(context6);
        Context context7 = getContext();
        float dp15Float7 = FileUtils.INSTANCE.getDp15Float(context7);
        Context context8 = getContext();
        // All four corners of the background track use the same radius.
        float[] radii = {dp15Float, dp15Float2, dp15Float3, dp15Float4, dp15Float5, dp15Float6, dp15Float7, FileUtils.INSTANCE.getDp15Float(context8)};
        float measuredWidth = getMeasuredWidth();
        Context context9 = getContext();
        RectF rectF = new RectF(measuredWidth, FileUtils.INSTANCE.getDp15Float(context9), 0.0f, 0.0f);
        Path path = new Path();
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, this.paint);
        // Each segment spans from the sum of the previous sizes (left) to that sum plus its own size (right)
        float right = 0.0f;
        float left = 0.0f;
        int i = 0;
        for (Object obj : this.storageList) {
            Pair pair = (Pair) obj;
            float[] segmentRadii;
            // Only the first segment gets rounded top-left and bottom-left corners; later segments
            // are square, so they join flush with the segment before them.
            if (i == 0) {
                Context context10 = getContext();
                float dp15Float8 = FileUtils.INSTANCE.getDp15Float(context10);
                Context context11 = getContext();
                float dp15Float9 = FileUtils.INSTANCE.getDp15Float(context11);
                Context context12 = getContext();
                float dp15Float10 = FileUtils.INSTANCE.getDp15Float(context12);
                Context context13 = getContext();
                segmentRadii = new float[]{dp15Float8, dp15Float9, 0.0f, 0.0f, 0.0f, 0.0f, dp15Float10, FileUtils.INSTANCE.getDp15Float(context13)};
            } else {
                segmentRadii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
            }
            // right accumulates every size up to and including this one, e.g. with capacitySum 100
            // and width 200, sizes 20 then 30 give right 40 and then 100.
            right += ((float) ((Number) pair.getSecond()).longValue()) / ((float) this.capacitySum) * getMeasuredWidth();
            if (i == 0) {
                left = 0.0f;
            } else {
                // left adds the previous entry's width to the previous left, so it equals the sum
                // of all earlier sizes; in the same example the second segment's left is 0 + 40 =
                // 40.
                left = ((float) ((Number) ((Pair) this.storageList.get(i - 1)).getSecond()).longValue()) / ((float) this.capacitySum) * getMeasuredWidth() + left;
            }
            Context context14 = getContext();
            RectF rectF2 = new RectF(right, FileUtils.INSTANCE.getDp15Float(context14), left, 0.0f);
            Path path2 = new Path();
            Paint paint = this.paint;
            Context context15 = getContext();
            // Each segment takes its fill color from the color resource attached to its category.
            paint.setColor(ContextCompat.getColor(context15, ((CategoryEnum) pair.getFirst()).getColor()));
            this.paint.setStyle(Paint.Style.FILL);
            path2.addRoundRect(rectF2, segmentRadii, Path.Direction.CW);
            canvas.drawPath(path2, this.paint);
            i++;
        }
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        // Keeps the width from the measure spec and forces the fixed height given by getDp15Px.
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        Context context = getContext();
        setMeasuredDimension(measuredWidth, FileUtils.INSTANCE.getDp15Px(context));
    }
}
