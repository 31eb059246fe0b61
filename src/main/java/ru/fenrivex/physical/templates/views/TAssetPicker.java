/*
 * Binds a PmAssetPicker widget to a template field. The asset list, the selection and errors go
 * through the widget, while getValue reports the selected asset's id and setValue looks an asset
 * up by id in the current list. Selection changes reported by the widget reach the model through a
 * ValueUpdater, which setUpdaterEnabled switches. If no assets are set yet, setupInitialValues
 * selects nothing, because setValue only searches the current list.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmAssetPicker;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

/**
 * Spinner of assets for "acc_combo"/"card_combo" fields. The field value is the selected asset's id,
 * and the pretty value its display() string.
 */
public class TAssetPicker extends PmAssetPicker implements AssetPicker {

    private final TemplateModel model;
    private final TemplateViewBlock block;
    private final TemplateField field;

    /**
     * Shared by the change listener and setUpdaterEnabled, so both act on the same notifier.
     */
    private final TemplateModel.ValueUpdater updater;

    public TAssetPicker(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = field;
        updater = new TemplateModel.ValueUpdater(this, 0);
        // Routes the widget's change events to the model through the shared updater.
        addValueChangedListener(asset -> updater.update());
    }

    @Override
    public void setAssets(List<Asset<?>> assets) {
        setItems(assets);
    }

    @Override
    public List<Asset<?>> getAssets() {
        return getItems();
    }

    @Override
    public void setSelectedAsset(Asset<?> asset) {
        setCurrentValue(asset);
    }

    @Override
    public void setSelectedAsset(int selectedAsset) {
        setCurrentValue(selectedAsset);
    }

    @Override
    public int getSelectedAssetIndex() {
        return getSelectedItemIndex();
    }

    @Override
    public Asset<?> getSelectedAsset() {
        return getCurrentValue();
    }

    @Override
    public void setupInitialValues() {
        // An absent or empty label leaves the widget's own title in place.
        if (field.label != null && !field.label.isEmpty()) {
            setCustomTitle(field.label);
        }
        // The default value is treated as an asset id; when it matches no asset, the current
        // selection is left as it is.
        setValue(model.getFieldDefaultValue(field));
    }

    @Override
    public TemplateModel getModel() {
        return model;
    }

    @Override
    public TemplateField getField() {
        return field;
    }

    @Override
    public TemplateViewBlock getParentViewBlock() {
        return block;
    }

    @Override
    public boolean validate() {
        // Only the model's rule for this field is applied; the picker adds no checks of its own.
        return model.validateField(this);
    }

    @Override
    public void clearError() {
        setError(null);
    }

    @Override
    public void showError(String message) {
        setError(message);
    }

    @Override
    public void requestUserFocus() {
        requestFocus();
    }

    @Override
    public void setValue(String value) {
        List<Asset<?>> assets = getAssets();
        // Selects the first asset with this id; with no match the selection stays.
        if (assets != null && value != null) {
            I.wrap(assets).maybi().first(asset -> asset.is(value)).then(this::setSelectedAsset);
        }
    }

    @Override
    public void setViewVisible(boolean visible) {
        // Visibility changes only when it differs, and hiding uses GONE, so the field takes no
        // space.
        if ((getVisibility() == View.VISIBLE) != visible) {
            setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        // A field inside a hidden block counts as hidden even when its own visibility is VISIBLE.
        return block.isBlockVisible() && getVisibility() == View.VISIBLE;
    }

    @Override
    public String getValue() {
        Asset<?> value = getCurrentValue();
        // No selection gives "" rather than null.
        return value == null ? "" : value.id();
    }

    @Override
    public String getPrettyValue() {
        Asset<?> value = getCurrentValue();
        return value == null ? "" : value.display();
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
    public void setUpdaterEnabled(Boolean enabled) {
        updater.setEnabled(enabled);
    }

    @Override
    public void onFieldValueChanged(String fieldName, String newValue) {
    }

    @Override
    public View getView() {
        return this;
    }
}
