/*
 * Presenter for the sign-method change petition. loadData fetches the petition's info and its
 * latest history entry together. It merges them into form defaults, a mobile-sign flag and status
 * text, and as a side effect records the current sign method in the session. Saving goes through
 * JsonApi.savePetition, and the response becomes a DocumentDraft with three display fields. When
 * the issue-mobile-sign option is on, a successful save switches the session's sign method to
 * "sms".
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.SettingsSignMethodPetition;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.DocumentState;
import ru.cytanex.apijson.petitions.http.dto.PetitionCategory;
import ru.cytanex.apijson.petitions.http.dto.PetitionHistory;
import ru.cytanex.apijson.petitions.http.requests.PetitionHistoryRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SettingsSignMethodPetitionPresenter extends AbstractDocumentPresenter<SettingsSignMethodPetitionFragment, SettingsSignMethodPetition> {
	private final JsonApi jsonApi;
	private static final String HAS_MOBILE_SIGN = "hasMobileSign";

	@Inject
	public SettingsSignMethodPetitionPresenter(IsFrontApi api, JsonApi jsonApi, Session session) {
		super(api, session);
		this.jsonApi = jsonApi;
	}

	public Subscription loadData() {
		PetitionInfoRequest infoRequest = new PetitionInfoRequest();
		// The same item code is used for the history type below, so both requests refer to the
		// same petition kind.
		infoRequest.itemCode = "change_doc_sign_type";

		PetitionHistoryRequest historyRequest = new PetitionHistoryRequest();
		// Double-brace initialisation: an anonymous ArrayList subclass holding only
		// CUSTOM_PETITION.
		historyRequest.category = new ArrayList<PetitionCategory>() {{
			add(PetitionCategory.CUSTOM_PETITION);
		}};
		historyRequest.type = "change_doc_sign_type";
		// With max 1 and offset 0, the history request asks for just one entry.
		historyRequest.max = 1;
		historyRequest.offset = 0;

		// combineLatest combines once both single-result requests have emitted, so the model is
		// built from one info and one history response.
		return Observable.combineLatest(
										jsonApi.getPetitionInfo(infoRequest).toObservable(),
										jsonApi.getPetitionsHistory(historyRequest).toObservable(),
										(petitionInfo, petitionHistories) -> {
											SettingsSignMethodPetition.Builder builder = new SettingsSignMethodPetition.Builder(getViewContext());
											Bundle bundle = new Bundle();
											// This default is always put into the bundle, whatever
											// the info response contains.
											bundle.putString("sign_info", getViewContext().getString(R.string.mobile_sign_needs_activation));
											Map<String, CustomDocumentField> fields = petitionInfo.fields;
											if (fields != null && !fields.isEmpty())
											{
												if (fields.containsKey("signType"))
												{
													// The comparison ignores case, and any other value,
													// including a missing one, counts as mobile sign.
													// For example, "SMS" gives sms "true" and msign
													// "false", while "mobile" gives the opposite. The
													// session is updated at this point.
													boolean isSms = "sms".equalsIgnoreCase(petitionInfo.getValue("signType"));
													session.setPaymentSignMethod(isSms ? "sms" : "mobile_sign");
													bundle.putString("sms", isSms ? "true" : "false");
													bundle.putString("msign", isSms ? "false" : "true");
												}

												if (fields.containsKey(HAS_MOBILE_SIGN))
												{
													// parseBoolean returns true only for "true" in any
													// case; null or any other text gives false.
													builder.setHasMobileSign(Boolean.parseBoolean(petitionInfo.getValue(HAS_MOBILE_SIGN)));
												}
											}
											// Only the first entry is read, and the request asked
											// for at most one.
											if (petitionHistories != null && !petitionHistories.isEmpty())
											{
												//берем только самый свежий
												PetitionHistory history = petitionHistories.get(0);
												if (!TextUtils.isEmpty(history.stateInfo))
												{
													// Status text goes to the reject slot only for
													// REJECTED; every other state uses the normal slot.
													// Empty text is skipped entirely.
													if (history.state == DocumentState.REJECTED)
														builder.setStateInfoReject(history.stateInfo);
													else
														builder.setStateInfo(history.stateInfo);
												}

											}
											builder.putDefaultValues(bundle);
											builder.setIsFrontApi(api);
											return builder.build();
										}
		).compose(toMainThread())
			.subscribe(modelSubscriber());
	}

	/**
	 * On success, the sign method is set to "sms" when the issue-mobile-sign option is on, and
	 * this happens before the view is told. Errors go to the shared onCreatePaymentError.
	 */
	@Override
	protected Observer<DocumentDraft> createPaymentSubscriber() {
		return new PmSub<DocumentDraft>() {
			@Override
			protected void callOnNext(SettingsSignMethodPetitionFragment view, DocumentDraft documentDraft) {
				if(model.getIssueMSign())
					session.setPaymentSignMethod("sms");
				view.onPaymentCreated(documentDraft);
			}

			@Override
			protected void callOnError(SettingsSignMethodPetitionFragment view, Throwable throwable, String s) {
				onCreatePaymentError(view, throwable, s);
			}
		};
	}

	@Override
	protected Observable<DocumentDraft> createPaymentRequest(Date date) {
		// The request body comes from the model. Each draft field is added after the save response
		// arrives, using the returned petitionId.
		PetitionsSaveRequest es = model.getPaymentObject();
		return jsonApi.savePetition(es).toObservable()
			.map(response -> {
				DocumentDraft draft = createDocumentDraft(response.petitionId, model, date);
				// Exact, case-sensitive match: any sign type other than "sms" is shown with the
				// mobile-sign label.
				boolean isSms = "sms".equals(model.getSignType());
				DocumentDraft.createField("sign_info")
					.label(getAppString(R.string.change_doc_sign_type_title))
					.value(getAppString(isSms
														? R.string.sign_method_sms
														: R.string.sign_method_mobilesign)).addTo(draft.fields);
				DocumentDraft.createField("issueMobileSign")
					.label(getAppString(R.string.change_doc_sign_type_issue_sign_title))
					.value(getAppString(model.getIssueMSign()
															? R.string.tcheckbox_checked
															: R.string.tcheckbox_unchecked)).addTo(draft.fields);
				// The raw sign type string is also added as its own field, next to the localised
				// label above.
				DocumentDraft.createField("signType")
					.label(getAppString(R.string.settings_item_sign_type))
					.value(model.getSignType()).addTo(draft.fields);
				return draft;
			});
	}
}
