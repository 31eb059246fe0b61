package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.StringRes;

/**
 * Loading / content / error / empty: a frame whose own children are the content, with a progress,
 * an error and an empty layer on top; one of the four is shown at a time. The error and empty
 * layers show their text and a reload button when a listener is set for it.
 */
public class PmLceLayout extends FrameLayout {

    private static final String RELOAD = "Повторить";

    private LinearLayout progressLayer;
    private TextView progressText;
    private LinearLayout errorLayer;
    private TextView errorText;
    private Button errorReload;
    private LinearLayout emptyLayer;
    private TextView emptyText;
    private Button emptyReload;
    private int layersGravity = Gravity.CENTER;
    /** Content views this layout hid to show a layer; showContent shows them again. */
    private final List<View> hiddenContent = new ArrayList<>();

    public PmLceLayout(Context context) {
        super(context);
        init();
    }

    public PmLceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PmLceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressLayer = newLayer();
        progressLayer.addView(new ProgressBar(getContext()));
        progressText = newText(progressLayer);

        errorLayer = newLayer();
        errorText = newText(errorLayer);
        errorReload = newButton(errorLayer);

        emptyLayer = newLayer();
        emptyText = newText(emptyLayer);
        emptyReload = newButton(emptyLayer);
    }

    private LinearLayout newLayer() {
        LinearLayout layer = new LinearLayout(getContext());
        layer.setOrientation(LinearLayout.VERTICAL);
        layer.setGravity(layersGravity);
        layer.setVisibility(GONE);
        // a layer over the content takes the touches meant for it
        layer.setClickable(true);
        return layer;
    }

    private TextView newText(LinearLayout layer) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setVisibility(GONE);
        layer.addView(text);
        return text;
    }

    private Button newButton(LinearLayout layer) {
        Button button = new Button(getContext());
        button.setText(RELOAD);
        button.setVisibility(GONE);
        layer.addView(button);
        return button;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachLayers();
    }

    private void attachLayers() {
        if (progressLayer.getParent() != null) {
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(progressLayer, params);
        addView(errorLayer, new LayoutParams(params));
        addView(emptyLayer, new LayoutParams(params));
    }

    /** Adds a content view at the given index, beneath the progress, error and empty layers. */
    public void addLayer(int index, View view) {
        addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Where the layers' text and buttons sit (a {@link Gravity} value); centered by default. */
    public void setLayersGravity(int gravity) {
        layersGravity = gravity;
        progressLayer.setGravity(gravity);
        errorLayer.setGravity(gravity);
        emptyLayer.setGravity(gravity);
    }

    public void showContent() {
        show(null);
    }

    public void showProgress() {
        setText(progressText, null);
        show(progressLayer);
    }

    public void showProgress(@StringRes int messageId) {
        setText(progressText, getContext().getString(messageId));
        show(progressLayer);
    }

    public void showError(String message) {
        setText(errorText, message);
        show(errorLayer);
    }

    public void showError(@StringRes int messageId) {
        showError(getContext().getString(messageId));
    }

    public void showEmpty(@StringRes int messageId) {
        setText(emptyText, getContext().getString(messageId));
        show(emptyLayer);
    }

    /** Reload from both the error and the empty layer. */
    public void setOnReloadClickListener(View.OnClickListener listener) {
        setOnErrorReloadClickListener(listener);
        setOnEmptyReloadClickListener(listener);
    }

    public void setOnErrorReloadClickListener(View.OnClickListener listener) {
        setListener(errorReload, listener);
    }

    public void setOnEmptyReloadClickListener(View.OnClickListener listener) {
        setListener(emptyReload, listener);
    }

    /** Reload from the empty layer, its button saying {@code buttonText}. */
    public void setOnEmptyReloadClickListener(String buttonText, View.OnClickListener listener) {
        emptyReload.setText(buttonText);
        setOnEmptyReloadClickListener(listener);
    }

    private static void setListener(Button button, View.OnClickListener listener) {
        button.setOnClickListener(listener);
        button.setVisibility(listener != null ? VISIBLE : GONE);
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text != null && text.length() > 0 ? VISIBLE : GONE);
    }

    /**
     * Shows one layer (null: the content) and hides the others. Hiding the content leaves the
     * content views that were already hidden as they are.
     */
    private void show(View layer) {
        attachLayers();
        progressLayer.setVisibility(layer == progressLayer ? VISIBLE : GONE);
        errorLayer.setVisibility(layer == errorLayer ? VISIBLE : GONE);
        emptyLayer.setVisibility(layer == emptyLayer ? VISIBLE : GONE);
        if (layer == null) {
            for (View view : hiddenContent) {
                view.setVisibility(VISIBLE);
            }
            hiddenContent.clear();
            return;
        }
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            boolean isLayer = child == progressLayer || child == errorLayer || child == emptyLayer;
            if (!isLayer && child.getVisibility() == VISIBLE) {
                child.setVisibility(INVISIBLE);
                hiddenContent.add(child);
            }
        }
    }
}
