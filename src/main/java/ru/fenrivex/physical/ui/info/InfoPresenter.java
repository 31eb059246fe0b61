package ru.fenrivex.physical.ui.info;

import android.location.LocationManager;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.updater.AppUpdater;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

/**
 * The pre-login hub: log-in, rates, ATMs, offers and news as tabs. Entering it starts from a
 * clean state: the bank's regular endpoint (a demo log-in switches it) and no cached parameters
 * of an earlier session.
 */
public class InfoPresenter extends Presenter<InfoActivity> {

    private final Config config;
    private final IsFrontParams isFrontParams;
    private final IsFrontApi api;
    private final Flavor flavor;
    private final AppUpdater appUpdater;
    private final Store store;
    private final GcmClient gcmClient;
    private final LocationManager locationManager;
    private final Session session;

    @Inject
    public InfoPresenter(Config config, IsFrontParams isFrontParams, IsFrontApi api, Flavor flavor,
                         AppUpdater appUpdater, Store store, GcmClient gcmClient,
                         LocationManager locationManager, Session session) {
        this.config = config;
        this.isFrontParams = isFrontParams;
        this.api = api;
        this.flavor = flavor;
        this.appUpdater = appUpdater;
        this.store = store;
        this.gcmClient = gcmClient;
        this.locationManager = locationManager;
        this.session = session;
    }

    @Override
    public void attach(InfoActivity view) {
        super.attach(view);
        if (!session.isActive()) {
            api.setEndpoint(config.getEndpoint());
            isFrontParams.clear();
        }
    }

    List<BaseFragment> getFragments() {
        return flavor.getInfoActivityFragments();
    }

    /**
     * Ends the session the log-in screens started (a cancelled log-in, or "log in as another
     * user"): local data is cleared and the server is told.
     */
    void logout() {
        session.logout();
    }
}
