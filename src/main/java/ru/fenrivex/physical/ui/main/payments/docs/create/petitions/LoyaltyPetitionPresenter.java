/*
 * Loads the loyalty petition form. It first asks the API whether loyalty is available for the
 * customer. If it is, the presenter fetches two combo lists and the rules URL in parallel, then
 * builds a LoyaltyPetition model. If it is not, a private marker error is raised so the view can
 * show its dedicated dialog instead of the generic error handling.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankLoyaltyRulesUrl;
import ru.fenrivex.physical.templates.models.LoyaltyPetition;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;

public class LoyaltyPetitionPresenter extends AbstractCustomPetitionPresenter<LoyaltyPetitionFragment, LoyaltyPetition> {

    private final IsFrontParams isFrontParams;

    @Inject
    public LoyaltyPetitionPresenter(IsFrontApi api, Session session, IsFrontParams isFrontParams) {
        super(api, session);
        this.isFrontParams = isFrontParams;
    }

    public Subscription loadData() {

        // Local marker type: only this method can throw it, so the instanceof check below can only
        // match the "not available" case.
        class LoyaltyNotAvailableException extends RuntimeException {}

        return api.loyaltyData()
            .flatMap(loyaltyDataResponse -> {
                if (loyaltyDataResponse.available) {
                    // combineLatest waits until each of the three sources has emitted. Each combo
                    // source emits one complete list because it ends in toList.
                    return Observable.combineLatest(
                        getComboValues("actionType"),
                        getComboValues("category"),
                        isFrontParams.getOrLoad(IbankLoyaltyRulesUrl.class),
                        (actionTypeValues, categoryValues, ibankLoyaltyRulesUrl) -> {
                            LoyaltyPetition.Builder builder = new LoyaltyPetition.Builder(getViewContext());
                            builder.setActive(loyaltyDataResponse.isJoined);
                            builder.setActiveCategory(loyaltyDataResponse.loyaltyCategory);
                            builder.setTypes(actionTypeValues);
                            builder.setCategories(categoryValues);
                            builder.setLoyaltyTermsUrl(ibankLoyaltyRulesUrl.value());
                            // The customer name comes from the session, not from the loyalty
                            // response.
                            builder.setCustomerName(session.getCurrentCustomer().name);
                            return builder.build();
                        });
                } else {
                    return Observable.error(new LoyaltyNotAvailableException());
                }
            })
            .compose(toMainThread())
            .subscribe(new ModelSub() {
                @Override
                protected void callOnError(LoyaltyPetitionFragment view, Throwable error, String errorMsg) {
                    // Other failures, such as network errors, still go to the base class's error
                    // handling.
                    if (error instanceof LoyaltyNotAvailableException) {
                        view.onLoyaltyNotAvailable();
                    } else {
                        super.callOnError(view, error, errorMsg);
                    }
                }
            });
    }

    /**
     * Fetches one LOYALTY combo field, flattens its values, drops entries whose key is null, and
     * collects the rest as Items in a single list. If no values remain, an empty list is emitted.
     */
    private Observable<List<TemplateControl.Item>> getComboValues(String field) {
        return api.getCustomComboField("LOYALTY", field)
            .flatMapIterable(it -> it.comboField.values)
            .filter(it -> it.key != null)
            .map(it -> new TemplateControl.Item(it.key, it.value))
            .toList();
    }

}
