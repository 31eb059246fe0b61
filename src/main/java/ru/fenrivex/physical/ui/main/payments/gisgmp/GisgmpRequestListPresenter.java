/*
 * Loads the request list through the session and hands it to GisgmpRequestListActivity as row
 * models. loadRequestList reads the session's request-list source and turns each GisgmpRequest
 * into a RequestModelView. It then moves to the main thread and passes the finished list to
 * onReceiveResult, while errors go through the base PmSub handling. The caller receives the
 * Subscription and is responsible for keeping or cancelling it.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GisgmpRequestListPresenter extends Presenter<GisgmpRequestListActivity> {
    private final Session session;

    @Inject
    public GisgmpRequestListPresenter(Session session) {
        this.session = session;
    }

    /**
     * The refresh flag is passed as both arguments of streamOrLoad, so a refresh and a plain open
     * differ only in how that source treats them.
     */
    public Subscription loadRequestList(boolean refresh) {
        return session.gisgmpRequestList()
                .streamOrLoad(refresh, refresh)
                .map(gisgmpRequests -> {
                    ArrayList<RequestModelView> models = new ArrayList<>();
                    for (GisgmpRequest request : gisgmpRequests) {
                        models.add(new RequestModelView(request));
                    }
                    return models;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ArrayList<RequestModelView>>() {
                    @Override
                    protected void callOnNext(GisgmpRequestListActivity view, ArrayList<RequestModelView> models) {
                        view.onReceiveResult(models);
                    }

                    @Override
                    protected void callOnError(GisgmpRequestListActivity view, Throwable e, String message) {
                        // Errors get no extra handling here and go straight to the base
                        // subscriber.
                        super.callOnError(view, e, message);
                    }
                });
    }
}
