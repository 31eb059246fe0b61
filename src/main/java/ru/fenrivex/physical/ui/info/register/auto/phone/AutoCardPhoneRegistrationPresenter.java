/*
 * Card-number presenter: forwards its five injected dependencies to the shared base presenter and
 * fixes the view type to AutoCardPhoneRegistrationFragment, so view callbacks reach that fragment.
 */
package ru.fenrivex.physical.ui.info.register.auto.phone;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;

public class AutoCardPhoneRegistrationPresenter extends AbstractAutoPhoneRegistrationPresenter<AutoCardPhoneRegistrationFragment> {

    @Inject
    public AutoCardPhoneRegistrationPresenter(JsonApi jsonApi, Store store, Config config, Session session, GcmClient gcmClient) {
        super(jsonApi, store, config, session, gcmClient);
    }
}
