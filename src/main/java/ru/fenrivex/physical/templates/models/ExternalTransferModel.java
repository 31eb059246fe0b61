/*
 * Form model for a transfer to an external account by bank details. The Builder lays out payee
 * account, name, INN, KPP, BIC, purpose, code and amount fields, and onLayoutCreated caches those
 * views and sets length limits. getPaymentObject reads the cached views into a Payment wrapped in
 * a CreatePaymentRequest. validateFields asks for INN when isPhysical reports that the payee
 * account is not a private person's, then applies the superclass rules.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public class ExternalTransferModel extends AbstractTransferTemplateModel
{
	/**
	 * Used both as the input max length and as the Builder's exact-length rule, so the account
	 * must have exactly 20 characters.
	 */
	private static final int LENGTH_PAYEE_ACCOUNT = 20;
	private static final int LENGTH_PURPOSE = 210;
	/**
	 * Fixed priority and number "auto" sent with each payment.
	 */
	private static final String PAYMENT_PRIORITY = "5";
	private static final String PAYMENT_NUMBER = "auto";

	public static final String PETITION_CODE = "payment";
	private TemplateView fieldName;
	private TEdit fieldInn;
	private TEdit fieldKpp;
	private TEdit fieldPayeeAccount;
	private TEdit fieldPurpose;
	private TemplateView fieldBic;
	private TemplateView fieldCode;

	private ExternalTransferModel(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues)
	{
		super(context, assets, blocks, fields, defaultValues);
	}

	@Override
	protected void onLayoutCreated(ViewGroup parent)
	{
		// Field names are the dotted paths used in the Builder; a mismatch would give null views
		// here.
		fieldName = getViewByFieldName("payee.name");
		fieldInn = (TEdit) getViewByFieldName("payee.inn");
		fieldInn.setIcon(R.drawable.ic_field_inn);
		fieldKpp = (TEdit) getViewByFieldName("payee.kpp");
		fieldPayeeAccount = (TEdit) getViewByFieldName("payee.account");
		fieldPayeeAccount.setMaxLength(LENGTH_PAYEE_ACCOUNT);
		fieldBic = getViewByFieldName("payee.account.bank.bic");
		fieldCode = getViewByFieldName("uin");
		fieldPurpose = (TEdit) getViewByFieldName("purpose");
		fieldPurpose.setMaxLength(LENGTH_PURPOSE);
		setupEditHints();
	}

	@Override
	public boolean validateFields()
	{
		// если это ИП или организация
		if (!isPhysical(fieldPayeeAccount.getValue()))
		{
			// Only this branch requires INN; the Builder gives the INN field no rule of its own.
			if (fieldInn.getValue().isEmpty())
			{
				fieldInn.setError(R.string.payments_error_empty);
				return false;
			}
		}
		return super.validateFields();
	}

	@Override
	public CreatePaymentRequest getPaymentObject()
	{
		CreatePaymentRequest result = new CreatePaymentRequest();

		// The payment gets the current date and the numeric amount, and getPaymentId supplies its
		// id.
		Payment payment = new Payment(null, PAYMENT_NUMBER, getCurrentDate(), Double.valueOf(getAmountNumeric()));
		payment.id = getPaymentId();

		// The purpose is HTML-encoded with TextUtils.htmlEncode, so characters such as < and & are
		// escaped before sending.
		payment.purpose = TextUtils.htmlEncode(fieldPurpose.getValue());
		payment.priority = PAYMENT_PRIORITY;

		Asset<?> asset = getSelectedAsset();
		// Currency and payer are set only when an asset is selected; otherwise they stay as the
		// Payment constructor left them.
		if (asset != null)
		{
			payment.currency = asset.currency();
			payment.payer = asset.payer();
		}

		Payee payee = new Payee();
		payee.name = fieldName.getValue();

		// The BIC lives in a Bank nested inside the payee's Account.
		Account account = new Account(fieldPayeeAccount.getValue());
		Bank bank = new Bank(fieldBic.getValue());
		account.bank = bank;

		payee.account = account;
		payee.inn = fieldInn.getValue();
		payment.payee = payee;

		payment.payee.kpp = fieldKpp.getValue();

		payment.uip = fieldCode.getValue();
		result.payment = payment;

		return result;
	}

	@Override
	public String getPetitionCode()
	{
		return PETITION_CODE;
	}

	@Override
	public boolean isRequestPetitionInfo()
	{
		return true;
	}

	@Override
	protected boolean shouldAddMissingFields()
	{
		return true;
	}

	public static class Builder extends AbstractTemplateModel.Builder<ExternalTransferModel>
	{
		private List<Asset<?>> assets;

		public Builder(Context context)
		{
			super(context);
		}

		public void setAssets(List<Asset<?>> assets)
		{
			this.assets = assets;
		}

		@Override
		public ExternalTransferModel build()
		{
			TemplateBuilder builder = new TemplateBuilder(context);
			// Only the account (exact length), name and purpose (not empty) carry rules here; KPP,
			// BIC and code are not checked by this model.
			TemplateBuilder.BlockBuilder blockBuilder = builder.addBlock(1)
					.addEditInt("payee.account", R.string.transfer_payee_account, R.string.transfer_payee_account_hint,
							Rules.with(context).exactLength(LENGTH_PAYEE_ACCOUNT))
					.addEdit("payee.name", R.string.transfer_payee_name, R.string.transfer_payee_name_hint, Rules.notEmpty(context))
					.addEditInt("payee.inn", R.string.transfer_payee_inn, R.string.transfer_payee_inn_hint)
					.addEditInt("payee.kpp", R.string.transfer_payee_kpp, R.string.transfer_payee_kpp_hint)
					.addBicEdit("payee.account.bank.bic", R.string.transfer_payee_bic)
					.addMultilineEdit("purpose", R.string.transfer_purpose, R.string.transfer_purpose_hint, Rules.notEmpty(context))
					.addEdit("uin", R.string.transfer_code, R.string.transfer_code_hint)
					.addAmountEdit();

			blockBuilder.buildBlock().build();

			return new ExternalTransferModel(context, assets, builder.getBlocks(), builder.getFields(), defaultValues);
		}
	}
}
