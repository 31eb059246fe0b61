/*
 * Base dialog for confirming an action with a one-time code. It binds the shared signing layout
 * and lets a subclass's presenter request a code. It shows that code's number in the field title,
 * fills the field when a matching code arrives, and sends the typed value. The presenter calls
 * back into onReceiveCode, onReceiveResult, onError, onCodeError and onFatalError, and each
 * outcome, cancel included, ends in dispatchResult and the registered listener. The content view
 * must be set before ButterKnife.bind, and getPresenter must return a presenter by the time show
 * runs.
 */
package ru.fenrivex.physical.ui.common.signing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.ui.base.dialog.PresenterViewDialog;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import rx.Subscription;

import spike.views.Singletoast;

abstract public class AbstractSigningDialog extends PresenterViewDialog {

    @BindView(R.id.layout) protected LinearLayout layout;
    @BindView(R.id.lce) public PmLceLayout lce;
    @BindView(R.id.btn_proceed) protected Button btnProceed;
    @BindView(R.id.text_message) protected TextView textMessage;
    @BindView(R.id.text_retry) protected TextView textRetry;
    @BindView(R.id.text_no_receive) protected TextView textNoReceive;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.field_code) public PmEditField fieldCode;

    /**
     * Number of the code currently expected; it is null while a new code is being requested, so
     * onSubstituteCode ignores codes arriving in between. It is package-private so
     * DocumentSigningDialog can read it.
     */
    String codeNumber;
    /**
     * Kept so subscribeForCode can tell whether a live code subscription already exists.
     */
    private Subscription subscribeForCode;
    private Listener listener;

    public AbstractSigningDialog(final Context context) {
        super(context, R.style.Pervomay_Dialog);
        // Uses super because this class's own setOnCancelListener throws. Cancelling, for example
        // through the toolbar's navigation button, reports failure with the canceled message.
        super.setOnCancelListener(dialogInterface -> dispatchResult(false, context.getString(R.string.sbp_settings_canceled)));
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_signing);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> cancel());
    }

    @Override
    public void show() {
        super.show();
        if (!getPresenter().isDemoUser()) {
            // Real users are limited to four characters; for demo users show sets no limit.
            fieldCode.setMaxLength(4);
        }
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.text_retry)
    protected void onButtonRetryClick() {
        startSmsRetriver();
        // Cleared before the new request so that a late code for the old number is not put into
        // the field.
        codeNumber = null;
        lce.showProgress();
        addSubscription(getPresenter().requestCode());
    }

    @OnClick(R.id.text_no_receive)
    protected void onNoReceiveClick() {
        // Nothing to do yet
    }

    @OnClick(R.id.btn_proceed)
    protected void onButtonProceedClick() {
        final String value = fieldCode.getCurrentValue();
        // An empty value is rejected here and never reaches the presenter.
        if (value.isEmpty()) {
            fieldCode.setError(R.string.signing_error_empty);
            return;
        }
        lce.showProgress();
        // The presenter returns an empty subscription while a previous send is still running, so
        // repeated taps send only once.
        addSubscription(getPresenter().sendCode(value));
    }

    /**
     * Closes the dialog before reporting; subclasses may override this to keep the dialog open.
     */
    protected void onReceiveResult(final Boolean result, final String optionalMessage) {
        dismiss();
        dispatchResult(result, optionalMessage);
    }

    protected abstract AbstractSigningPresenter<?> getPresenter();

    /**
     * Fills the field only when the arriving code belongs to the number being shown: with
     * codeNumber "12", a code numbered "11" is ignored, and with codeNumber null every code is
     * ignored.
     */
    void onSubstituteCode(AuthCodeManager.Code code) {
        if (codeNumber != null && codeNumber.equals(code.getNumber())) {
            fieldCode.setCurrentValue(code.getValueAndConsume());
        }
    }

    protected void onReceiveCode(final String codeNumber) {
        startSmsRetriver();
        this.codeNumber = codeNumber;

        // Subscribing once the number is known means only codes for this number are substituted;
        // the guard inside prevents a second subscription on retry.
        subscribeForCode();

        lce.showContent();
        final String hint = getContext().getString(R.string.signing_code_hint_format, codeNumber);
        fieldCode.setTitle(hint);
        // Clears any text left from the previous code.
        fieldCode.setCurrentValue(null);
    }

    /**
     * Finds the Activity behind the dialog's context, unwrapping one ContextThemeWrapper layer,
     * because the retriever starter takes an Activity. If neither form is an Activity, nothing is
     * started.
     */
    protected void startSmsRetriver() {
        if (getContext() instanceof ContextThemeWrapper) {
            Context baseContext = ((ContextThemeWrapper) getContext()).getBaseContext();
            if (baseContext instanceof Activity) {
                App.core().getSmsRetrieverStarter().startSmsRetriever((Activity)baseContext);
            }
        } else if (getContext() instanceof Activity) {
            App.core().getSmsRetrieverStarter().startSmsRetriever((Activity)getContext());
        }
    }

    protected void dispatchResult(final boolean result, final String optionalMessage) {
        // With no listener set, the result is dropped.
        if (listener != null) listener.onSigningResult(result, optionalMessage);
    }

    void subscribeForCode() {
        // Subscribes again only when there was no earlier subscription or it has ended.
        if (subscribeForCode == null || subscribeForCode.isUnsubscribed()) {
            addSubscription(subscribeForCode = getPresenter().subscribeForCode());
        }
    }

    @Override
    public void onError(final String errorMessage) {
        // Leaves the progress state so the user can act again.
        lce.showContent();
        Singletoast.show(getContext(), errorMessage);
    }

    /** Если код не принят сервером, нужно вывести сообщение об ошибке и повторить запрос */
    public void onCodeError() {
        startSmsRetriver();
        // Empties the rejected code; unlike retry, codeNumber is kept until onReceiveCode replaces
        // it.
        fieldCode.setCurrentValue("");
        fieldCode.setError(R.string.signing_error_code);
        addSubscription(getPresenter().requestCode());
    }

    /** Ошибка уровня приложения, requestCode и sendCode ее вызывают в случае своих ошибок */
    public void onFatalError() {
        cancel();
    }

    /** Ошибка уровня приложения, requestCode и sendCode ее вызывают в случае своих ошибок */
    public void onFatalError(String errorMessage) {
        // The message is not shown. Both overloads only cancel, which reaches the listener through
        // the cancel listener with the canceled text.
        cancel();
    }

    @Override
    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // Blocked so that the cancel listener set in the constructor, which feeds dispatchResult,
        // cannot be replaced.
        throw new UnsupportedOperationException(); // Use AbstractSigningDialog.setListener
    }

    /**
     * Lets a caller supply the number of a code requested elsewhere; DocumentSigningDialog uses it
     * when told not to request one.
     */
    public void setRequestCodeNumber(String codeNumber) {
        this.codeNumber = codeNumber;
    }

    public interface Listener {
        void onSigningResult(boolean result, String message);
    }
}
