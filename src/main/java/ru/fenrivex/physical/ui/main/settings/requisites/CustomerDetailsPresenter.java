/*
 * Loads and saves the settings for CustomerDetailsActivity through JsonApi, delivering every
 * result on the Android main thread. Each method returns its Subscription for the caller to hold.
 * Results reach the attached activity through PmSub callbacks, which receive the activity as their
 * first argument.
 */
package ru.fenrivex.physical.ui.main.settings.requisites;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.model.Customer;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.JsonError;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpSettingsSaveRequest;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpGetSettingsResponse;
import ru.cytanex.apijson.http.JsonSuccessResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CustomerDetailsPresenter extends Presenter<CustomerDetailsActivity> {

    private final Session session;
    private final JsonApi jsonApi;

    @Inject
    public CustomerDetailsPresenter(Session session, JsonApi jsonApi) {
        this.session = session;
        this.jsonApi = jsonApi;
    }

    /**
     * Combines the loaded settings with the INN and SNILS of Session's current customer, which the
     * activity offers through its copy buttons.
     */
    public Subscription loadData() {
        return jsonApi.getGisgmpSettings()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<GisgmpGetSettingsResponse>() {
                    @Override
                    protected void callOnNext(CustomerDetailsActivity activity, GisgmpGetSettingsResponse gisgmpGetSettingsResponse) {
                        // The customer is read when the response arrives, not when the request
                        // starts.
                        Customer customer = session.getCurrentCustomer();
                        activity.onReceiveResult(customer.inn, customer.snils, gisgmpGetSettingsResponse);
                    }
                });
    }

    /**
     * ccn holds only the registration numbers the activity kept after pruning empty fields. The
     * second and fourth request arguments are always passed as null.
     */
    public Subscription saveData(ArrayList<String> ccn, String dln, String snils, String inn) {
        GisgmpSettingsSaveRequest request = new GisgmpSettingsSaveRequest(ccn, null, dln, null, snils, inn);
        return jsonApi.saveGisgmpSettings(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(CustomerDetailsActivity activity, JsonSuccessResponse response) {
                        activity.onDataSaveSuccess();
                    }

                    @Override
                    protected void callOnError(CustomerDetailsActivity activity, Throwable ex, String message) {
                        // Progress is hidden here, before either branch below runs.
                        activity.hideProgress();
                        // Only the API's own errors name fields; any other failure is a message.
                        if (ex instanceof JsonError) {
                            activity.onDataSaveError(((JsonError) ex).errors);
                        } else {
                            activity.onError(message);
                        }
                    }
                });
    }

}
