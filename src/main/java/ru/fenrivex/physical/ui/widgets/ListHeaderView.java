/*
 * Builds a full-width list header row: a title inflated from a layout sits over a custom
 * background drawable. The drawable paints a left accent bar, a curved split between a background
 * area and a right-hand accent area, and a round badge holding an icon. It rebuilds its two paths
 * whenever its bounds change, and caches the colours for the current drawable state in
 * onStateChange for draw to read. setDecorFlip mirrors the curve by flipping the sign of its
 * offset, and clicks are routed to the title view rather than the whole row.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import ru.fenrivex.physical.R;

public class ListHeaderView extends LinearLayoutCompat {

  /**
   * Found after inflation; it receives both the title text and the click listener.
   */
  private final TextView textTitle;

  @SuppressWarnings("deprecation")
  public ListHeaderView(
      @NonNull Context context,
      @ColorInt int accentColor,
      @ColorInt int accentColorSelected) {
    super(context);
    setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    // Set before inflation; setDecorFlip later casts getBackground() back to BgDrawable, so
    // replacing the background would make that cast fail.
    setBackground(new BgDrawable(context, accentColor, accentColorSelected));

    // attachToRoot is true, so the layout's views become children of this row and findViewById
    // below can reach text_title.
    LayoutInflater.from(context).inflate(R.layout.item_list_header, this, true);
    textTitle = findViewById(R.id.text_title);
  }

  public void setTitle(CharSequence title) {
    textTitle.setText(title);
  }

  public void setDecorFlip(boolean state) {
    BgDrawable background = (BgDrawable) getBackground();
    background.setDecorFlip(state);
  }

  /**
   * Only the title view gets the listener, so it receives textTitle as its View argument, and taps
   * elsewhere on the row are not delivered to it.
   */
  @Override
  public void setOnClickListener(@Nullable View.OnClickListener l) {
    textTitle.setOnClickListener(l);
  }

  private static class BgDrawable extends Drawable {

    /**
     * Shared by accentColorList and circleColorList: the selected state is matched first, and the
     * empty set matches any other state.
     */
    private static final int[][] STATES = {
        new int[]{android.R.attr.state_selected},
        new int[]{}};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pathDecorLeft = new Path();
    private final Path pathDecorRight = new Path();

    private final ColorStateList bgColorList;
    private final ColorStateList accentColorList;
    private final ColorStateList circleColorList;
    private final Drawable icon;

    @ColorInt private final int accentColor;
    private final int leftDecorWidth;
    private final int leftDecorHeight;
    private final int rightDecorWidth;
    private final int circleRightMargin;

    /**
     * Sideways bulge of the curved split at mid-height; its sign picks the direction, and
     * setDecorFlip changes only the sign.
     */
    private int curveOffset;

    // cache
    private int accentDrawColor;
    /**
     * Written only by onStateChange and read by draw, so they stay 0 until the first state change
     * arrives.
     */
    private int bgDrawColor;
    private int circleDrawColor;

    @SuppressWarnings("deprecation")
    BgDrawable(
        Context context,
        @ColorInt int accentColor,
        @ColorInt int accentColorSelected
    ) {
      this.accentColor = accentColor;
      final Resources resources = context.getResources();
      this.leftDecorWidth = resources.getDimensionPixelSize(R.dimen.header_list_decor_left_width);
      this.leftDecorHeight = resources.getDimensionPixelSize(R.dimen.header_list_decor_left_height);
      this.rightDecorWidth = resources.getDimensionPixelSize(R.dimen.header_list_decor_right_width);
      this.circleRightMargin = resources.getDimensionPixelSize(R.dimen.header_list_decor_circle_margin);
      this.curveOffset = resources.getDimensionPixelSize(R.dimen.header_list_decor_curve_offset);

      this.bgColorList = ContextCompat.getColorStateList(context, R.color.list_header_bg);
      this.accentColorList = new ColorStateList(
          STATES, new int[]{accentColorSelected, accentColor});
      // mutate() keeps state changes made here from being shared with other drawables loaded from
      // the same resource.
      this.icon = ContextCompat
          .getDrawable(context, R.drawable.ic_header_list_expand_collapse).mutate();
      // The badge is filled with accentColor when selected and white otherwise.
      this.circleColorList = new ColorStateList(
          STATES, new int[]{accentColor, Color.WHITE});
    }

    void setDecorFlip(boolean state) {
      // Returns early when the sign already matches: true wants a non-positive offset, false a
      // positive one. Example: offset 12 with true passes, becomes -12 and the paths are rebuilt;
      // a second call with true returns here.
      if ((curveOffset > 0) != (state)) {
        return;
      }
      curveOffset = Math.abs(curveOffset) * (state ? -1 : 1);
      // Paths are only rebuilt in onBoundsChange, so it is called with the current bounds before
      // invalidating.
      onBoundsChange(getBounds());
      invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
      if (bounds.isEmpty()) {
        return;
      }

      pathDecorLeft.reset();
      pathDecorLeft.moveTo(bounds.left, bounds.top);
      pathDecorLeft.rLineTo(bounds.width() - rightDecorWidth, 0);
      // Relative cubic from the top of the split to its bottom: the second control point pushes
      // the edge sideways by curveOffset at half height, so positive offsets bow right and
      // negative ones bow left.
      pathDecorLeft.rCubicTo(0, 0, curveOffset, bounds.height() / 2, 0, bounds.height());
      pathDecorLeft.lineTo(bounds.left, bounds.height());
      pathDecorLeft.close();

      pathDecorRight.reset();
      // Starts from the right edge and uses the same curve, so the two shapes meet along the
      // split.
      pathDecorRight.moveTo(bounds.right, bounds.top);
      pathDecorRight.rLineTo(-rightDecorWidth, 0);
      pathDecorRight.rCubicTo(0, 0, curveOffset, bounds.height() / 2, 0, bounds.height());
      pathDecorRight.rLineTo(rightDecorWidth, 0);
      pathDecorRight.close();
    }

    @Override
    public void setAlpha(int alpha) {
      paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
      paint.setColorFilter(colorFilter);
    }

    @Override
    public void draw(Canvas canvas) {
      int w = getBounds().width();
      int h = getBounds().height();
      int center = h / 2;
      // draw bg
      paint.setColor(bgDrawColor);
      canvas.drawPath(pathDecorLeft, paint);
      // draw accent
      paint.setColor(accentColor);
      // Accent bar at the left edge, leftDecorHeight tall, centred vertically and clamped to the
      // bounds. Example: h 48 and height 20 give top 14 and bottom 34.
      canvas.drawRect(
          0,
          Math.max(0, center - leftDecorHeight / 2),
          Math.min(leftDecorWidth, w),
          Math.min(center + leftDecorHeight / 2, h),
          paint
      );

      // draw bg under circle
      paint.setColor(accentDrawColor);
      canvas.drawPath(pathDecorRight, paint);

      // draw icon background
      canvas.save();
      int iw = icon.getIntrinsicWidth();
      int ih = icon.getIntrinsicHeight();
      // Puts the icon's right edge circleRightMargin from the right, centred vertically; the
      // circle under it uses the icon width as its diameter.
      canvas.translate(w - circleRightMargin - iw, center - ih / 2);
      paint.setColor(circleDrawColor);
      canvas.drawCircle(iw / 2, ih / 2, iw / 2, paint);
      // draw icon
      icon.setBounds(0, 0, iw, ih);
      icon.draw(canvas);
      canvas.restore();
    }

    @Override
    protected boolean onStateChange(int[] state) {
      int cAccent = accentColorList.getColorForState(state, 0);
      int cBg = bgColorList.getColorForState(state, 0);
      int cCircle = circleColorList.getColorForState(state, 0);
      // icon.setState comes first in the chain, so the icon gets every new state; returning true
      // asks the host to redraw.
      if (icon.setState(state) ||
          cAccent != accentDrawColor ||
          cBg != bgDrawColor ||
          cCircle != circleDrawColor) {

        accentDrawColor = cAccent;
        bgDrawColor = cBg;
        circleDrawColor = cCircle;
        return true;
      }
      return false;
    }

    @Override
    public boolean isStateful() {
      return true;
    }

    @Override
    public int getOpacity() {
      return PixelFormat.OPAQUE;
    }
  }

}
