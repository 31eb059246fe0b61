/*
 * Creates the views of a template model: one view per field, a container per block, and asset
 * pickers for payer fields in plain or carousel form, each tied to the model and its parent block.
 */
package ru.fenrivex.physical.templates;

import android.content.Context;

import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public interface TemplateViewFactory {
    TemplateView createView(Context context, TemplateModel model, TemplateViewBlock parent,
                            TemplateField field);

    TemplateViewBlock createBlock(Context context, TemplateModel model, TemplateBlock block);

    AssetPicker createPayerView(Context context, TemplateModel model, TemplateViewBlock parent,
                                TemplateField field);

    AssetPicker createCarouselPayerView(Context context, TemplateModel model,
                                        TemplateViewBlock parent, TemplateField field);
}
