/*
 * Builds a card-to-card transfer petition form with a payer asset carousel, a payee card number
 * and an amount. Before building the layout, the Builder remaps incoming default keys
 * (destination_pan, and payer.account or source_pan) onto the form's field names. The constructor
 * binds the asset list to the carousel. After layout, a masked payee PAN from the defaults fills
 * the card field when that field is empty, and validateFields requires the entered number to equal
 * it. getPetitionObject and getEditPaymentTemplate read the same views to produce the save request
 * and the editable template.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TCardEdit;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class TransferByCardModel extends AbstractCustomPetitionModel {
	public static class Builder extends AbstractTemplateModel.Builder<TransferByCardModel> {
		public static final String VALUE_DESTINATION_PAN = "destination_pan";
		private static final String VALUE_SOURCE_PAN = "source_pan";

		private List<Asset<?>> assets;

		public Builder(Context context) {
			super(context);
		}

		public void setAssets(List<Asset<?>> accountAssets) {
			this.assets = accountAssets;
		}

		@Override
		public TransferByCardModel build() {
			// With no defaults, nothing is remapped and null is passed on to the model.
			if (defaultValues != null) {
				defaultValues.putString(FIELD_AMOUNT, defaultValues.getString(FIELD_AMOUNT));
				// Copies destination_pan into the payee card key; when destination_pan is absent,
				// that key is set to null.
				defaultValues.putString(FIELD_PAYEE_CARD_PAN, defaultValues.getString(VALUE_DESTINATION_PAN));
				// payer.account takes precedence over source_pan when both are present.
				if (defaultValues.containsKey("payer.account")) {
					defaultValues.putString(FIELD_PAYER_CARD, defaultValues.getString("payer.account"));
				}
				else if (defaultValues.containsKey(VALUE_SOURCE_PAN)) {
					defaultValues.putString(FIELD_PAYER_CARD, defaultValues.getString(VALUE_SOURCE_PAN));
				}
			}

			TemplateBuilder.BlockBuilder templateBuilder = new TemplateBuilder(context)
					.addBlock(0)
					.addAccountCarousel(FIELD_PAYER_CARD, R.string.asset_picker_payer_any)
					.addCardEdit(FIELD_PAYEE_CARD_PAN, R.string.client_transfer_card_field, Rules.notEmpty(context))
					.addAmountEdit(FIELD_AMOUNT, R.string.payments_amount, 0);
			TemplateBuilder builder = templateBuilder.buildBlock();

			builder.build();
			return new TransferByCardModel(context, assets, builder.getBlocks(), builder.getFields(), defaultValues);
		}
	}

	public static final String PETITION_CODE = "card_transfer";

	public static final String PAYEE_CARD_MASKED_PAN = "payee.card.maskedPan";

	private static final String FIELD_PAYER_ACCOUNT = "payerAccount";
	private static final String FIELD_PURPOSE = "purpose";
	private static final String FIELD_AMOUNT = "amount";
	private static final String FIELD_PRIORITY = "priority";
	private static final String FIELD_CURRENCY = "currency";
	private static final String FIELD_PAYER_CARD = "payerCard";
	public static final String FIELD_PAYEE_CARD_PAN = "payeeCardPan";
	private static final String FIELD_ORDER_DATE = "orderDate";
	
	private TCardEdit fieldCardPan;
	private AssetPicker fieldCard;

	private TransferByCardModel(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
		super(context, assets, blocks, fields, defaultValues);
		// Registered so that the asset list reaches the carousel view when data is bound to it.
		dataBinders.put(FIELD_PAYER_CARD, (model, view) -> ((AssetPicker) view).setAssets(assets));
	}

	@Override
	protected Set<String> getExcludedInfoFields() {
		// Extends the superclass set so that the carousel and the payee card number are left out
		// of the info fields.
		Set<String> excludedFields = super.getExcludedInfoFields();
		excludedFields.add(FIELD_PAYER_CARD);
		excludedFields.add(FIELD_PAYEE_CARD_PAN);
		return excludedFields;
	}

	@Override
	protected void getPetitionFields(CustomPetitionFields objects) {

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
		// These cached views are what getSelectedAsset, onPostInitialized and validateFields use,
		// so they depend on the layout having been created.
		fieldCard = (AssetPicker) getViewByFieldName(FIELD_PAYER_CARD);
		fieldCardPan = (TCardEdit) getViewByFieldName(FIELD_PAYEE_CARD_PAN);
		fieldCardPan.setIcon(R.drawable.ic_field_other);
		setupEditHints();
	}

	@Override
	protected void onPostInitialized() {
		// Pre-fills only when nothing is entered, so an existing value is not overwritten.
		if (this.fieldCardPan.getValue().isEmpty() && mDefaultValues.containsKey(PAYEE_CARD_MASKED_PAN)) {
			this.fieldCardPan.setValue(mDefaultValues.getString(PAYEE_CARD_MASKED_PAN));
		}
	}

	@Override
	public boolean validateFields() {
		boolean isCorrect = super.validateFields();

		// Если задан маскированный номер карты получателя, введённый номер должен с ним совпадать
		String destPan = mDefaultValues.getString(PAYEE_CARD_MASKED_PAN);
		// A mismatch is only flagged when the field shows no other error. For example, with a
		// stored masked PAN "X", an entry "Y" and no error text, the field gets
		// card_transfer_repeat_error and false is returned even if the superclass check passed. An
		// empty stored PAN skips the check.
		boolean repeatedPan = TextUtils.isEmpty(destPan)
				? false
				: TextUtils.isEmpty(fieldCardPan.getTextError().getText()) && !destPan.equals(fieldCardPan.getValue());

		if (repeatedPan) {
			fieldCardPan.setError(R.string.card_transfer_repeat_error);
			return false;
		} else {
			return isCorrect;
		}
	}

	@Override
	public String getPetitionCode() {
		return PETITION_CODE;
	}

	/**
	 * Sends the payee card, a fixed purpose text, the amount, priority "5" and orderDate "auto".
	 * The payer card id, currency and account are added only when an asset is selected.
	 */
	public PetitionsSaveRequest getPetitionObject() {
		PetitionsSaveRequest paymentSaveRequest = new PetitionsSaveRequest();
		paymentSaveRequest.itemCode = PETITION_CODE;

		paymentSaveRequest.fields = new HashMap<>();
		paymentSaveRequest.fields.put(FIELD_PAYEE_CARD_PAN, getFieldValue(FIELD_PAYEE_CARD_PAN));
		paymentSaveRequest.fields.put(FIELD_PURPOSE, getContext().getString(R.string.card_transfer_purpose));
		paymentSaveRequest.fields.put(FIELD_AMOUNT, getAmount());
		paymentSaveRequest.fields.put(FIELD_PRIORITY, "5");
		paymentSaveRequest.fields.put(FIELD_ORDER_DATE, "auto");
		Asset<?> selectedAsset = getSelectedAsset();
		if (selectedAsset != null) {
			paymentSaveRequest.fields.put(FIELD_PAYER_CARD, selectedAsset.id());
			paymentSaveRequest.fields.put(FIELD_CURRENCY, selectedAsset.currency());
			paymentSaveRequest.fields.put(FIELD_PAYER_ACCOUNT, selectedAsset.accountNumber());
		}
		// When the defaults carry "@@parent_payment_id", it is sent as petitionId to link this
		// petition to that one.
		if (mDefaultValues.containsKey("@@parent_payment_id")) {
			paymentSaveRequest.fields.put("petitionId",
					mDefaultValues.getString("@@parent_payment_id"));
		}
		return paymentSaveRequest;
	}

	@Override
	public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
		EditPaymentTemplateRequest.Template paymentTemplate = new EditPaymentTemplateRequest.Template();

		// Uses the numeric amount, the fixed purpose and the payee PAN. The payer account and card
		// come from the selected asset's payer and stay unset when no asset is selected.
		paymentTemplate.amount = getAmountNumeric();
		paymentTemplate.purpose = getContext().getString(R.string.card_transfer_purpose);
		paymentTemplate.payee = new EditPaymentTemplateRequest.Template.Payee();
		paymentTemplate.payee.card = new Card();
		paymentTemplate.payee.card.pan = getFieldValue(FIELD_PAYEE_CARD_PAN);
		Asset<?> asset = getSelectedAsset();
		if (asset != null) {
			paymentTemplate.payer = new EditPaymentTemplateRequest.Template.Payer();
			Payer payer = asset.payer();
			paymentTemplate.payer.account = payer.account;
			paymentTemplate.payer.card = payer.card;
		}

		return paymentTemplate;
	}
}
