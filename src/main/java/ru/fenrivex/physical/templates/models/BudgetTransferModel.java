/*
 * Builds and drives a budget-payment form. The nested Builder lays out one block of payee,
 * tax-info, payer and amount fields. The model then caches those views, reacts to field changes
 * and turns the values into a CreatePaymentRequest. onLayoutCreated locks most views unless
 * default values exist without FLAG_CHARGE. A change of tax status runs the listener, which first
 * undoes the presets of the previous status and then applies those of the new one. Changes to the
 * payee account or the status recompute whether payer INN and KPP may be edited, and
 * validateFields runs status- and account-based checks before the inherited ones.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TBicEdit;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.TaxInfo;
import ru.cytanex.api.model.TaxItem;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class BudgetTransferModel extends AbstractBudgetPeriodicTemplateModel {

	public static final String PETITION_CODE = "budget";

	public static final String GIS_GMP_PAYMENT = "gisGmpPayment";
	/**
	 * Used both as the view's max length and as the exactLength rule in the Builder, so an account
	 * is accepted only at exactly 20 characters.
	 */
	private static final int LENGTH_PAYEE_ACCOUNT = 20;
	private static final int LENGTH_PURPOSE = 210;
	/**
	 * Also used as the max length of the payer KPP view.
	 */
	private static final int LENGTH_KPP = 9;
	/**
	 * Sent unchanged as taxInfo.paymentType on every request.
	 */
	private static final String PAYMENT_TYPE = "НС";

	/**
	 * Set only by Builder.build, whose setters skip null, so these are either the given values or
	 * an empty string; checkForPayer writes them back into the payer fields whenever those fields
	 * are locked.
	 */
	private final String customerInn, customerKpp;

	private TemplateView fieldBic;
	private TemplateView fieldKor;
	private TemplateView fieldCode;
	private TemplateView fieldStatus;
	private TemplateView fieldClassCode;
	private TemplateView fieldCodeOktmo;
	private TemplateView fieldName;
	private TEdit fieldInn;
	private TEdit fieldKpp;
	private TEdit fieldPayeeAccount;
	/**
	 * Entries are compared with equalsIgnoreCase against the payer status, while editableAccounts
	 * entries are compared with startsWith against the payee account.
	 */
	private final List<String> editableStatuses;
	private final List<String> editableAccounts;

	private BudgetTransferModel(Context c, List<Asset<?>> accounts, List<String> editableStatuses, List<String> editableAccounts, String payerInn, String payerKpp, List<TemplateBlock> layout, List<TemplateField> models, Bundle args) {
		super(c, accounts, layout, models, args);
		// Copied so that later changes to the Builder's lists do not reach the model.
		this.editableStatuses = new ArrayList<>(editableStatuses);
		this.editableAccounts = new ArrayList<>(editableAccounts);
		this.customerInn = payerInn;
		this.customerKpp = payerKpp;

		// eventListener is a field initializer, and Java runs those before the constructor body,
		// so it is already non-null when it is registered here.
		mEventListeners.add(eventListener);
	}

	/**
	 * КБК
	 */
	private static final String FIELD_TAX_CODE = "tax_info.kbk";
	/**
	 * Код ОКТМО
	 */
	private static final String FIELD_TAX_OKATO = "tax_info.okato";

	/**
	 * Код основания
	 */
	private static final String FIELD_TAX_REASON_CODE = "tax_info.reason_code";

	/**
	 * Налоговый период
	 */
	private static final String FIELD_TAX_PERIOD = "tax_info.period";

	/**
	 * Номер документа
	 */
	private static final String FIELD_TAX_DOCUMENT_NUMBER = "tax_info.document_number";

	/**
	 * Дата документа
	 */
	private static final String FIELD_TAX_DOCUMENT_DATE = "tax_info.document_date";

	/**
	 * Статус плательщика
	 */
	private static final String FIELD_TAX_STATUS = "tax_info.status";

	/**
	 * Корреспондентский счёт банка получателя
	 */
	public static final String FIELD_PAYEE_BANK_CORR = "payee.bankCorrespondentAccount";

	/**
	 * КПП плательщика
	 */
	private static final String FIELD_PAYER_KPP = "payer.kpp";

	/**
	 * ИНН плательщика
	 */
	private static final String FIELD_PAYER_INN = "payer.inn";

	/**
	 * Its presence in the default values makes chargeFlag false in onLayoutCreated, which locks
	 * most of the form.
	 */
	public static final String FLAG_CHARGE = "@@charge";
	/**
	 * The string under this key becomes the amount hint in build, and onLayoutCreated uses the key
	 * to style that hint.
	 */
	public static final String CHARGE_DISCOUNT = "@@charge_discount";

	/**
	 * Matches none of the status cases in the listener, so the first status change has nothing to
	 * undo.
	 */
	private String latestStatusCode = "defaultValue-_-_-";
	private TemplateView fieldTaxKbk;
	private TemplateView fieldPeriod;
	private TemplateView fieldReason;
	private TemplateView fieldDocNumber;
	private TemplateView fieldDocDate;
	private TEdit fieldPurpose;
	private TEdit fieldPayerKpp;
	private TEdit fieldPayerInn;

	/**
	 * With use true, fills ten payee and tax fields with fixed constants and locks them; with use
	 * false, nulls the same ten and unlocks them, so a switch away from this status wipes whatever
	 * they held.
	 */
	private void setTaxPayerStatus(boolean use) {

		if (use) {
			fieldName.setValue("УФК по Тульской области (Межрегиональная инспекция ФНС по управлению долгом)");
			fieldInn.setValue("7727406020");
			fieldKpp.setValue("770801001");
			fieldPayeeAccount.setValue("03100643000000018500");
			fieldBic.setValue("017003983");
			fieldReason.setValue("0");
			fieldPeriod.setValue("0");
			fieldDocNumber.setValue("0");
			fieldDocDate.setValue("0");
			fieldKor.setValue("40102810445370000059");
		} else {
			fieldName.setValue(null);
			fieldInn.setValue(null);
			fieldKpp.setValue(null);
			fieldPayeeAccount.setValue(null);
			fieldBic.setValue(null);
			fieldReason.setValue(null);
			fieldPeriod.setValue(null);
			fieldDocNumber.setValue(null);
			fieldDocDate.setValue(null);
			fieldKor.setValue(null);
		}

		fieldName.setUserInteractionEnabled(!use);
		fieldInn.setUserInteractionEnabled(!use);
		fieldKpp.setUserInteractionEnabled(!use);
		fieldPayeeAccount.setUserInteractionEnabled(!use);
		fieldBic.setUserInteractionEnabled(!use);
		fieldReason.setUserInteractionEnabled(!use);
		fieldPeriod.setUserInteractionEnabled(!use);
		fieldDocNumber.setUserInteractionEnabled(!use);
		fieldDocDate.setUserInteractionEnabled(!use);
		fieldKor.setUserInteractionEnabled(!use);

	}

	/**
	 * A lighter preset: only reason, period and document date are set to "0" and locked, while
	 * document number stays as the user left it.
	 */
	private void setCreditPayerStatus(boolean use) {

		if (use) {
			fieldReason.setValue("0");
			fieldPeriod.setValue("0");
			fieldDocDate.setValue("0");
		} else {
			fieldPeriod.setValue(null);
			fieldReason.setValue(null);
			fieldDocDate.setValue(null);
		}

		fieldReason.setUserInteractionEnabled(!use);
		fieldPeriod.setUserInteractionEnabled(!use);
		fieldDocDate.setUserInteractionEnabled(!use);

	}

	/**
	 * Handles only the tax-status field. For example, a change from "31" to "01" first calls
	 * setCreditPayerStatus(false) and clears KBK, then calls setTaxPayerStatus(true), which fills
	 * and locks the payee block.
	 */
	private final TemplateModel.EventListener eventListener = new TemplateModel.EventListener() {
		@Override
		public void onFieldValueChanged(String fieldName, String newValue) {
			if (fieldName.equalsIgnoreCase(FIELD_TAX_STATUS)) {

				// True exactly when default values exist without FLAG_CHARGE, the same test as
				// chargeFlag; resetting KBK editability here, before the switches, makes the lock
				// applied for status "31" last only while "31" stays selected.
				final boolean defaultValueNotSet = mDefaultValues != null && !mDefaultValues.containsKey(FLAG_CHARGE);

				fieldTaxKbk.setUserInteractionEnabled(defaultValueNotSet);

				switch (latestStatusCode) {
					case "31":
						setCreditPayerStatus(false);
						fieldTaxKbk.setValue(null);
						break;

					case "24":
						setCreditPayerStatus(false);
						break;

					case "01":
						setTaxPayerStatus(false);
						break;

				}

				switch (newValue) {
					case "31":
						setCreditPayerStatus(true);
						fieldTaxKbk.setValue("0");
						fieldTaxKbk.setUserInteractionEnabled(false);
						break;

					case "24":
						setCreditPayerStatus(true);
						break;

					case "01":
						setTaxPayerStatus(true);
						break;

				}

				// Kept for the next undo step and for the status check in validateFields.
				latestStatusCode = newValue;
			}
		}
	};

	@Override
	protected void onLayoutCreated(ViewGroup container) {
		// False when there are no default values at all, or when they contain FLAG_CHARGE; in both
		// cases the views below are locked.
		final boolean chargeFlag = mDefaultValues != null && !mDefaultValues.containsKey(FLAG_CHARGE);

		fieldName = getViewByFieldName("payee.name");
		fieldName.setUserInteractionEnabled(chargeFlag);

		fieldInn = (TEdit)getViewByFieldName("payee.inn");
		fieldInn.setIcon(R.drawable.ic_field_inn);
		// Starts hidden; dispatchValueChanged shows it for payee accounts that isPhysical rejects.
		fieldInn.setViewVisible(false);
		fieldInn.setUserInteractionEnabled(chargeFlag);

		fieldKpp = (TEdit)getViewByFieldName("payee.kpp");
		fieldKpp.setUserInteractionEnabled(chargeFlag);

		fieldPayeeAccount = (TEdit)getViewByFieldName("payee.account");
		fieldPayeeAccount.setMaxLength(LENGTH_PAYEE_ACCOUNT);
		fieldPayeeAccount.setUserInteractionEnabled(chargeFlag);

		fieldBic = getViewByFieldName("payee.account.bank.bic");
		fieldBic.setUserInteractionEnabled(chargeFlag);

		fieldKor = getViewByFieldName(FIELD_PAYEE_BANK_CORR);
		((TBicEdit)fieldBic).setTargetFieldName(FIELD_PAYEE_BANK_CORR);
		fieldKor.setUserInteractionEnabled(chargeFlag);

		fieldCode = getViewByFieldName("uin");
		fieldCode.setUserInteractionEnabled(chargeFlag);

		fieldPurpose = (TEdit)getViewByFieldName("purpose");
		fieldPurpose.setMaxLength(LENGTH_PURPOSE);
		fieldPurpose.setUserInteractionEnabled(chargeFlag);

		fieldStatus = getViewByFieldName(FIELD_TAX_STATUS);
		fieldStatus.setUserInteractionEnabled(chargeFlag);

		fieldPayerInn = (TEdit)getViewByFieldName(FIELD_PAYER_INN);

		// Without a charge the payer INN is editable only when the customer has no INN of their own
		fieldPayerInn.setUserInteractionEnabled(chargeFlag ? true : TextUtils.isEmpty(customerInn) || "0".equalsIgnoreCase(customerInn));
		// 12 is the longest length the payer.inn pattern in the Builder accepts.
		fieldPayerInn.setMaxLength(12);

		fieldPayerKpp = (TEdit)getViewByFieldName(FIELD_PAYER_KPP);
		fieldPayerKpp.setUserInteractionEnabled(chargeFlag);
		fieldPayerKpp.setMaxLength(LENGTH_KPP);

		// fieldTaxKbk below is looked up by the same name; the status listener works through
		// fieldTaxKbk, while getPaymentObject reads fieldClassCode.
		fieldClassCode = getViewByFieldName(FIELD_TAX_CODE);
		fieldClassCode.setUserInteractionEnabled(chargeFlag);

		fieldCodeOktmo = getViewByFieldName(FIELD_TAX_OKATO);
		fieldCodeOktmo.setUserInteractionEnabled(chargeFlag);

		fieldReason = getViewByFieldName(FIELD_TAX_REASON_CODE);
		fieldReason.setUserInteractionEnabled(chargeFlag);

		fieldDocNumber = getViewByFieldName(FIELD_TAX_DOCUMENT_NUMBER);
		fieldDocNumber.setUserInteractionEnabled(chargeFlag);

		fieldDocDate = getViewByFieldName(FIELD_TAX_DOCUMENT_DATE);
		fieldDocDate.setUserInteractionEnabled(chargeFlag);

		fieldPeriod = getViewByFieldName(FIELD_TAX_PERIOD);
		fieldPeriod.setUserInteractionEnabled(chargeFlag);

		fieldTaxKbk = getViewByFieldName(FIELD_TAX_CODE);
		fieldTaxKbk.setUpdaterEnabled(false);

		TAmount amount = (TAmount)getViewByFieldName("amount");
		amount.setUserInteractionEnabled(chargeFlag);

		// When default values are non-null, chargeFlag is false only if they hold FLAG_CHARGE, so
		// this styling needs both FLAG_CHARGE and CHARGE_DISCOUNT present.
		if (!chargeFlag && this.mDefaultValues != null && this.mDefaultValues.containsKey(CHARGE_DISCOUNT)) {
			amount.setVisibilityFlags(3);

			final int color = ContextCompat.getColor(getContext(), R.color.charge_amount_discount_hint);
			amount.getTextHint().setTextColor(color);
		}

		setupEditHints();
	}


	@Override
	public void dispatchValueChanged(String fieldName, String value) {

		// Local handling runs before the inherited dispatch.
		switch (fieldName) {
			case "payee.account":
				// Keeps the payee INN's visibility in step with the account; validateFields
				// requires the INN under the same condition.
				fieldInn.setViewVisible(!isPhysical(value));
				checkForPayer();
				break;
			case FIELD_TAX_STATUS:
				checkForPayer();
				break;
		}

		super.dispatchValueChanged(fieldName, value);
	}

	private void checkForPayer() {
		// Periodic models, or models whose periodic state isn't editable, leave payer INN and KPP
		// untouched.
		if (isPeriodic || !isPeriodicEditable) {
			return;
		}

		boolean canEdit = false;

		final String payeeAccount = getFieldValue("payee.account");
		if (!TextUtils.isEmpty(payeeAccount)) {
			// For example, with editableAccounts ["03100"] and an account "03100643000000018500",
			// startsWith matches, so the payer fields stay editable and the status is not checked.
			canEdit = I.of(editableAccounts).contains(payeeAccount::startsWith);
		}

		if (!canEdit) {
			final String payerStatus = getFieldValue(FIELD_TAX_STATUS);
			if (!TextUtils.isEmpty(payerStatus)) {
				canEdit = I.of(editableStatuses).contains(payerStatus::equalsIgnoreCase);
			}
		}

		// When locked, the payer fields are reset to the customer's own INN and KPP, so they can't
		// keep hand-entered values.
		if (!canEdit) {
			fieldPayerInn.setValue(customerInn);
			fieldPayerKpp.setValue(customerKpp);
		}

		fieldPayerInn.setUserInteractionEnabled(canEdit);
		fieldPayerKpp.setUserInteractionEnabled(canEdit);
	}

	@Override
	public boolean validateFields() {

		// Uses latestStatusCode from the listener: status "01" needs a payer INN that is neither
		// empty nor "0".
		if (latestStatusCode.equals("01") && (fieldPayerInn.getValue().isEmpty() || fieldPayerInn.getValue().equals("0"))) {

			fieldPayerInn.showError("Требуется указать ИНН плательщика.");
			return false;

		}

		// Same condition that makes the payee INN visible in dispatchValueChanged, so it is
		// required only when shown.
		if (!isPhysical(fieldPayeeAccount.getValue()) && fieldInn.getValue().isEmpty()) {
			fieldInn.setError(R.string.payments_error_empty);
			return false;
		}

		// Checks run in order and the first failure returns, so only one error shows at a time.
		return super.validateFields();
	}

	/**
	 * Setters must be called before build; null arguments to the list, INN and KPP setters are
	 * ignored and keep the defaults.
	 */
	public static class Builder extends AbstractTemplateModel.Builder<BudgetTransferModel> {
		private List<Asset<?>> assets;
		private String customerInn = "", customerKpp = "";
		private List<TemplateControl.Item> statusList = Collections.emptyList();
		private List<TemplateControl.Item> reasonList = Collections.emptyList();
		private List<String> editableStatuses = new ArrayList<>();
		private List<String> editableAccounts = new ArrayList<>();

		public Builder(Context c) {
			super(c);
		}

		public void setEditableStatuses(List<String> editableStatuses) {
			if (editableStatuses != null) {
				this.editableStatuses = editableStatuses;
			}
		}

		public void setEditableAccounts(List<String> editableAccounts) {
			if (editableAccounts != null) {
				this.editableAccounts = editableAccounts;
			}
		}

		public void setAssets(List<Asset<?>> assets) {
			this.assets = assets;
		}

		public void setPayerInn(String inn) {
			if (inn != null) {
				customerInn = inn;
			}
		}

		public void setPayerKpp(String kpp) {
			if (kpp != null) {
				customerKpp = kpp;
			}
		}

		/**
		 * Each TaxItem's key and value become a combo item; null or empty input gives an immutable
		 * empty list, and every call rebuilds the list from scratch.
		 */
		public void setStatusList(List<TaxItem> items) {
			if (items == null || items.isEmpty()) {
				this.statusList = Collections.emptyList();
			} else {
				statusList = new ArrayList<>(items.size());
				for (TaxItem item : items) {
					statusList.add(new TemplateControl.Item(item.key, item.value));
				}
			}
		}

		public void setReasonList(List<TaxItem> items) {
			if (items == null || items.isEmpty()) {
				this.reasonList = Collections.emptyList();
			} else {
				reasonList = new ArrayList<>(items.size());
				for (TaxItem item : items) {
					reasonList.add(new TemplateControl.Item(item.key, item.value));
				}
			}
		}

		@Override
		public BudgetTransferModel build() {
			// The payer.inn rule accepts an empty value, "0", or exactly 5, 10 or 12 digits; the
			// amount hint comes from CHARGE_DISCOUNT when default values are set.
			TemplateBuilder builder = new TemplateBuilder(context)
					.addBlock(1)
					.addEditInt("payee.account", R.string.transfer_payee_account, R.string.transfer_payee_account_hint, Rules.with(context).exactLength(LENGTH_PAYEE_ACCOUNT))
					.addEdit("payee.name", R.string.transfer_payee_name, R.string.transfer_payee_name_hint, Rules.notEmpty(context))
					.addEditInt("payee.inn", R.string.transfer_payee_inn, R.string.transfer_payee_inn_hint)
					.addEditInt("payee.kpp", R.string.transfer_payee_kpp, R.string.transfer_payee_kpp_hint)
					.addBicEdit("payee.account.bank.bic", R.string.transfer_payee_bic)
					.addComboNoKey(FIELD_PAYEE_BANK_CORR, "Корр. счет", null, null)
					.addMultilineEdit("purpose", R.string.transfer_purpose, R.string.transfer_purpose_hint, Rules.notEmpty(context))
					.addEdit("uin", R.string.budget_transfer_code, R.string.budget_transfer_code_hint)
					.addCombo(FIELD_TAX_STATUS, R.string.budget_transfer_status, statusList)
					.addEditInt("payer.inn", R.string.transfer_payer_inn, R.string.budget_transfer_inn_hint, Rules.with(context).pattern(".{0}|0|\\d{5}|\\d{10}|\\d{12}", R.string.transfer_payer_inn_error))
					.addEditInt("payer.kpp", R.string.transfer_payer_kpp, R.string.transfer_payer_kpp_hint)
					.addEdit(FIELD_TAX_CODE, R.string.budget_transfer_class_code, R.string.code_kbk_hint, Rules.notEmpty(context))
					.addEdit(FIELD_TAX_OKATO, R.string.budget_transfer_code_oktmo, R.string.payment_oktmo_hint, Rules.notEmpty(context))
					.addCombo(FIELD_TAX_REASON_CODE, R.string.budget_transfer_reason, reasonList)
					.addEdit(FIELD_TAX_PERIOD, R.string.budget_transfer_period, 0, Rules.notEmpty(context))
					.addEdit(FIELD_TAX_DOCUMENT_NUMBER, R.string.budget_transfer_doc_number, 0, Rules.notEmpty(context))
					.addEdit(FIELD_TAX_DOCUMENT_DATE, R.string.budget_transfer_doc_date, 0, Rules.notEmpty(context))
					.addAmountEdit("amount", context.getString(R.string.payments_amount), defaultValues != null ? defaultValues.getString(CHARGE_DISCOUNT) : null)
					.buildBlock()
					.build();

			return new BudgetTransferModel(context, assets, editableStatuses, editableAccounts, customerInn, customerKpp, builder.getBlocks(), builder.getFields(), defaultValues);
		}
	}

	@Override
	public boolean isRequestPetitionInfo() {
		return true;
	}

	@Override
	public String getPetitionCode() {
		return PETITION_CODE;
	}

	@Override
	public CreatePaymentRequest getPaymentObject() {
		CreatePaymentRequest r = new CreatePaymentRequest();

		Payment payment = new Payment(null, "auto", getCurrentDate(), getAmountNumeric());
		payment.id = getPaymentId();
		// The purpose is HTML-encoded before it goes into the payment.
		payment.purpose = TextUtils.htmlEncode(fieldPurpose.getValue());
		payment.priority = "5";

		Asset<?> currentAsset = getSelectedAsset();
		// The payer is filled only when an asset is selected; its INN and KPP are then replaced
		// with the form's payer fields.
		if (currentAsset != null) {
			payment.currency = currentAsset.currency();
			payment.payer = currentAsset.payer();
			payment.payer.inn = getFieldValue(FIELD_PAYER_INN);
			payment.payer.kpp = getFieldValue(FIELD_PAYER_KPP);
		}

		Payee payee = new Payee();
		payee.name = fieldName.getValue();

		Account payeeAccount = new Account(fieldPayeeAccount.getPrettyValue());
		payeeAccount.bank = new Bank(fieldBic.getValue());
		// An empty correspondent account is sent as null, not as an empty string.
		payeeAccount.bank.corrAccount = TextUtils.isEmpty(getFieldValue(FIELD_PAYEE_BANK_CORR)) ? null : getFieldValue(FIELD_PAYEE_BANK_CORR);
		payee.account = payeeAccount;

		payee.inn = fieldInn.getValue();
		payment.payee = payee;
		payment.payee.kpp = fieldKpp.getValue();
		payment.uip = fieldCode.getValue();

		payment.taxInfo = new TaxInfo();
		payment.taxInfo.status = fieldStatus.getValue();
		payment.taxInfo.kbk = fieldClassCode.getValue();
		payment.taxInfo.okato = fieldCodeOktmo.getValue();
		payment.taxInfo.reasonCode = fieldReason.getValue();
		payment.taxInfo.period = fieldPeriod.getValue();
		payment.taxInfo.documentNumber = fieldDocNumber.getValue();
		payment.taxInfo.documentDate = fieldDocDate.getValue();
		payment.taxInfo.paymentType = PAYMENT_TYPE;
		// Read from the default values under GIS_GMP_PAYMENT.
		payment.fromGisGmpPayment = getDefaultValue(GIS_GMP_PAYMENT);

		r.payment = payment;
		return r;
	}

	@Override
	protected void onPostInitialized() {
		// OKTMO and payer KPP are set to "0", and payer KPP is locked.
		fieldCodeOktmo.setValue("0");
		fieldPayerKpp.setValue("0");
		fieldPayerKpp.setUserInteractionEnabled(false);
	}

	@Override
	protected boolean shouldAddMissingFields() {
		return true;
	}
}
