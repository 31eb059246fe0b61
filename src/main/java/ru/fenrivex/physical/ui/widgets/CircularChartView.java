/*
 * Draws a ring chart in which each Slice becomes an arc, laid end to end from startAngle. An arc's
 * length is its fraction's share of the sum of all fractions, times maxAngle. Slice changes
 * rebuild the Sector list in invalidateSlices, while geometry changes only recompute the arc paths
 * in invalidateSectors. onMeasure fixes the centre and radius those paths need, so paths stay
 * empty until the first measure with a positive size. Icons are drawn at the middle of an arc when
 * they fit inside the stroke, and angles follow Canvas conventions: degrees, 0 pointing right,
 * increasing clockwise.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;
import androidx.annotation.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;

/**
 * Circular (pizza-like) chart view
 */
public class CircularChartView extends View {
    private float strokeWidth = 0f;
    private float startAngle = 0f;
    private float maxAngle = 360f;
    /**
     * A negative value means no limit; the constructor passes -1 when the attribute is absent.
     */
    private int maxWidth;

    private final List<Slice> slices = new ArrayList<>(0);
    private /*UI thread only*/ final Paint paint = new Paint();
    private /*UI thread only*/ float radius = 0;
    private /*UI thread only*/ float centerX;
    private /*UI thread only*/ float centerY;
    private /*UI thread only*/ final RectF radiusRect = new RectF();

    /**
     * Per-slice drawing state derived from a Slice: its normalized fraction, arc path and icon
     * position.
     */
    private static class Sector {

        /*UI thread only*/ int color;
        /*UI thread only*/ float fraction;
        /*UI thread only*/ Drawable drawable;
        /*UI thread only*/ float drawableX;
        /*UI thread only*/ float drawableY;
        /*UI thread only*/ boolean drawIcon = false;
        /*UI thread only*/ final Path path = new Path();
    }

    /**
     * Keyed by slice index 0..n-1, so key order, index order and valueAt order coincide.
     */
    private /*UI thread only*/ final SparseArray<Sector> sectors = new SparseArray<>();
    /**
     * Reusable output buffer for offset, so no array is allocated per icon.
     */
    private /*UI thread only*/ final float[] tmp = new float[2];

    public static class Slice {
        public final float fraction;
        public final int color;
        public final Drawable icon;

        public Slice(float fraction, @ColorInt int color, Drawable icon) {
            this.fraction = fraction;
            this.color = color;
            // mutate gives the slice a drawable whose state changes do not spread to other
            // drawables loaded from the same resource.
            this.icon = (icon!=null) ? icon.mutate() : null;
        }
    }

    public CircularChartView(Context context) {
        this(context, null);
    }

