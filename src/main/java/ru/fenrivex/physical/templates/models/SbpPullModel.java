/*
 * Builds a form for an SBP pull transfer in one of two layouts, chosen by the enabled flag. When
 * enabled, it shows an account carousel, a bank combo, an amount and a purpose edit; otherwise it
 * shows an info message and settings and cancel buttons. Builder.build creates the blocks and
 * fields through TemplateBuilder and passes them, with the assets and defaultValues, to the
 * private constructor. The onLayoutCreated and onPostInitialized overrides then look up views by
 * field name, so those names must match the fields built for the active layout. Button clicks
 * reach every registered listener as a "clicked" value change, and getPaymentObject gathers the
 * entered values into an auto-saved petition request.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TButton;
import ru.fenrivex.physical.templates.views.TCarouselAssetPicker;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;

import spike.utils.ResUtils;

public class SbpPullModel extends AbstractTransferTemplateModel implements View.OnClickListener {

    public static final String PETITION_CODE = "sbp_pull";
    public static final String SELECTED_BANK_FIELD = "selectedBankId";
    public static final String BUTTON_SETTINGS = "settings";
    public static final String BUTTON_CANCEL = "cancel";
    /**
     * Name of the info field shown when transfers are not allowed; it is also the defaultValues
     * key that carries the message text.
     */
    private static final String NOT_ALLOWED = "header";
    public static final String ACCOUNT_FIELD = "account";
    private static final String PURPOSE_FIELD = "purpose";
    /**
     * Fixed at construction and decides which of the two field sets exists, so each branch of
     * onLayoutCreated only touches views of its own set.
     */
    private final boolean enabled;

    /**
     * Private, so instances come from Builder.build; besides the base setup it registers a binder
     * that hands the given assets to the AssetPicker view of the account field.
     */
    private SbpPullModel(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks,
                         List<TemplateField> fields,
                         boolean enabled, Bundle defaultValues) {
        super(context, assets, blocks, fields, defaultValues);
        this.enabled = enabled;
        //номер счета выбирается с помощью вьюхи
        dataBinders.put(ACCOUNT_FIELD, (m, tv) -> ((AssetPicker) tv).setAssets(assets));
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        if(!enabled) {
            // Both buttons get this model as click listener; settings uses the accent colour and
            // cancel uses grey.
            setupButton(BUTTON_SETTINGS, R.color.colorAccent);
            setupButton(BUTTON_CANCEL, R.color.grey);
            setupErrMessage();
        } else {
            TCombo tb = (TCombo) getViewByFieldName(SELECTED_BANK_FIELD);
            tb.setVisibilityFlags(7);
            tb.setSelectionText(getContext().getString(R.string.me2me_source_bank));
            tb.setTextNotSelected(getContext().getString(R.string.me2me_settings_allowed_selection));
            tb.setSearchMode(true);
            tb.setIconEnabled(false);

            // The amount view is then pointed at ACCOUNT_FIELD through setAssetFieldName, linking
            // it to the account chosen in this carousel.
            TCarouselAssetPicker ap = (TCarouselAssetPicker) getViewByFieldName(ACCOUNT_FIELD);
            ap.setTitle(getContext().getString(R.string.me2me_account));
            ap.setPayerMode(false);

            ((TAmount) getViewByFieldName("amount"))
                    .setAssetFieldName(ACCOUNT_FIELD);
            ((TEdit)getViewByFieldName(PURPOSE_FIELD)).setIconEnabled(false);
        }
    }

    @Override
    protected void onPostInitialized() {
        TCarouselAssetPicker tCarouselAssetPicker = (TCarouselAssetPicker) getViewByFieldName(ACCOUNT_FIELD);
        // If an account is already selected when initialization ends, the carousel stops accepting
        // user interaction. The null checks make this step do nothing when the view or selection
        // is absent.
        if(tCarouselAssetPicker != null && tCarouselAssetPicker.getSelectedAsset() != null) {
            tCarouselAssetPicker.setUserInteractionEnabled(false);
        }

        TemplateView purpose = getViewByFieldName(PURPOSE_FIELD);
        if(purpose != null) ((TEdit)purpose)
                .getEditText()
                .setHint(R.string.me2me_purpose_hint);
    }

    private void setupButton(String field, int bgColor) {
        TButton button = (TButton) getViewByFieldName(field);
        button.setOnClickListener(this);
        button.setBackgroundColor(getContext().getResources().getColor(bgColor));
    }

    private void setupErrMessage() {
        TInfo info = (TInfo) getViewByFieldName(NOT_ALLOWED);
        info.getHeader().setTextColor(getContext().getResources().getColor(R.color.colorSecondary));
        info.getContent().setTextColor(getContext().getResources().getColor(R.color.grey_light));
        // Only the left margin changes, to 16dp converted to pixels; the other margins are kept.
        // The same LayoutParams object is then given to both header and content, so they share it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) info.getHeader().getLayoutParams();
        layoutParams.setMargins(ResUtils.dp2px(getContext(), 16), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        info.getHeader().setLayoutParams(layoutParams);
        info.getContent().setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Listeners tell settings from cancel only by the field name; the value is always the
        // literal "clicked".
        String fieldName = ((TButton) v).getField().name;
        for (TemplateModel.EventListener listener : mEventListeners) {
            listener.onFieldValueChanged(fieldName, "clicked");
        }
    }

    @Override
    protected Set<String> getExcludedInfoFields(){
        // Adds the account field to the set returned by the base class before returning it.
        Set<String> excludedInfo = super.getExcludedInfoFields();
        excludedInfo.add(ACCOUNT_FIELD);
        return excludedInfo;
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    public Asset<?> getSelectedAsset(){
        return ((AssetPicker) getViewByFieldName(ACCOUNT_FIELD)).getSelectedAsset();
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest object = new PetitionsSaveRequest();
        object.autoSave = true;
        object.itemCode = PETITION_CODE;
        // Double-brace map whose initializer runs at construction and calls the model's own
        // getters. The account key is added only when an asset is selected, so it is absent
        // otherwise. Amount, purpose and bank are put whatever they hold, and the bank value is
        // read from the combo view.
        object.fields = new HashMap<String, Object>() {
            {
                put("amount", getFieldValue("amount"));
                if(getSelectedAsset() != null) put(ACCOUNT_FIELD, getSelectedAsset().accountNumber());
                put(PURPOSE_FIELD, getFieldValue(PURPOSE_FIELD));
                put(SELECTED_BANK_FIELD, getViewByFieldName(SELECTED_BANK_FIELD).getValue());
            }
        };
        return object;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static final class Builder extends AbstractTemplateModel.Builder<SbpPullModel> {

        /**
         * Filled only by setBankList. Each call appends, so calling it twice keeps the banks from
         * both lists.
         */
        private final List<TemplateControl.Item> bankList = new ArrayList<>();
        private boolean enabled;
        private List<Asset<?>> assets = new ArrayList<>();

        public Builder(Context context) {
            super(context);
        }

        public Builder setAssets(List<Asset<?>> assets) {
            this.assets = assets;
            return this;
        }

        public Builder setBankList(List<SbpBankInfo> bankList) {
            // A null or empty list leaves the collected banks unchanged.
            if(bankList != null && !bankList.isEmpty()) {
                for (SbpBankInfo bankInfo : bankList) {
                    // Each bank becomes a combo item whose key is bankId and whose label is
                    // bankName.
                    this.bankList.add(new TemplateControl.Item(bankInfo.bankId, bankInfo.bankName));
                }
            }
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @Override
        public SbpPullModel build() {
            TemplateBuilder templateBuilder = new TemplateBuilder(context);

            if(enabled) {
                // Block 0 holds the account, bank and amount controls, and block 1 holds the
                // purpose edit.
                templateBuilder
                        .addBlock(0)
                        .addAccountCarousel(ACCOUNT_FIELD, R.string.me2me_account)
                        .addComboNoKey(SELECTED_BANK_FIELD, R.string.me2me_source_bank, bankList)
                        .addAmountEdit()
                        .buildBlock()
                        .addBlock(1)
                        .addEdit(PURPOSE_FIELD, "string", R.string.me2me_purpose, R.string.me2me_purpose_nullable)
                        .buildBlock();
            } else {
                // The message goes into the builder's defaultValues under the info field name,
                // giving the info view its text beneath the title.
                defaultValues.putString(NOT_ALLOWED, context.getString(R.string.sbp_transfer_not_allowed_message));
                templateBuilder
                        .addBlock(0)
                        .addInfo(NOT_ALLOWED, R.string.sbp_transfer_not_allowed_title, 0)
                        .addButton(BUTTON_SETTINGS, R.string.settings_title)
                        .addButton(BUTTON_CANCEL, R.string.cancel)
                        .buildBlock();
            }
            // build runs before getBlocks and getFields are read into the new model.
            templateBuilder.build();

            return new SbpPullModel(context, assets, templateBuilder.getBlocks(),
                    templateBuilder.getFields(), enabled, defaultValues);
        }
    }
}
