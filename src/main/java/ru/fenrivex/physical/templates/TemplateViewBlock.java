package ru.fenrivex.physical.templates;

import android.view.View;

import java.util.List;

import ru.cytanex.api.model.TemplateBlock;

/**
 * View of one template block: holds the views of the block's fields.
 */
public interface TemplateViewBlock extends UserInteractive {
    TemplateModel getModel();

    TemplateBlock getBlock();

    void addView(TemplateView view);

    void removeView(TemplateView view);

    List<TemplateView> getViews();

    void setBlockVisible(boolean visible);

    boolean isBlockVisible();

    View getView();
}
