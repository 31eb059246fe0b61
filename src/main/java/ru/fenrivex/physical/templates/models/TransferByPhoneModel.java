/*
 * Builds a transfer-by-phone petition form with a payer asset carousel, a payee phone field and an
 * amount. The Builder always creates a default bundle and maps payer.account onto the carousel's
 * field key. The constructor binds the asset list to the carousel through a data binder.
 * onLayoutCreated caches the carousel and phone views and sets a phone value formatter.
 * getPaymentObject and getEditPaymentTemplate read from those cached views, so they need the
 * layout to exist first.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TPhoneEdit;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class TransferByPhoneModel extends AbstractTransferTemplateModel {
	public static class Builder extends AbstractTemplateModel.Builder<TransferByPhoneModel> {

		private List<Asset<?>> assets;

		public Builder(Context context) {
			super(context);
		}

		public void setAssets(List<Asset<?>> accountAssets) {
			this.assets = accountAssets;
		}

		@Override
		public TransferByPhoneModel build() {
			// Ensures a bundle so that the payer.account lookup below and the model both get
			// non-null defaults.
			if (defaultValues == null) {
				defaultValues = new Bundle();
			}
			if (defaultValues.containsKey("payer.account")) {
				defaultValues.putString(FIELD_PAYER_CARD, defaultValues.getString("payer.account"));
			}

			TemplateBuilder.BlockBuilder templateBuilder = new TemplateBuilder(context)
					.addBlock(0)
					.addAccountCarousel(FIELD_PAYER_CARD, R.string.asset_picker_payer_any)
					.addEdit(FIELD_PAYEE_PHONE, "phone", R.string.client_transfer_phone_field, 0, Rules.notEmpty(context))
					.addAmountEdit("amount", R.string.payments_amount, 0);
			TemplateBuilder builder = templateBuilder.buildBlock();

			builder.build();
			return new TransferByPhoneModel(context, assets, builder.getBlocks(), builder.getFields(), defaultValues);
		}
	}

	public static final String FIELD_PAYER_ACCOUNT = "payerAccount";
	public static final String FIELD_PAYEE_PHONE = "payeePhone";

	public static final String PETITION_CODE = "card_by_phone_transfer";

	private static final String FIELD_PURPOSE = "purpose";
	private static final String FIELD_PRIORITY = "priority";
	private static final String FIELD_CURRENCY = "currency";
	private static final String FIELD_PAYER_CARD = "payerCard";
	private static final String FIELD_ORDER_DATE = "orderDate";

	private TPhoneEdit fieldPhone;
	private AssetPicker fieldCard;

	private TransferByPhoneModel(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
		super(context, assets, blocks, fields, defaultValues);
		// Registered so that the asset list reaches the carousel view when data is bound to it.
		dataBinders.put(FIELD_PAYER_CARD, (model, view) -> ((AssetPicker) view).setAssets(assets));
	}

	@Override
	protected Set<String> getExcludedInfoFields() {
		Set<String> excludedFields = super.getExcludedInfoFields();
		// Unlike the card transfer, only the carousel is excluded here; the payee field stays in
		// the info fields.
		excludedFields.add(FIELD_PAYER_CARD);
		return excludedFields;
	}

	@Override
	public Asset<?> getSelectedAsset() {
		return fieldCard.getSelectedAsset();
	}

	@Override
	public boolean isRequestPetitionInfo() {
		return true;
	}

	@Override
	protected void onLayoutCreated(ViewGroup rootView) {
		// These cached views are what getSelectedAsset, getPaymentObject and
		// getEditPaymentTemplate use.
		fieldCard = (AssetPicker) getViewByFieldName(FIELD_PAYER_CARD);
		fieldPhone = (TPhoneEdit) getViewByFieldName(FIELD_PAYEE_PHONE);
		// The formatter is built with its flag set to true and applied to the phone view before
		// setupEditHints runs.
		PmPhoneEditField.ValueFormatter formatter = new PmPhoneEditField.ValueFormatter(true);
		fieldPhone.setValueFormatter(formatter);
		fieldPhone.setIcon(R.drawable.ic_field_other);
		setupEditHints();
	}

	@Override
	public String getPetitionCode() {
		return PETITION_CODE;
	}

	@Override
	public PetitionsSaveRequest getPaymentObject() {
		// Uses the same fixed purpose, priority "5" and orderDate "auto" as the card transfer.
		// Payer details are added only when an asset is selected, and the payee phone is always
		// added from the phone view's value.
		PetitionsSaveRequest paymentSaveRequest = new PetitionsSaveRequest();
		paymentSaveRequest.itemCode = PETITION_CODE;

		paymentSaveRequest.fields = new HashMap<>();
		paymentSaveRequest.fields.put(FIELD_PURPOSE, getContext().getString(R.string.card_transfer_purpose));
		paymentSaveRequest.fields.put("amount", getAmount());
		paymentSaveRequest.fields.put(FIELD_PRIORITY, "5");
		paymentSaveRequest.fields.put(FIELD_ORDER_DATE, "auto");
		Asset<?> selectedAsset = getSelectedAsset();
		if (selectedAsset != null) {
			paymentSaveRequest.fields.put(FIELD_PAYER_CARD, selectedAsset.id());
			paymentSaveRequest.fields.put(FIELD_CURRENCY, selectedAsset.currency());
			paymentSaveRequest.fields.put(FIELD_PAYER_ACCOUNT, selectedAsset.accountNumber());
		}
		paymentSaveRequest.fields.put(FIELD_PAYEE_PHONE, fieldPhone.getValue());
		return paymentSaveRequest;
	}

	@Override
	public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
		// Starts from the superclass template and overrides only the petition code and the payee
		// phone; this relies on that template already having a payee object.
		EditPaymentTemplateRequest.Template paymentTemplate = super.getEditPaymentTemplate();
		paymentTemplate.codePetition = PETITION_CODE;
		paymentTemplate.payee.phone = fieldPhone.getValue();

		return paymentTemplate;
	}
}
