/*
 * Text view that animates its own layout height between 0 and the height its text needs at the
 * parent's width. expand and collapse each replace the running ValueAnimator and scale the
 * duration by how much height is left to cover. Every animated value is written into the layout
 * params before requesting layout, and collapse finishes by hiding the view with GONE. The parent
 * must be a View and the layout params must be MarginLayoutParams, because getPredictedMaxHeight
 * casts both.
 */
package ru.fenrivex.physical.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

public class CollapsingTextView extends AppCompatTextView {
    private enum AnimatorState {
        EXPANDING,
        COLLAPSING,
        IDLE
    }

    /**
     * Holds the direction of the running animation. It goes back to IDLE when a collapse reaches 0
     * or an expand starts from a height below 1.
     */
    AnimatorState state = AnimatorState.IDLE;
    ValueAnimator animator;

    public CollapsingTextView(Context context) {
        this(context, null);
    }

    public CollapsingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void expand(int duration) {
        int oldHeight = getLayoutParams().height;
        // A negative height is a MATCH_PARENT or WRAP_CONTENT constant. Replacing it with the
        // measured height lets the animation start from real pixels.
        if (oldHeight < 0 && getVisibility() == VISIBLE) { // layout constant while shown: start from the real height
            oldHeight = getHeight();
            getLayoutParams().height = oldHeight;
        }

        int newHeight = getPredictedMaxHeight(); // new height

        // Example: a duration of 300 going from 50 px towards 200 px runs 300·(1−50/200) = 225 ms.
        int realDuration = (int) (duration * (1f - (float) oldHeight / newHeight));    // scale duration by the remaining height

        // Cancelling stops a running collapse before its listener can set the height again or hide
        // the view.
        if (animator != null) animator.cancel(); // if after prev collapse

        // Starts from at least 1 px, so a fully collapsed view has a height to grow from.
        if (getLayoutParams().height < 1) {
            getLayoutParams().height = 1;
            state = AnimatorState.IDLE;
        }

        // Made visible before the first frame so that the growing height shows on screen.
        super.setVisibility(VISIBLE); // MAKE VISIBLE

        animator = ValueAnimator.ofInt(getLayoutParams().height, newHeight);
        animator.addUpdateListener(valueAnimator -> {
            getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
            this.requestLayout();
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(realDuration);
        animator.start();
        state = AnimatorState.EXPANDING;
    }

    public void collapse(int duration) {
        int oldHeight = getHeight();
        int newHeight = 0;

        // Example: collapsing from 100 px when the full height is 200 px, with a duration of 300,
        // runs 150 ms.
        int realDuration = (int) (duration * ((float) oldHeight / this.getPredictedMaxHeight())); // correct duration if anim was interrupted

        if (animator != null) animator.cancel();

        animator = ValueAnimator.ofInt(oldHeight, newHeight);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            // Once the value drops below 1 the view is set to GONE, so it takes no space.
            if ((int) valueAnimator.getAnimatedValue() < 1){ // 0 state
                super.setVisibility(View.GONE);
                state = AnimatorState.IDLE;
            }

            getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
            this.requestLayout();
        });
        animator.setInterpolator(new  DecelerateInterpolator());
        animator.setDuration(realDuration);
        animator.start();

        state = AnimatorState.COLLAPSING;
    }

    private int getPredictedMaxHeight() {
        // The width is the parent's width minus this view's horizontal margins, given as EXACTLY.
        // The height is UNSPECIFIED, so the text can report all the lines it needs.
        int parentWidthSpec = MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth() - ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin - ((ViewGroup.MarginLayoutParams) getLayoutParams()).rightMargin, MeasureSpec.EXACTLY);
        int parentHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        // measure overwrites this view's measured size until the next layout pass.
        measure(parentWidthSpec, parentHeightSpec);

        return getMeasuredHeight();
    }


}
