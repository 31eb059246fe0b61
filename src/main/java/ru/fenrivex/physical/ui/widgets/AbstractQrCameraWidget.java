package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import java.io.IOException;
import java.lang.ref.WeakReference;

import butterknife.ButterKnife;

/**
 * A camera view that scans QR (and, when asked, other 2D) codes and hands each code read to its
 * callback. The host forwards its lifecycle to it. The layout from {@link #getLayout} is inflated
 * and bound on construction.
 */
public abstract class AbstractQrCameraWidget extends FrameLayout {

    public interface Callback {
        void onResult(String code);
    }

    /** Also scan PDF417 and Aztec codes, not only QR. */
    protected boolean withSimpleCodes;
    protected WeakReference<Callback> callback;

    public AbstractQrCameraWidget(Context context) {
        super(context);
        setup();
    }

    public AbstractQrCameraWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public AbstractQrCameraWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public AbstractQrCameraWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    private void setup() {
        inflate(getContext(), getLayout(), this);
        ButterKnife.bind(this);
        initialize();
    }

    /** The host holds the callback; the widget keeps it weakly. */
    public void setCallback(Callback callback) {
        this.callback = callback == null ? null : new WeakReference<>(callback);
    }

    public void setWithSimpleCodes(boolean withSimpleCodes) {
        this.withSimpleCodes = withSimpleCodes;
    }

    public abstract void initialize();

    @LayoutRes
    protected abstract int getLayout();

    /** Starts (or resumes) scanning in a view of the given size. */
    public abstract void startScan(Point size, Bundle savedInstanceState) throws IOException;

    public abstract void stopScan();

    /** The formats to scan, as the scanner's flags. */
    protected abstract int getDesiredBarcodeFormats();

    /** Toggles the flashlight; answers whether it is on now. */
    public abstract boolean switchFlashlight();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();
}
