/*
 * Shows a code received before the dialog opened and passes what the user enters to the caller's
 * Callbacks rather than to a presenter send. A CountDownTimer started by lock keeps the retry
 * link, and optionally the no-receive link, disabled with a minutes-and-seconds countdown for the
 * code's lifetime. The no-receive link first has the presenter clear stored push data, then
 * retries on success or relocks with the remaining seconds on failure. Errors relock the same way.
 */
package ru.fenrivex.physical.ui.common.signing;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;

import spike.views.Singletoast;

public class PreIsFrontLoginSigningDialog extends AbstractSigningDialog {

    @Inject
    PreIsFrontLoginSigningPresenter presenter;

    /**
     * Receives the entered code and cancellation; setListener throws, so these are the dialog's
     * only outputs.
     */
    public interface Callbacks {
        void onReceiveCode(String code);

        void onCancel();

    }

    private final Callbacks callbacks;
    private CountDownTimer timer;
    /**
     * Seconds left on the running lock, counted down by onTick; -1 means lock has never run, which
     * onError and onPushDataCleared check before relocking.
     */
    private long smsLifeTime = -1;
    private boolean lockNoReceiveCodeButton = false;

    public PreIsFrontLoginSigningDialog(Context context, String signMethod, String code, long lifeTime, Callbacks callbacks) {
        super(context);
        App.injector().inject(this);
        presenter.attach(this);
        presenter.setSignMethod(signMethod);

        this.callbacks = callbacks;
        this.textNoReceive.setVisibility(View.VISIBLE);

        // Показать полученный код
        onReceiveCode(code);
        // заблокировать повторную отправку
        lock(lifeTime, false);
    }

    /**
     * Replaces any running timer; lifeTime is in seconds and must not be null, since it is unboxed
     * to build the timer. For 90 the timer runs 90000 ms, ticking each second, and a tick that
     * brings smsLifeTime to 89 shows 1 min 29 s.
     */
    void lock(Long lifeTime, boolean lockNoReceive) {
        smsLifeTime = lifeTime;
        lockNoReceiveCodeButton = lockNoReceive;

        textRetry.setEnabled(false);
        if (lockNoReceive)
            textNoReceive.setEnabled(false);

        if (timer != null)
            timer.cancel();

        timer = new CountDownTimer(1000 * lifeTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                smsLifeTime--;

                long min = smsLifeTime / 60;
                long sec = smsLifeTime % 60;

                textRetry.setText(getContext().getString(R.string.signing_code_request_formatted, min, sec));
                if (lockNoReceive)
                    textNoReceive.setText(getContext().getString(R.string.signing_no_receive_code_formatted, min, sec));
            }

            @Override
            public void onFinish() {
                // Both links are re-enabled and get their plain labels back, even when only the
                // retry link was locked.
                textRetry.setText(R.string.signing_code_request);
                textRetry.setEnabled(true);

                textNoReceive.setText(R.string.signing_no_receive_code);
                textNoReceive.setEnabled(true);
            }
        };
        // Calling onTick directly fills the labels at once rather than after the first tick. Its
        // decrement of smsLifeTime is undone, since start() ticks at once as well.
        timer.onTick(lifeTime);
        smsLifeTime = lifeTime;
        timer.start();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected PreIsFrontLoginSigningPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onNoReceiveClick() {
        // The countdown stops while push data is cleared, and smsLifeTime keeps the seconds left
        // at this moment for a later relock.
        if (timer != null)
            timer.cancel();

        lce.showProgress();
        addSubscription(this.presenter.clearPushData());
    }

    /**
     * Called by the presenter with the clear result. On failure the lock resumes from the saved
     * seconds with the same no-receive setting.
     */
    void onPushDataCleared(boolean success) {
        if (success) {
            onButtonRetryClick();
        } else {
            lce.showContent();
            if (smsLifeTime != -1)
                lock(smsLifeTime, lockNoReceiveCodeButton);
            Singletoast.show(getContext(), R.string.err_api_general);
        }
    }

    @Override
    @Deprecated
    public void setListener(Listener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void onButtonProceedClick() {
        String code = fieldCode.getCurrentValue();
        // An empty code is marked on the field and never reaches the callbacks.
        if (code.isEmpty()) {
            fieldCode.setError(R.string.signing_error_empty);
        } else {
            callbacks.onReceiveCode(code);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops ticks from writing to detached views; the presenter is detached before
        // the base class handles detachment.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        this.presenter.detach();
        super.onDetachedFromWindow();
    }

    @Override
    public void onError(String message) {
        // При ошибке перезапустить таймер блокировки с оставшимся временем
        if (smsLifeTime != -1)
            lock(smsLifeTime, lockNoReceiveCodeButton);

        super.onError(message);
    }

    @Override
    protected void dispatchResult(boolean success, String code) {
        // Результат не передается, только отмена
        this.callbacks.onCancel();
    }

}
