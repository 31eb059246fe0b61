/*
 * Lays out one template block as a vertical list of field views with dividers between them, headed
 * by the block name when it has one. It keeps its own list of TemplateView objects alongside the
 * Android children, so the model can reach the fields without the header. Enabling or disabling
 * the block also applies to every descendant, and minimize swaps in a thinner divider.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.utils.ViewUtils;
import ru.fenrivex.physical.ui.widgets.BlockHeaderView;
import ru.fenrivex.physical.ui.widgets.Minimizable;
import ru.cytanex.api.model.TemplateBlock;

public class TBlock extends LinearLayout implements TemplateViewBlock, Minimizable {

    /**
     * Holds field views only; the header is an Android child but is never put in this list, so
     * indexes here and in getChildAt differ by one when a header exists.
     */
    protected final List<TemplateView> views = new ArrayList<>(0);
    protected final TemplateModel model;
    protected final TemplateBlock block;

    public TBlock(Context context, TemplateModel model, TemplateBlock block) {
        super(context);

        this.model = model;
        this.block = block;

        setOrientation(VERTICAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);

        // A null or empty name adds no header, and the first field becomes the first child.
        if (!TextUtils.isEmpty(block.name)) {
            BlockHeaderView header = new BlockHeaderView(context);
            header.setTitle(block.name);
            addView(header);
        }

        // With SHOW_DIVIDER_MIDDLE, the divider goes only between children, never before the first
        // or after the last.
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_16dp_v));
    }

    @Override
    public final TemplateModel getModel() {
        return model;
    }

    @Override
    public final TemplateBlock getBlock() {
        return block;
    }

    @Override
    public void addView(TemplateView view) {
        // Adds to both the list and the layout; removeView below undoes both, so the two stay in
        // step.
        views.add(view);
        addView(view.getView());
    }

    @Override
    public void removeView(TemplateView view) {
        views.remove(view);
        removeView(view.getView());
    }

    @Override
    public List<TemplateView> getViews() {
        return views;
    }

    @Override
    public void setBlockVisible(boolean visible) {
        // Hiding uses GONE, so a hidden block takes no space; TAmount and TButton check this flag
        // in isViewVisible.
        if (isBlockVisible() != visible)
            setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean isBlockVisible() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // super.setEnabled alone would not reach the children, so the state is pushed down to
        // every descendant.
        ViewUtils.enableDescendants(this, enabled);
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return isEnabled();
    }

    @Override
    public void minimize() {
        // Only the spacing changes; there is no call that restores the 16dp divider.
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_4dp_v));
    }

}
