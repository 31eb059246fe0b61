package ru.fenrivex.physical.ui.main.questionnaires;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;

import rx.Subscription;

import spike.rx.Functions;

/**
 * Lists the questionnaires offered to the customer, from the session's cache or the server.
 */
public class QuestionaryListPresenter extends Presenter<QuestionaryListActivity> {

    private final Session session;

    @Inject
    public QuestionaryListPresenter(Session session) {
        this.session = session;
    }

    /**
     * @param reload true to ask the server again, as after a questionnaire was answered
     */
    Subscription loadData(boolean reload) {
        return session.questionnaires()
                .firstOrLoad(reload, reload)
                .flatMapIterable(Functions.identity())
                .map(QuestionaryModelView::new)
                .toList()
                .compose(toMainThread())
                .subscribe(new PmSub<List<QuestionaryModelView>>() {
                    @Override
                    protected void callOnNext(QuestionaryListActivity view, List<QuestionaryModelView> items) {
                        view.onReceiveResult(items);
                    }
                });
    }
}
