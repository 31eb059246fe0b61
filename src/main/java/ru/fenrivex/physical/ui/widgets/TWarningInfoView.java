/*
 * A variant of the TInfo template view that keeps the parent's behaviour and changes only the
 * layout it inflates.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.cytanex.api.model.TemplateField;

public class TWarningInfoView extends TInfo {
    /**
     * Public constant naming this widget kind as a string.
     */
    public static final String TYPE = "warning_info";

    public TWarningInfoView(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context, model, block, field);
    }

    @Override
    protected int setupLayout() {
        return R.layout.widget_info_box;
    }
}
