/*
 * View that draws max equally spaced gray circles, filled for indices below progress and outlined
 * for the rest; both setters request a redraw.
 */
package spike.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of {@code max} dots, of which the first {@code progress} are filled (PIN digits
 * entered); the others are drawn as rings.
 */
public class Indicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max;
    private int progress;

    public Indicator(Context context) {
        this(context, null);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF808080);
        // A stroke of one density unit keeps the rings' outline the same width in dp on every
        // screen.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Also keeps the division by max below from running with zero.
        if (max <= 0) {
            return;
        }
        // Each dot gets an equal slot; width 400, max 4 and height 40 give step 100 and radius
        // min(100, 40) / 4 = 10, with centers at 50, 150, 250 and 350.
        float step = (float) getWidth() / max;
        float radius = Math.min(step, getHeight()) / 4f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < max; i++) {
            paint.setStyle(i < progress ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(step * i + step / 2f, cy, radius, paint);
        }
    }
}
