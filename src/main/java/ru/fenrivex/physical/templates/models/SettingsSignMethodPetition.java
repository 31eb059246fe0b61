/*
 * Builds and drives a petition form for choosing how documents are signed. The form has an
 * SMS/PUSH switch, a mobile-signature switch, optional status info and a checkbox that asks to
 * issue a mobile signature. When the client has a mobile signature, the Builder copies the status
 * text and a reject flag into the default values, and onLayoutCreated later reads them to colour
 * the status header. After layout, onPostInitialized and dispatchValueChanged keep the two
 * switches opposite to each other and tie them to the checkbox. getPaymentObject then sends the
 * chosen sign type and the checkbox state. At most one alert dialog is tracked, and it is
 * dismissed when the root view leaves its window.
 */
package ru.fenrivex.physical.templates.models;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TCheckBoxSimple;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class SettingsSignMethodPetition extends AbstractTemplateModel {
	public static class Builder extends AbstractTemplateModel.Builder<SettingsSignMethodPetition> {
		/**
		 * When false, build adds no status info and onLayoutCreated hides the mobile-signature
		 * switch.
		 */
		private boolean hasMobileSign;
		/**
		 * Rejection text; when both it and stateInfo are non-empty, build shows this one instead
		 * of stateInfo.
		 */
		private String stateInfoReject;
		private String stateInfo;

		public void setStateInfoReject(String stateInfoReject) {
			this.stateInfoReject = stateInfoReject;
		}

		public void setStateInfo(String stateInfo) {
			this.stateInfo = stateInfo;
		}

		public void setHasMobileSign(boolean hasMobileSign) {
			this.hasMobileSign = hasMobileSign;
		}

		/**
		 * Merges into the existing bundle rather than replacing it, creating the bundle on first
		 * use; a null argument only makes sure the bundle exists.
		 */
		@Override
		public void putDefaultValues(Bundle defaultValues) {
			if (this.defaultValues == null) {
				this.defaultValues = new Bundle();
			}
			if (defaultValues != null) {
				this.defaultValues.putAll(defaultValues);
			}
		}

		public Builder(Context context) {
			super(context);
		}

		@Override
		public SettingsSignMethodPetition build() {
			TemplateBuilder.BlockBuilder templateBuilder = new TemplateBuilder(context)
					.addBlock(0)
					.addSwitch(FIELD_SMS_METHOD, "СМС/PUSH")
					.addSwitch(FIELD_SIGN_METHOD, "Мобильная подпись");
			// Reject text wins. With both texts set, the info field shows stateInfoReject, but
			// FIELD_STATE_INFO in the defaults still holds stateInfo, and the reject flag is true
			// so the header later gets the error colour. With both empty, no status field or keys
			// are added.
			if (this.hasMobileSign) {
				if (!TextUtils.isEmpty(stateInfoReject)) {
					templateBuilder.addInfo(FIELD_STATE_INFO, stateInfoReject, null);
					defaultValues.putBoolean(FIELD_STATE_INFO_REJECT, true);
					defaultValues.putString(FIELD_STATE_INFO, stateInfo);
				} else if (!TextUtils.isEmpty(stateInfo)) {
					templateBuilder.addInfo(FIELD_STATE_INFO, stateInfo, null);
					defaultValues.putBoolean(FIELD_STATE_INFO_REJECT, false);
					defaultValues.putString(FIELD_STATE_INFO, stateInfo);
				}
			}
			templateBuilder
					.addInfo(FIELD_SIGN_INFO, "Мобильная подпись", "")
					.addCheckBoxSimple(FIELD_SIGN_BOX, R.string.mobile_sign_check_box);
			TemplateBuilder builder = templateBuilder.buildBlock();

			builder = builder.build();
			return new SettingsSignMethodPetition(context, builder.getBlocks(), builder.getFields(), hasMobileSign, defaultValues);
		}
	}

	public static final String PETITION_CODE = "change_doc_sign_type";

	public static final String FIELD_SMS_METHOD = "sms";
	public static final String FIELD_SIGN_METHOD = "msign";
	public static final String FIELD_SIGN_INFO = "sign_info";
	public static final String FIELD_STATE_INFO = "state_info";
	public static final String FIELD_STATE_INFO_REJECT = "state_info_reject";
	public static final String FIELD_SIGN_TYPE = "signType";
	public static final String FIELD_SIGN_BOX = "issueMobileSign";
	private TCheckBoxSimple signBox;
	private TSwitch smsSwitch;
	private TSwitch signSwitch;
	private final boolean hasMobileSign;

	/**
	 * Dismisses and forgets activeDialog once the root view is detached, so the dialog does not
	 * stay on screen after the form's window is gone.
	 */
	private final View.OnAttachStateChangeListener stateListener;
	private Dialog activeDialog;

	private SettingsSignMethodPetition(Context context, List<TemplateBlock> blocks, List<TemplateField> fields, boolean hasMobileSign, Bundle defaultValues) {
		super(context, blocks, fields, defaultValues);
		this.hasMobileSign = hasMobileSign;
		stateListener = new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				if (activeDialog != null) {
					if (activeDialog.isShowing()) {
						activeDialog.dismiss();
					}
					activeDialog = null;
				}
			}
		};
	}

	@Override
	protected void requestLayout() {
		super.requestLayout();
		// Added after super.requestLayout() has run, because the listener is attached to
		// mRootView.
		mRootView.addOnAttachStateChangeListener(stateListener);
	}

	@Override
	protected void onLayoutCreated(ViewGroup rootView) {
		super.onLayoutCreated(rootView);
		smsSwitch = (TSwitch) getViewByFieldName(FIELD_SMS_METHOD);
		smsSwitch.removeIcon();
		signSwitch = (TSwitch) getViewByFieldName(FIELD_SIGN_METHOD);
		signSwitch.removeIcon();
		// Hidden without a mobile signature; dispatchValueChanged checks this visibility before it
		// reacts to the sign switch.
		signSwitch.setViewVisible(hasMobileSign);
		signBox = (TCheckBoxSimple) getViewByFieldName(FIELD_SIGN_BOX);
		// build writes this key together with the status info field, so the key's presence signals
		// that the TInfo view should exist.
		if (mDefaultValues.containsKey(FIELD_STATE_INFO)) {
			TInfo rejectionInfo = (TInfo) getViewByFieldName(FIELD_STATE_INFO);
			rejectionInfo.removeLeftMargin();
			if (mDefaultValues.getBoolean(FIELD_STATE_INFO_REJECT, false)) {
				rejectionInfo.setHeaderTextColor(R.color.field_error);
			} else {
				rejectionInfo.setHeaderTextColor(R.color.colorPrimary);
			}
		}
		TInfo infoInfo = (TInfo) getViewByFieldName(FIELD_SIGN_INFO);
		infoInfo.removeLeftMargin();
		infoInfo.setHeaderCapitalText();

		// Runs last because updateData writes into signSwitch, which is looked up above.
		updateData();
	}

	@Override
	protected void onPostInitialized() {
		// Pre-ticks issuing a mobile signature only when the client has none.
		signBox.setCurrentValue(!hasMobileSign);
		signBox.addValueChangedListener(value -> {
			// Ticking the box forces SMS/PUSH: the sign switch is turned off and SMS on, both
			// through setCurrentValueNoUpdate. For example, with the SMS switch off and the stored
			// default for sms not equal to "true", the switch is turned on and the alert explains
			// the change.
			if((Boolean) value) {
				signSwitch.setCurrentValueNoUpdate(false);
				if(!smsSwitch.getCurrentValue()) {
					smsSwitch.setCurrentValueNoUpdate(true);
					boolean cannotSwitch = !Boolean.parseBoolean(mDefaultValues.getString(FIELD_SMS_METHOD, "false"));
					if(cannotSwitch) {
						// Closes any earlier dialog so that only one is tracked in activeDialog.
						if(activeDialog != null && activeDialog.isShowing()) {
							activeDialog.dismiss();
						}

						activeDialog = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
								.setTitle(R.string.change_doc_sign_type_issue_title)
								.setMessage(R.string.change_doc_sign_type_issue_message)
								.setPositiveButton(R.string.ok, null)
								.create();
						activeDialog.show();
					}
				}
			}
		});
	}

	/**
	 * Returns true when PackageManager finds the package; NameNotFoundException means it is not
	 * installed.
	 */
	public static boolean isAppInstalled(Context ctx, String packageName) {
		try {
			ctx.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void dispatchValueChanged(String fieldName, String changedValue) {
		// Only the exact string "true" counts as on; "TRUE" or null read as off.
		boolean value = TextUtils.equals("true", changedValue);
		switch (fieldName) {
			case FIELD_SMS_METHOD: {
				// When SMS is turned off and a mobile signature exists, the issue box is unticked.
				// Without a mobile signature, SMS is switched back on, since it is then the only
				// method. In both cases the sign switch is then set opposite to the SMS switch.
				if(!value) {
					if(hasMobileSign) {
						signBox.setCurrentValue(false);
					} else {
						smsSwitch.setCurrentValueNoUpdate(true);
					}
				}
				signSwitch.setCurrentValueNoUpdate(!smsSwitch.getCurrentValue());

			} break;

			case FIELD_SIGN_METHOD:
				// Ignored while the switch is hidden. Turning sign on unticks the issue box, and
				// SMS is always set to the opposite of the sign switch.
				if(signSwitch.isViewVisible()) {
					if(value) {
						signBox.setCurrentValue(false);
					}
					smsSwitch.setCurrentValueNoUpdate(!value);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Adds info under the sign switch: a check mark and an "already installed" text when the
	 * signing client package is present. Otherwise it shows an exclamation mark and a download
	 * message, built from an HTML string resource filled with the package name.
	 */
	public void updateData() {
		String signClientPackage = "ru.weldavel.msign.prioprivate";

		if (isAppInstalled(getContext(), signClientPackage)) {
			signSwitch.addInfoFields(getContext().getString(R.string.msign_already_installed), getContext().getDrawable(R.drawable.check_mark));
		} else {
			signSwitch.addInfoFields(Html.fromHtml(getContext().getString(R.string.sign_download, signClientPackage)), getContext().getDrawable(R.drawable.ex_mark));
		}
	}

	@Override
	public Collection<String> getInfoFieldsNames() {
		// Returns a new empty list on each call.
		return new ArrayList<>();
	}

	public String getSignType() {
		// The sign type is sent as a field-name constant: "msign" when the sign switch is on,
		// otherwise "sms".
		return signSwitch.getCurrentValue() ? FIELD_SIGN_METHOD : FIELD_SMS_METHOD;
	}

	public Boolean getIssueMSign() {
		return signBox.getCurrentValue();
	}

	@Override
	public String getPetitionCode() {
		return PETITION_CODE;
	}

	@Override
	public PetitionsSaveRequest getPaymentObject() {
		// The request carries only the sign type and the issue flag, under the keys "signType" and
		// "issueMobileSign".
		PetitionsSaveRequest paymentSaveRequest = new PetitionsSaveRequest();
		paymentSaveRequest.itemCode = PETITION_CODE;

		paymentSaveRequest.fields = new HashMap<>();

		paymentSaveRequest.fields.put(FIELD_SIGN_TYPE, getSignType());
		paymentSaveRequest.fields.put(FIELD_SIGN_BOX, getIssueMSign());

		return paymentSaveRequest;
	}

	@Override
	public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
		return null;
	}
}
