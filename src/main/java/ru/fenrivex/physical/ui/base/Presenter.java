/*
 * Base presenter holding only a weak reference to its PresenterView, so a presenter that outlives
 * its view does not keep it in memory. It offers shared Rx transformers for IO subscription and
 * main-thread delivery, and the PmSub observer, which passes results to the view only while it is
 * still reachable. Errors pass through PmSub.onError: an invalid-session error stops a running
 * session, a service-unavailable error stops the session with the server message, and any other
 * error becomes a display message from getErrorMessage that goes to callOnError.
 */
package ru.fenrivex.physical.ui.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.SessionController;
import ru.cytanex.api.IsFrontApiException;
import ru.cytanex.api.ServiceUnavailableException;
import ru.cytanex.apijson.JsonError;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public abstract class Presenter<T extends PresenterView> {

    /**
     * Weak so the view can be collected even while a subscription keeps this presenter alive;
     * getView can then return null.
     */
    private WeakReference<T> mRef;
    /**
     * Tracked apart from the reference; getView only logs when it is false and still returns
     * whatever the reference holds.
     */
    private boolean mAttached = false;

    public void attach(T view) {
        // Attaching the same view again is a no-op; a different view replaces the reference.
        if (mRef != null && view == mRef.get()) {
            Timber.d("already attached to: %s", view.toString());
            return;
        }
        Timber.d("attach to: %s", view.toString());
        mRef = new WeakReference<>(view);
        mAttached = true;
    }

    public void detach() {
        if (mRef != null) {
            final T view = mRef.get();
            if (view != null) {
                Timber.d("detach: %s", mRef.get());
                mRef.clear();
                mRef = null;
            }
        }
        mAttached = false;
    }

    @Nullable
    public final T getView() {
        if (!mAttached) {
            Timber.e("%s is not attached to any view", getClass().getSimpleName());
        }
        // Null when never attached, after detach cleared the reference, or once the view has been
        // garbage-collected.
        return mRef == null ? null : mRef.get();
    }

    protected String getAppString(int id) {
        return App.core().getContext().getString(id);
    }

    /**
     * Returns a Context reference for this view
     */
    protected Context getViewContext() {
        return getView().getContext();
    }

    // <editor-fold /> Observable transformers
    public static final Observable.Transformer<Object, Object> OBSERVE_ON_MAIN_THREAD =
            new ObserveOnMainThreadTransformer<>();

    public static final class ObserveOnMainThreadTransformer<D> implements Observable.Transformer<D, D> {
        @Override
        public Observable<D> call(Observable<D> dObservable) {
            return dObservable.observeOn(AndroidSchedulers.mainThread());
        }
    }

    @SuppressWarnings("unchecked")
    public <D> Observable.Transformer<D, D> toMainThread() {
        return (Observable.Transformer<D, D>) OBSERVE_ON_MAIN_THREAD;
    }

    public static final Observable.Transformer<Object, Object> SUBSCRIBE_ON_IO =
            new SubscribeOnIoTransformer<>();

    public static final class SubscribeOnIoTransformer<D> implements Observable.Transformer<D, D> {
        @Override
        public Observable<D> call(Observable<D> dObservable) {
            return dObservable.subscribeOn(Schedulers.io());
        }
    }

    /**
     * Returns the shared SUBSCRIBE_ON_IO instance cast to the caller's type, in the same way
     * toMainThread does.
     */
    @SuppressWarnings("unchecked")
    public <D> Observable.Transformer<D, D> withIo() {
        return (Observable.Transformer<D, D>) SUBSCRIBE_ON_IO;
    }

    // <editor-fold /> PM subscription callbacks
    //использование абстрактного класса PmSub<E> вместо Observer<E> позволяет
    //не учитывать события OnError и OnCompleted при вызовах subscribe() в <Presenter>
    public abstract class PmSub<E> implements Observer<E> {

        protected PmSub() {

        }

        /**
         * The view is looked up on each event, so a result that arrives after detach or collection
         * is dropped without reaching callOnNext.
         */
        @Override
        public void onNext(E e) {
            final T view = getView();
            if (view != null) {
                callOnNext(view, e);
            }
        }

        protected void callOnNext(T view, E data) {
            //Ничего не делаем в базовой реализации
        }

        @Override
        public void onError(Throwable e) {
            // Every error is logged first, including the ones that end the session.
            reportError(e);
            // An invalid session stops the session only if it is running, and returns without
            // telling the view, so callOnError is skipped.
            if (isErrorFatal(e)) {
                final SessionController sc = App.core().getSessionController();
                if (sc.isRunning()) {
                    sc.stop();
                }
                return;
            }
            // Service-unavailable stops the session with the exception message and likewise skips
            // the view.
            if (e instanceof ServiceUnavailableException) {
                final ServiceUnavailableException serviceUnavailable = (ServiceUnavailableException) e;
                final SessionController sc = App.core().getSessionController();
                sc.stop(serviceUnavailable.getMessage(), null);
                return;
            }
            final T view = getView();
            if (view != null) {
                // The message is resolved with the view's context, so callOnError receives text
                // ready to show.
                final String error = getErrorMessage(view.getContext(), e);
                callOnError(view, e, error);
            }
        }

        @Override
        public void onCompleted() {
            //Ничего не делаем в базовой реализации
        }

        /**
         * Вызывается для обработки неудачи. Базовая реализация вызывает
         * {@link PresenterView#onError(String)}.
         * Не вызывается если происходит фатальная ошибка при которой доступ к сессии невозможен и
         * которую определяет {@link #isErrorFatal(Throwable)}
         */
        protected void callOnError(T view, Throwable e, String error) {
            view.onError(error);
        }
    }

    /**
     * Возвращает сообщение об ошибке зависящее от типа ошибки или дефолтное
     * сообщение из ресурсов.
     *
     * @param context context
     * @param error Ошибка, из-за которой произошел сбой
     * @return сообщение об ошибке
     */
    public static String getErrorMessage(Context context, @NonNull Throwable error) {
        final String msg;
        // PmException and JsonError use their own message and IsFrontApiException uses the text of
        // its first error; an empty one falls back to err_api_general. Any other throwable gets
        // err_general.
        if (error instanceof PmException) {
            final PmException pme = (PmException) error;
            msg = filterEmptyMessage(context, pme.getMessage());
        } else if (error instanceof IsFrontApiException) {
            final IsFrontApiException e = (IsFrontApiException) error;
            final String pme = e.getFirstError().text;
            msg = filterEmptyMessage(context, pme);
        } else if (error instanceof JsonError) {
            final JsonError e = (JsonError) error;
            msg = filterEmptyMessage(context, e.getMessage());
        } else {
            msg = context.getString(R.string.err_general);
        }
        return msg;
    }

    protected static String filterEmptyMessage(Context context, String msg) {
        // TextUtils.isEmpty treats null and zero length alike, so both map to the generic API
        // error string.
        return TextUtils.isEmpty(msg) ? context.getString(R.string.err_api_general) : msg;
    }

    @SuppressWarnings("unused")
    protected static boolean isErrorFatal(Throwable e) {
        // Decides whether PmSub stops the session instead of notifying the view; true only when
        // PmException reports an invalid session.
        return PmException.isInvalidSession(e);
    }

    protected static void reportError(Throwable e) {
        reportError(e, "reportError:");
    }

    protected static void reportError(Throwable e, String msg) {
        Timber.e(e, msg);
    }
}
