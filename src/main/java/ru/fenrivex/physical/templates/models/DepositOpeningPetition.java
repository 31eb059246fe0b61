/*
 * Drives a deposit-opening form. The nested Builder lays out fields from a DepositCalcSettings.
 * After layout the model fills and locks those fields, and getPaymentObject packs the chosen term,
 * amount, limits and rate into a petition save request. A term change runs changeTime then
 * changeAmount, which find the matching DepositCalcTime, take an amount tier through a comparator
 * on min, preset the amount and show the tier's rate. An amount change looks for the tier whose
 * range holds the amount. The fields time, amount, minAmount, maxAmount and rate carry this state
 * between the listeners, validateFields and the request, and onPostInitialized relies on the views
 * and the unlimited flag cached in onLayoutCreated.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TCarouselAssetPicker;
import ru.fenrivex.physical.templates.views.TCheckBoxSimple;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.DepositCalcAmount;
import ru.cytanex.api.model.DepositCalcSettings;
import ru.cytanex.api.model.DepositCalcTime;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import spike.i.I;

public class DepositOpeningPetition extends AbstractTemplateModel
{
	public static final String PETITION_CODE = "open_deposit";

	public static final String FIELD_TIME = "depositTime";
	public static final String FIELD_TERMS = "terms";
	/**
	 * Value of the "not selected" combo item, which getTimesList adds only when there is more than
	 * one term; validateFields treats it like an empty choice.
	 */
	public static final String EMPTY = "@@empty";
	public static final String FORM_CONV_RATE_DESC = "convRateDesc";
	public static final String FIELD_LINK = "link";
	public static final String FIELD_CURRENCY = "currency";
	private static final String FIELD_AMOUNT = "amount";

	private static final String FIELD_ACCOUNT_FROM = "accountFrom";
	private static final String FIELD_DEPOSIT_ID = "depositId";
	private static final String FIELD_DEPOSIT_MIN_AMOUNT = "minAmount";
	private static final String FIELD_DEPOSIT_MAX_AMOUNT = "maxAmount";
	private static final String FIELD_DEPOSIT_MIN_TIME = "minTime";
	private static final String FIELD_DEPOSIT_MAX_TIME = "maxTime";
	private static final String FIELD_DEPOSIT_UNLIMITED = "unlimited";
	private static final String FIELD_DEPOSIT_NAME = "name";
	private static final String FIELD_DEPOSIT_RATE = "rate";
	private static final String FIELD_TYPE_ID = "typeId";
	private static final String FIELD_CAPITALIZATION_DESC = "capitalizationDesc";
	private static final String FIELD_REPLENISHMENT_DESC = "replenishmentDesc";
	private static final String FIELD_PARTIAL_REMOVAL_DESC = "partialRemovalDesc";
	private static final String FIELD_SUM_DESC = "sumDesc";

	private final List<Asset<?>> assetsFrom;
	private final DepositCalcSettings settings;
	private final String currency;
	/**
	 * Per-term terms links keyed "url_" plus a term value, read by getFieldValue; the constructor
	 * copies the caller's map into a LinkedHashMap, so later changes to that map are not seen
	 * here.
	 */
	private final Map<String, String> conditions;

	private TAmount amountEdit;
	private TCombo timeEdit;
	private TEdit rateEdit;
	private TCheckBoxSimple termsField;

	private DepositCalcTime time;
	private DepositCalcAmount amount;

	/**
	 * True when settings.maxAvailableTime is "unlimit". Every term then gets one fixed label, the
	 * rate comes from the first tier of the first term, and the account carousel gets no assets.
	 */
	private Boolean unlimited = false;
	/**
	 * Limits of the current tier: a tier without a positive min gives 0 and one without a positive
	 * max gives "-1"; both are null when no term or no tier is chosen.
	 */
	private Double minAmount;
	private String maxAmount;
	private String rate;
	private String minTime;
	private String maxTime;

	/**
	 * True only while the term listener runs, so that the amount preset by changeTime does not
	 * make the amount listener pick a tier again and overwrite the one just chosen.
	 */
	private boolean ignore = false;

	private DepositOpeningPetition(Context context, List<Asset<?>> assetsFrom, DepositCalcSettings settings, String currency,
								   Map<String, String> conditions, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues)
	{
		super(context, blocks, fields, defaultValues);
		this.settings = settings;
		this.assetsFrom = assetsFrom;
		this.currency = currency;
		this.conditions = conditions == null ? null : new LinkedHashMap<>(conditions);
	}

	@Override
	protected void onLayoutCreated(ViewGroup parent)
	{
		timeEdit = (TCombo) getViewByFieldName(FIELD_TIME);
		amountEdit = (TAmount) getViewByFieldName(FIELD_AMOUNT);
		amountEdit.setCurrency(currency);
		rateEdit = (TEdit) getViewByFieldName(FIELD_DEPOSIT_RATE);
		rateEdit.setEnabled(false);
		termsField = (TCheckBoxSimple) getViewByFieldName(FIELD_TERMS);
		// Set here because onPostInitialized and getTimesList both read it.
		unlimited = "unlimit".equals(settings.maxAvailableTime);

		setupEditHints();
	}

	@Override
	public PetitionsSaveRequest getPaymentObject()
	{
		PetitionsSaveRequest result = new PetitionsSaveRequest();
		result.itemCode = PETITION_CODE;

		HashMap<String, Object> fields = new HashMap<>();
		result.fields = fields;
		// An empty amount is sent as "0" rather than as an empty string.
		String amount = getFieldValue(FIELD_AMOUNT);
		if (TextUtils.isEmpty(amount))
			fields.put(FIELD_AMOUNT, "0");
		else
			fields.put(FIELD_AMOUNT, amount);

		fields.put(FIELD_CURRENCY, currency);
		fields.put(FIELD_ACCOUNT_FROM, getFieldValue(FIELD_ACCOUNT_FROM));
		fields.put(FIELD_TIME, getFieldValue(FIELD_TIME));
		fields.put(FIELD_DEPOSIT_ID, settings.id);
		fields.put(FIELD_DEPOSIT_MIN_AMOUNT, minAmount);
		fields.put(FIELD_DEPOSIT_MAX_AMOUNT, maxAmount);
		fields.put(FIELD_DEPOSIT_MAX_TIME, minTime);
		fields.put(FIELD_DEPOSIT_MIN_TIME, maxTime);
		fields.put(FIELD_DEPOSIT_UNLIMITED, unlimited.toString());
		fields.put(FIELD_DEPOSIT_NAME, settings.name);
		fields.put(FIELD_DEPOSIT_RATE, rate);
		fields.put(FIELD_TYPE_ID, settings.typeId);
		// link gets the terms URL for the chosen term through the getFieldValue override, while
		// terms carries the checkbox state.
		fields.put(FIELD_LINK, getFieldValue(FIELD_TERMS));
		fields.put(FIELD_TERMS, termsField.getCurrentValue());

		return result;
	}

	@Override
	protected Set<String> getExcludedInfoFields()
	{
		Set<String> additionalFields = super.getExcludedInfoFields();
		additionalFields.remove(FIELD_AMOUNT);

		return additionalFields;
	}

	@Override
	public void dispatchValueChanged(String fieldName, String newValue)
	{
		// A new source account clears any amount error, such as the minimum-amount error from
		// validateFields; a new term may have its own terms link, so the checkbox is retitled.
		if (FIELD_ACCOUNT_FROM.equals(fieldName))
			amountEdit.clearError();
		else if (FIELD_TIME.equals(fieldName))
			setLink();

		super.dispatchValueChanged(fieldName, newValue);
	}

	@Override
	protected void onPostInitialized()
	{
		TEdit currencyEdit = (TEdit) getViewByFieldName(FIELD_CURRENCY);
		currencyEdit.setValue(currency);
		currencyEdit.setEnabled(false);

		// The description fields exist only when the Builder saw non-empty text, hence the null
		// checks; each is filled from settings and made read-only.
		TemplateView capitalizationDesc = getViewByFieldName(FIELD_CAPITALIZATION_DESC);
		if (capitalizationDesc != null)
		{
			capitalizationDesc.setValue(settings.capitalizationDesc);
			((TEdit) capitalizationDesc).setEnabled(false);
		}

		TemplateView replenishmentDesc = getViewByFieldName(FIELD_REPLENISHMENT_DESC);
		if (replenishmentDesc != null)
		{
			replenishmentDesc.setValue(settings.replenishmentDesc);
			((TEdit) replenishmentDesc).setEnabled(false);
		}

		TemplateView partialRemovalDesc = getViewByFieldName(FIELD_PARTIAL_REMOVAL_DESC);
		if (partialRemovalDesc != null)
		{
			partialRemovalDesc.setValue(settings.partialRemovalDesc);
			((TEdit) partialRemovalDesc).setEnabled(false);
		}

		TemplateView sumDesc = getViewByFieldName(FIELD_SUM_DESC);
		if (sumDesc != null)
		{
			sumDesc.setValue(settings.sumDesc);
			((TEdit) sumDesc).setEnabled(false);
		}

		amountEdit.addValueChangedListener(value ->
		{
			if (ignore)
				return;

			// Example with tiers [min 1000, max 50000] and [min 50000, no max]: 70000 fails the
			// first tier's max and matches the second. 500 matches neither, so the fallback tier
			// chosen by the comparator below keeps limits and rate on screen.
			amount = getAmountFromTime(amountEdit.getAmount());
			if (amount == null && time != null)
			{
				amount = I
						.of(time.amounts)
						.min((amount1, amount2) -> Double.compare(amount1.min == null ? 0 : amount1.min, amount2.min == null ? 0 : amount2.min));
			}
			if (amount != null)
			{
				if (amount.max != null && amount.max > 0)
					maxAmount = amount.max.toString();
				else
					maxAmount = "-1";
				if (amount.min != null && amount.min > 0)
					minAmount = amount.min;
				else
					minAmount = 0D;
			}
			else
			{
				minAmount = null;
				maxAmount = null;
			}
			changeAmount();
		});

		timeEdit.addValueChangedListener(value ->
		{
			// ignore brackets both calls so that the amount set inside changeTime is not handled
			// by the amount listener.
			ignore = true;
			changeTime();
			changeAmount();
			ignore = false;
		});

		List<TemplateControl.Item> times = getTimesList();
		timeEdit.setComboItems(times);

		// In unlimited mode the rate is shown at once, which requires settings.times and the first
		// term's amounts to be non-empty.
		if (unlimited)
		{
			rate = settings.times.get(0).amounts.get(0).rate;
			rateEdit.setValue(rate + " %");
		}
		else
		{
			TCarouselAssetPicker carouselAssetPicker = (TCarouselAssetPicker) getViewByFieldName(FIELD_ACCOUNT_FROM);
			carouselAssetPicker.setAssets(assetsFrom);
		}
		rateEdit.setVisibilityFlags(0);

		setLink();

		amountEdit.setValue(0.0);
	}

	/**
	 * Stores the current terms link as the checkbox field's defaultValue. With a link the checkbox
	 * becomes linkable and its title embeds the URL; without one it gets the plain title.
	 */
	private void setLink()
	{
		termsField.getField().defaultValue = getFieldValue(FIELD_TERMS);
		if (TextUtils.isEmpty(termsField.getField().defaultValue))
		{
			termsField.setLinkable(false);
			termsField.setTitle(getContext().getString(R.string.deposit_settings_terms_field));
		}
		else
		{
			termsField.setLinkable(true);
			termsField.setTitle(getContext().getString(R.string.deposit_settings_terms_field_link, termsField.getField().defaultValue));
		}
	}

	@Override
	public String getFieldValue(String fieldName)
	{
		if (!FIELD_TERMS.equals(fieldName))
			return super.getFieldValue(fieldName);

		// Per-term links apply only with at least two terms and some conditions. Otherwise, or
		// when no term is chosen or there is no "url_" entry for it, settings.link is returned;
		// for example term "12" with {"url_12": X} returns X, while the placeholder finds no
		// entry.
		if (settings.times == null || settings.times.size() < 2 || conditions == null || conditions.isEmpty())
			return settings.link;

		String timeValue = timeEdit.getValue();
		if (TextUtils.isEmpty(timeValue))
			return settings.link;

		String link = conditions.get("url_" + timeValue);
		return TextUtils.isEmpty(link) ? settings.link : link;
	}

	/**
	 * Resets all derived state first, so a term value with no match, such as the placeholder,
	 * leaves time, tier, limits and rate empty.
	 */
	private void changeTime()
	{
		time = null;
		amount = null;
		maxAmount = null;
		minAmount = null;
		minTime = null;
		maxTime = null;

		for (int i = 0; i < settings.times.size(); i++)
		{
			if (settings.times.get(i).value.equals(timeEdit.getValue()))
			{
				time = settings.times.get(i);
				break;
			}
		}

		if (time != null)
		{
			// The comparator orders tiers by min, counting a null min as 0.
			amount = I.of(time.amounts).min((amount1, amount2) -> Double.compare(amount1.min == null ? 0 : amount1.min, amount2.min == null ? 0 : amount2.min));

			if (amount != null)
			{
				if (amount.max != null && amount.max > 0)
					maxAmount = amount.max.toString();
				else
					maxAmount = "-1";
				if (amount.min != null && amount.min > 0)
					minAmount = amount.min;
				else
					minAmount = 0D;
				// The amount field is preset to the tier minimum; with ignore set, the amount
				// listener leaves the chosen tier alone.
				amountEdit.setValue(minAmount.doubleValue());

				// Both time bounds take the one chosen term value.
				minTime = time.value;
				maxTime = time.value;
			}
		}
	}

	/**
	 * Three cases: unlimited with no term shows the first term's first-tier rate, no term or no
	 * tier blanks the rate, and otherwise the current tier's rate is shown with " %".
	 */
	private void changeAmount()
	{
		if (unlimited && time == null)
		{
			rate = settings.times.get(0).amounts.get(0).rate;
			rateEdit.setValue(rate + " %");
		}
		else if (time == null || amount == null)
		{
			rate = null;
			rateEdit.setValue("");
		}
		else
		{
			rate = amount.rate;
			rateEdit.setValue(rate + " %");
		}
	}

	/**
	 * Returns the first tier in list order whose range holds the amount. Bounds are inclusive, a
	 * null min means no lower bound, and a null or non-positive max means no upper bound; for
	 * example 50000 matches [1000, 50000] before [50000, none].
	 */
	private DepositCalcAmount getAmountFromTime(Double amount)
	{
		if (time == null)
			return null;

		for (int i = 0; i < time.amounts.size(); i++)
		{
			DepositCalcAmount amountObj = time.amounts.get(i);
			if ("unlimit".equals(amountObj.min))
				rate = time.amounts.get(i).rate;
			if ((amountObj.min == null || !(amount < amountObj.min)) && (amountObj.max == null || !(amountObj.max > 0) || !(amount > amountObj.max)))
				return amountObj;
		}

		return null;
	}

	@Override
	public EditPaymentTemplateRequest.Template getEditPaymentTemplate()
	{
		return null;
	}

	@Override
	public boolean validateFields()
	{
		String timeValue = timeEdit.getValue();
		// Rejects both an empty choice and the "not selected" placeholder before any amount check.
		if (TextUtils.isEmpty(timeValue) || EMPTY.equals(timeValue))
		{
			timeEdit.setError(R.string.deposit_settings_time_error);
			return false;
		}

		// An amount below the tier minimum fails with a message built from minAmount and currency;
		// superclass rules run only after both checks here pass.
		if (minAmount != null && amountEdit.getAmount() < minAmount)
		{
			amountEdit.setError(String.format(getContext().getString(R.string.deposit_settings_min_amount_error), minAmount, currency));
			return false;
		}

		return super.validateFields();
	}

	private List<TemplateControl.Item> getTimesList()
	{

		List<TemplateControl.Item> items = new ArrayList<>();
		if (settings.times != null)
		{
			for (int i = 0; i < settings.times.size(); i++)
			{
				// Label is the term value, a space and the term's type description; unlimited mode
				// swaps it for one fixed label.
				String itemName = settings.times.get(i).value + ' ' + settings.times.get(i).getTypeDescription();
				if (unlimited)
					itemName = "До востребования";
				items.add(new TemplateControl.Item(settings.times.get(i).value, itemName));
			}
		}

		// With a single term no placeholder is added, so the combo lists only that term.
		if (items.size() > 1)
			items.add(0, new TemplateControl.Item(EMPTY, "Не выбрано"));

		return items;
	}

	public static class Builder extends AbstractTemplateModel.Builder<DepositOpeningPetition>
	{
		private DepositCalcSettings settings;
		private List<Asset<?>> assetsFrom;
		private String currency;
		private Map<String, String> conditions;

		public Builder(Context context)
		{
			super(context);
		}

		public void setSettings(DepositCalcSettings settings)
		{
			this.settings = settings;
		}

		public void setAssetsFrom(List<Asset<?>> assetsFrom)
		{
			this.assetsFrom = assetsFrom;
		}

		public void setCurrency(String currency)
		{
			this.currency = currency;
		}

		public void setConditions(Map<String, String> conditions)
		{
			this.conditions = conditions;
		}

		/**
		 * Needs setSettings first; currency is always taken from settings.currency, replacing any
		 * value given to setCurrency.
		 */
		@Override
		public DepositOpeningPetition build()
		{
			if (defaultValues == null)
				defaultValues = new Bundle();

			currency = settings.currency;

			TemplateBuilder builder = new TemplateBuilder(context);
			TemplateBuilder.BlockBuilder main = builder.addBlock(0);

			main.addEdit(FIELD_CURRENCY, R.string.deposit_settings_currency);
			main.addComboNoKey(FIELD_TIME, R.string.deposit_settings_terms, null);
			main.addEdit(FIELD_DEPOSIT_RATE, R.string.deposit_settings_rate);
			// Optional description fields are added only when their text is non-empty, which is
			// why onPostInitialized checks each view for null.
			if (!TextUtils.isEmpty(settings.capitalizationDesc))
				main.addEdit(FIELD_CAPITALIZATION_DESC, R.string.deposit_settings_capitalization_desc);
			if (!TextUtils.isEmpty(settings.replenishmentDesc))
				main.addEdit(FIELD_REPLENISHMENT_DESC, R.string.deposit_settings_replenishment_desc);
			if (!TextUtils.isEmpty(settings.partialRemovalDesc))
				main.addEdit(FIELD_PARTIAL_REMOVAL_DESC, R.string.deposit_settings_partial_removal_desc);
			if (!TextUtils.isEmpty(settings.sumDesc))
				main.addEdit(FIELD_SUM_DESC, R.string.deposit_settings_sum_desc);
			// The checkbox is titled with the general link at build time; setLink later retitles
			// it for the chosen term.
			if (!TextUtils.isEmpty(settings.link))
				main.addCheckBoxSimple(FIELD_TERMS, context.getString(R.string.deposit_settings_terms_field_link, settings.link));
			else
				main.addCheckBoxSimple(FIELD_TERMS, R.string.deposit_settings_terms_field);
			main.addAccountCarousel(FIELD_ACCOUNT_FROM, R.string.asset_picker_payer_any);
			main.addAmountEdit(FIELD_AMOUNT, R.string.deposit_settings_amount, R.string.deposit_settings_amount);

			main.buildBlock().build();

			return new DepositOpeningPetition(context, assetsFrom, settings, currency, conditions, builder.getBlocks(), builder.getFields(), defaultValues);
		}
	}
}
