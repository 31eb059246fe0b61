/*
 * Horizontal carousel that lets the user choose an asset, such as a card, as a template field's
 * value. Callers load the list with setAssets and select an item by object or by index. The
 * field's value is the selected asset's id, and its pretty value is the asset's display text.
 * setValue maps a stored string back to an asset through is(value). Each selection change the
 * picker reports runs a ValueUpdater, which setUpdaterEnabled can switch off. The inner adapter
 * draws each asset as a card with its name, short number, balance and card-type icon, and the
 * selected position is highlighted. The picker never reports a validation error and has no payer
 * mode.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.carouselpicker.AbstractCarouselPickerAdapter;
import ru.fenrivex.physical.ui.widgets.carouselpicker.PmCarouselPicker;
import ru.fenrivex.physical.utils.Drawables;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class TCarouselAssetPicker extends PmCarouselPicker<Asset<?>> implements AssetPicker {
    public static final String TYPE_ACCOUNT_CAROUSEL = "type_account_carousel";

    private final TemplateModel model;
    private final TemplateViewBlock block;
    private final TemplateField field;

    /**
     * Built with 0 and triggered from the value-change listener registered in the constructor.
     */
    private final TemplateModel.ValueUpdater updater;

    private final CarouselAssetAdapter adapter;

    public TCarouselAssetPicker(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);

        // The adapter is created before the fields are set and is attached last, once the listener
        // exists.
        adapter = new CarouselAssetAdapter(context);

        this.model = model;
        this.block = block;
        this.field = field;

        updater = new TemplateModel.ValueUpdater(this, 0);

        addValueChangedListener(asset -> updater.update());
        setAdapter(adapter);
    }

    @Override
    public void setAssets(List<Asset<?>> assets) {
        setValues(assets);
    }

    @Override
    public void setSelectedAsset(Asset<?> asset) {
        setCurrentValue(asset);
    }

    /**
     * Selects by position in the current asset list rather than by object.
     */
    @Override
    public void setSelectedAsset(int selectedAsset) {
        setCurrentValue(selectedAsset);
    }

    @Override
    public List<Asset<?>> getAssets() {
        return getValues();
    }

    @Override
    public int getSelectedAssetIndex() {
        // Reads the position from the adapter's selection, and returns 0 when there is no adapter.
        return adapter != null ? adapter.getSelectedPosition() : 0;
    }

    @Override
    public Asset<?> getSelectedAsset() {
        return getCurrentValue();
    }

    @Override
    public void setupInitialValues() {
        setTitle(field.label);
        // The default is matched against assets that are already loaded, so setAssets must run
        // first for the default to be selected.
        setValue(model.getFieldDefaultValue(field));
    }

    @Override
    public void setPayerMode(boolean payerMode) {
        //do nothing
    }

    @Override
    public boolean isInPayerMode() {
        return false;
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
        // There is always a selection choice to accept, so validation passes and the error methods
        // below stay empty.
        return true;
    }

    @Override
    public void clearError() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void requestUserFocus() {
        requestFocus();
    }

    @Override
    public void setValue(String value) {
        List<Asset<?>> assets = getAssets();
        // With no asset list there is nothing to match against, and the current selection stays.
        if (assets != null) {
            // The first asset for which is(value) holds is selected.
            I.wrap(assets).maybi().first(asset -> asset.is(value)).then(this::setSelectedAsset);
        }
    }

    @Override
    public void setViewVisible(boolean visible) {
        if ((getVisibility() == View.VISIBLE) != visible) {
            setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        return block.isBlockVisible() && getVisibility() == View.VISIBLE;
    }

    @Override
    public String getValue() {
        Asset currentValue = getCurrentValue();
        // With nothing selected the value is "", so callers never get null.
        return currentValue == null ? "" : currentValue.id();
    }

    @Override
    public String getPrettyValue() {
        Asset currentValue = getCurrentValue();
        return currentValue == null ? "" : currentValue.display();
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

    private class CarouselAssetAdapter extends AbstractCarouselPickerAdapter<Asset<?>> {

        private final LayoutInflater inflater;

        public CarouselAssetAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public long getItemId(int position) {
            // For items of view type 0 the position is used as the id, and any other item uses the
            // asset's hashCode, so ids follow the asset rather than its place.
            return getItemViewType(position) == 0 ?
                    position : items.get(position).hashCode();
        }

        @Override
        protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
            return new CarouselAssetHolder(inflater.inflate(R.layout.item_carousel_picker, parent, false));
        }

        @Override
        protected void bind(RecyclerView.ViewHolder holder, int position) {
            final Asset asset = items.get(position);
            final CarouselAssetHolder cardHolder = (CarouselAssetHolder) holder;
            // The selected position is drawn white and every other card uses the white_alpha color
            // resource.
            cardHolder.cvLayout.setCardBackgroundColor(position == selected ?
                    Color.WHITE : getResources().getColor(R.color.white_alpha));
            cardHolder.tvName.setText(asset.name());
            cardHolder.tvNumber.setText(asset.displayShort());
            cardHolder.tvBalance.setText(asset.formattedBalance());

            // A non-card asset keeps icon 0, so setImageResource clears the logo image.
            int icon = 0;
            if (asset instanceof CardAsset) {
                Card card = ((CardAsset) asset).value();
                icon = Drawables.getCardTypeIcon(card.type);
                // Both logo views are set on every bind because holders are recycled and would
                // otherwise keep the previous item's visibility.
                if (card.isEck) {
                    cardHolder.bigLogo.setVisibility(View.GONE);
                    cardHolder.eckLogo.setVisibility(View.VISIBLE);
                } else {
                    cardHolder.bigLogo.setVisibility(View.VISIBLE);
                    cardHolder.eckLogo.setVisibility(View.GONE);
                }
            } else {
                cardHolder.bigLogo.setVisibility(View.VISIBLE);
                cardHolder.eckLogo.setVisibility(View.GONE);
            }

            cardHolder.ivAssetLogo.setImageResource(icon);
        }

        private class CarouselAssetHolder extends RecyclerView.ViewHolder {

            private final CardView cvLayout;
            private final TextView tvName;
            private final TextView tvNumber;
            private final TextView tvBalance;
            private final ImageView ivAssetLogo;
            private final View bigLogo;
            private final View eckLogo;

            public CarouselAssetHolder(View itemView) {
                super(itemView);
                // Each view is looked up once per inflated item, and bind reuses these references.
                cvLayout = itemView.findViewById(R.id.cvLayout);
                tvName = itemView.findViewById(R.id.tvName);
                tvNumber = itemView.findViewById(R.id.tvNumber);
                tvBalance = itemView.findViewById(R.id.tvBalance);
                ivAssetLogo = itemView.findViewById(R.id.ivAssetLogo);
                bigLogo = itemView.findViewById(R.id.bigLogo);
                eckLogo = itemView.findViewById(R.id.eckLogoLayout);
            }
        }
    }
}