    public CircularChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularChartView);
        try{
            this.setStrokeWidth(a.getDimension(R.styleable.CircularChartView_strokeWidth, this.strokeWidth));
            this.setMaxAngle(a.getFloat(R.styleable.CircularChartView_maxAngle, this.maxAngle));
            this.setStartAngle(a.getFloat(R.styleable.CircularChartView_startAngle, this.startAngle));
            this.setMaxWidth(a.getDimensionPixelSize(R.styleable.CircularChartView_maxWidth, -1));
        }finally {
            a.recycle();
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    public void setStrokeWidth(float width) {
        // The negated test also rejects NaN. Zero is accepted, but then onDraw draws nothing.
        if (!(width>=0)) throw new IllegalArgumentException("width must be > 0, found: "+width);
        this.strokeWidth = width;
        paint.setStrokeWidth(width);
        requestLayout();
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        if (!(startAngle>=0)) throw new IllegalArgumentException("startAngle must be in range (0,360], found: "+startAngle);
        // Negative and NaN values are rejected above; a start angle of 450 is stored as 90.
        this.startAngle = startAngle % 360f;

        if (!slices.isEmpty()){
            invalidateSectors();
            invalidate();
        }
    }

    public void setMaxAngle(float maxAngle) {
        if (!(maxAngle>0 && maxAngle<=360)) throw new IllegalArgumentException("maxAngle must be in range (0,360], found: "+maxAngle);
        this.maxAngle = maxAngle;

        if (!slices.isEmpty()){
            invalidateSectors();
            invalidate();
        }
    }

    /**
     * Only a change of value triggers a new layout pass.
     */
    public void setMaxWidth(@Px int width) {
        if (maxWidth!=width) {
            maxWidth = width;
            requestLayout();
            invalidate();
        }
    }

    public void addSlice(Slice slice) {
        if (slice==null) throw new IllegalArgumentException("Slice must not be null");
        if (slice.fraction<0f) throw new IllegalArgumentException("Slice fraction must be >= 0, found: "+slice.fraction);
        slices.add(slice);
        invalidateSlices();
        invalidate();
    }

    public void removeSlice(Slice slice) {
        if (slice==null) throw new IllegalArgumentException("Slice must not be null");
        int ix = slices.indexOf(slice);
        if (ix!=-1) {
            slices.remove(ix);
            invalidateSlices();
            invalidate();
        }
    }

    /**
     * Replaces the slices unless the new list holds the same Slice objects in the same order.
     * Slice keeps Object equality, so equal values in new objects still count as a change. Null
     * clears the chart.
     */
    public void setSlicles(List<Slice> slices) {
        if (slices==null) {
            removeAllSlices();
            return;
        }
        if (this.slices.isEmpty() || !this.slices.equals(slices)) {
            this.slices.clear();
            this.slices.addAll(slices);
            invalidateSlices();
            invalidate();
        }
    }

    public void removeAllSlices() {
        slices.clear();
        invalidateSlices();
        invalidate();
    }

    /**
     * Read-only view of the live list, so it reflects later changes.
     */
    public List<Slice> getSlices() { return Collections.unmodifiableList(slices); }

    /**
     * Recomputes every sector from the current slices, reusing the existing Sector objects and
     * paths instead of allocating new ones. The slice count must equal the number of sectors built
     * by the last invalidateSlices, because each index is looked up with valueAt.
     */
    public void notifySlicesUpdated() {
        updateSectors();
        invalidate();
    }

    /*the view is measured as a square: the (possibly limited) width spec is used for both dimensions*/
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Example: with a 600 px width spec and maxWidth 400, the spec becomes exactly 400.
        if (this.maxWidth>=0) {
            final int width = MeasureSpec.getSize(widthSpec);
            if (width>this.maxWidth) widthSpec = MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.EXACTLY);
        }
        // Passing the width spec for both dimensions makes the view square.
        super.onMeasure(widthSpec, widthSpec);

        final int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division: a 401 px content width puts the centre 200 px from the left padding.
        this.centerX = getPaddingLeft() + width/2;
        this.centerY = getPaddingTop() + height/2;
        final int size = Math.min(width, height);
        if (size>0) {
            // Half the stroke is subtracted so the whole stroke stays inside the view. A 400 px
            // content size with a 20 px stroke gives radius 190, and the ring's outer edge touches
            // the bounds.
            this.radius = size/2 - this.strokeWidth/2;
            this.radiusRect.set(this.centerX-this.radius,
                    this.centerY-this.radius,
                    this.centerX+this.radius,
                    this.centerY+this.radius);
            // Rebuilds the sectors because their paths depend on the radius just computed.
            invalidateSlices();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layout previews show a plain red circle instead of the sectors.
        if (isInEditMode()) {
            this.paint.setColor(Color.RED);
            canvas.drawCircle(centerX, centerY, radius, paint);
            return;
        }
        if (sectors.size()==0 || radius<=0f || strokeWidth<=0f) return;
        for (int ix = 0, len=sectors.size(); ix<len; ix++) {
            final Sector s = sectors.get(ix);
            if (s.path.isEmpty()) continue;
            this.paint.setColor(s.color);
            canvas.drawPath(s.path, paint);
            // The canvas is translated so the icon, whose bounds start at 0,0, lands at the offset
            // computed in setDrawableOffsetAndBounds.
            if (s.drawIcon) {
                canvas.save();
                canvas.translate(s.drawableX, s.drawableY);
                s.drawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Fractions are normalized by their sum, so fractions 1 and 3 give shares 0.25 and 0.75. If
     * all fractions are 0, each share is 0/0 (NaN), which fails the sweep>0 test, so nothing is
     * drawn.
     */
    private void invalidateSlices() {
        sectors.clear();
        if (slices.isEmpty()) return;
        float sum = 0;
        for (Slice s : slices) sum += s.fraction;
        for (int ix = 0,len=slices.size(); ix<len; ix++) {
            final Slice slice = slices.get(ix);
            final Sector sector = new Sector();
            sectors.put(ix, sector);
            sector.color = slice.color;
            sector.drawable = slice.icon;
            sector.fraction = slice.fraction / sum;
        }
        invalidateSectors();
    }

    /*update colors and icons without reallocating arrays and paths*/
    private void updateSectors() {
        float sum = 0;
        for (Slice s : slices) sum += s.fraction;
        for (int ix = 0,len=slices.size(); ix<len; ix++) {
            final Slice slice = slices.get(ix);
            final Sector sector = sectors.valueAt(ix);
            sector.color = slice.color;
            sector.drawable = slice.icon;
            sector.fraction = slice.fraction / sum;
        }
        invalidateSectors();
    }

    private void invalidateSectors() {
        // Without a measured radius or a stroke, every path is emptied, and onDraw skips empty
        // paths.
        if (radius<=0 || strokeWidth<=0) {
            for (int ix = 0, len=sectors.size(); ix<len; ix++) {
                final Sector sector = sectors.valueAt(ix);
                sector.path.reset();
            }
            return;
        }
        final int len=sectors.size();
        float cumAngle = startAngle;
        for (int ix = 0; ix<len; ix++) {
            final Sector sector = sectors.valueAt(ix);
            sector.path.reset();
            // Continuing the example with startAngle 0 and maxAngle 360: the first sector sweeps
            // 90 degrees from 0 and the second sweeps 270 from 90. Sectors with no sweep keep an
            // empty path, which onDraw skips together with their icon.
            final float sweep = sector.fraction * maxAngle;
            if (sweep>0) {
                final float actualSweep = sweep + (ix==len-1 ? 0f : 0.3f); //slight overlap to avoid gaps between sectors
                // A sector covering the whole ring is drawn as a full circle instead of an arc.
                if (actualSweep>=360f) sector.path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                else sector.path.addArc(radiusRect, cumAngle, actualSweep);
                if (sector.drawable!=null) {
                    sector.drawIcon = hasRoomForIcon(sweep, sector.drawable.getIntrinsicWidth());
                    // The icon is centred on the arc's middle angle, for example 45 degrees for a
                    // sector running from 0 to 90.
                    if (sector.drawIcon) setDrawableOffsetAndBounds(sector, cumAngle + sweep/2f);
                }else sector.drawIcon = false;
            }
            // Advances by the sweep without the overlap, so the overlap only extends each arc over
            // the start of the next one.
            cumAngle += sweep;
        }
    }

    //mutate the drawableX, drawableY vars of UI thread-only sector
    private void setDrawableOffsetAndBounds(Sector s, float angle) {
        // Bounds are a square of the intrinsic width, and the position is shifted by half of it
        // (integer division) so the icon's centre sits on the ring.
        final int width = s.drawable.getIntrinsicWidth();
        s.drawable.setBounds(0, 0, width, width);
        offset(centerX, centerY, radius, angle, tmp);
        s.drawableX = tmp[0] - width/2;
        s.drawableY = tmp[1] - width/2;
    }

    /**
     * The icon's diagonal must be smaller than the stroke width. For sectors of 90 degrees or less
     * it must also be smaller than 2·radius·tan(half the angle); sectorAngle/360·π is that half
     * angle in radians. Example: a 24 px icon (diagonal about 33.9) in a 40 px stroke with radius
     * 190 fails at 10 degrees (2·190·tan 5° ≈ 33.2) but fits at 12 degrees (≈ 39.9).
     */
    private boolean hasRoomForIcon(float sectorAngle, float drawableWith) {
        final double diagonal = Math.sqrt(2) * drawableWith;
        if (diagonal>=strokeWidth) return false;
        return sectorAngle>90
                || Math.tan(sectorAngle/360f * Math.PI)*2*radius > diagonal; //base of isosceles triangle is greater than diagonal
    }

    /**
     * Returns the point on the circle at the given angle; because y grows downward, 90 degrees
     * lands directly below the centre.
     */
    private static void offset(float x, float y, float radius, float angleInDegrees, @Size(2) float[] out) {
        final double angleInRadians = (angleInDegrees / 180f) * Math.PI;
        out[0] = (float)(x + (radius * Math.cos(angleInRadians)));
        out[1] = (float)(y + (radius * Math.sin(angleInRadians)));
    }
}
