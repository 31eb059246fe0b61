/*
 * Fetches the banknotes HTML, wraps it in inline CSS and a container div, and delivers it to the
 * attached activity. The request runs on the IO scheduler and results arrive on the main thread.
 * Errors go either to the base subscriber's handling or to the view as a message.
 */
package ru.fenrivex.physical.ui.banknotes;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.ServiceUnavailableException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BanknotesPresenter extends Presenter<BanknotesActivity> {

    private final IsFrontApi isFrontApi;
    private final Session session;

    @Inject
    public BanknotesPresenter(Session session, IsFrontApi isFrontApi) {
        this.session = session;
        this.isFrontApi = isFrontApi;
    }

    /**
     * Returns the live subscription, which the caller has to keep so the request can be cancelled.
     */
    Subscription load() {
        return isFrontApi.banknotes()
                .map(s -> {
                    // toHexString of the ARGB colour drops the first two hex digits, the alpha
                    // byte. For example, 0xFFF5F5F5 becomes "fff5f5f5", then "f5f5f5;".
                    String colorHex = Integer.toHexString(ContextCompat.getColor(App.core().getContext(), R.color.windowBackground)).substring(2) + ";";
                    String bgColor = "background: #" + colorHex;
                    return "<style type=\"text/css\"> img {max-width:100%;height:auto;}" +
                            ".mainDiv {word-wrap: break-word; margin: 0; padding: 10;}body {margin: 0; padding: 0; " + bgColor + "}" +
                            "iframe {display : none;}</style><div class=\"mainDiv\">" + s + "</div>";
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(BanknotesActivity view, String html) {
                        view.onLoaded(html);
                    }

                    @Override
                    public void onError(Throwable e) {
                        reportError(e);
                        // Fatal errors while a session is active, and service-unavailable errors,
                        // go to the base subscriber's handling. All other errors become a message
                        // on the view.
                        boolean isLoginQuery = isErrorFatal(e) && BanknotesPresenter.this.isSessionActive();
                        if (isLoginQuery || e instanceof ServiceUnavailableException) {
                            super.onError(e);
                            return;
                        }
                        // The view can be detached by the time the error arrives, so a null view
                        // gets no message.
                        BanknotesActivity view = BanknotesPresenter.this.getView();
                        if (view != null) {
                            view.onError(getErrorMessage(view.getContext(), e));
                        }
                    }
                });
    }

    boolean isSessionActive() {
        return session.isActive();
    }
}
