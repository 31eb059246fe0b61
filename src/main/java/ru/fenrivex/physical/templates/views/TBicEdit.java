/*
 * Makes a TEdit into a BIC input that looks up the bank once nine characters are entered. Each
 * value change goes to search, which clears or flags the field for short input and otherwise shows
 * a spinner and asks the injected presenter to search. A found bank comes back through
 * onReceiveResult, which marks the field valid, shows the bank name as the hint and fills a
 * related combo field, named by corrFieldName, with the bank's correspondent accounts. Errors hide
 * that combo and clear its value, and subscriptions added by the presenter are kept in one
 * CompositeSubscription.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.i.I;
import spike.utils.ResUtils;

public class TBicEdit extends TEdit implements PresenterView {

    @Inject
    TBicEditPresenter presenter;

    private static final int BIC_LENGTH = 9;
    private static final int PROGRESS_BAR_SIZE_DIP = 24;

    private final ProgressBar progressBar;
    /**
     * Holds the presenter's lookup subscriptions; clear() unsubscribes them and leaves the
     * container open for new ones.
     */
    private final CompositeSubscription subs = new CompositeSubscription();
    private String corrFieldName;
    /**
     * True only after a bank was received for the current input; every new value resets it.
     */
    private boolean valid = false;

    public TBicEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context, model, block, field);
        App.injector().inject(this);
        // Attached right after injection, so the presenter is in place before any value change
        // triggers a search.
        presenter.attach(this);

        progressBar = new ProgressBar(context);
        int size = ResUtils.dp2px(context, PROGRESS_BAR_SIZE_DIP);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        addCustomButton(progressBar, layoutParams);
        // Starts hidden; INVISIBLE keeps its space in the row, so the layout does not shift when
        // the spinner appears.
        hideProgress();

        setMaxLength(BIC_LENGTH);
        addValueChangedListener(this::search);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending lookups are dropped before detaching, so no result arrives for a view that has
        // left the window.
        clearSubscriptions();
        super.onDetachedFromWindow();
    }

    private void search(String bic) {
        // Empty input cancels any running lookup and resets error, hint and spinner without
        // flagging an error.
        if (TextUtils.isEmpty(bic)) {
            valid = false;
            clearSubscriptions();
            hideProgress();
            clearError();
            setHint(null);
            return;
        }

        // A short BIC cancels any earlier lookup, so a late result cannot mark a now-incomplete
        // value as valid.
        if (bic.length() < BIC_LENGTH) {
            valid = false;
            clearSubscriptions();
            hideProgress();
            setError(R.string.bic_edit_error_length);
            setHint(null);
            return;
        }

        // Stays invalid until the presenter reports the bank.
        valid = false;
        showProgress();
        clearError();
        presenter.searchBic(bic);
    }

    /**
     * The bank name becomes the hint, and the correspondent-account combo is filled in from the
     * bank.
     */
    public void onReceiveResult(Bank bank) {
        valid = true;
        hideProgress();
        clearError();
        setHint(bank.name);
        setCorrField(bank);
    }

    @Override
    public boolean validate() {
        // Without a successful lookup, the length message is shown even for a nine-character BIC
        // that matched no bank.
        if (valid) {
            return true;
        } else {
            setError(R.string.bic_edit_error_length);
            setHint(null);
            return false;
        }
    }

    private void showProgress() {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (progressBar.getVisibility() != View.INVISIBLE)
            progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        subs.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        subs.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        // Unsubscribes every lookup still in flight.
        subs.clear();
    }

    @Override
    public void onError(String error) {
        hideProgress();
        setError(error);
    }

    @Override
    public void setError(CharSequence error) {
        // Any error also hides the correspondent combo and empties its value, so no stale account
        // from an earlier bank stays selected.
        super.setError(error);
        hideTargetField();
    }

    public void setTargetFieldName(String corrFieldName) {
        this.corrFieldName = corrFieldName;
        hideTargetField();
    }

    private void hideTargetField() {
        // Does nothing when no field has corrFieldName; otherwise that field's view is taken to be
        // a TCombo.
        TemplateField combo = getModel().getFieldByName(corrFieldName);
        if (combo != null) {
            View comboView = getModel().getViewByField(combo).getView();
            comboView.setVisibility(View.GONE);
            ((TCombo) comboView).setValue(null);
        }
    }

    private void setCorrField(Bank bank) {
        TemplateField combo = getModel().getFieldByName(corrFieldName);
        if (combo != null) {
            // Uses the bank's list of correspondent accounts; if that list is empty, it falls back
            // to one account built from getCorrAccount, and each account number is passed as both
            // arguments of its item.
            List<TemplateControl.Item> items = I.of(bank.corrAccounts)
                    .switchIfEmpty(Collections.singletonList(new Account(bank.getCorrAccount())))
                    .map(acc -> new TemplateControl.Item(acc.number, acc.number))
                    .toList();
            // Replaces the combo's control, then setupInitialValues rebuilds the view from it.
            combo.control = new TemplateControl("combo_no_key", items);
            getModel().getViewByField(combo).setupInitialValues();
            // The combo is shown only for treasury banks; for other banks it is filled but stays
            // hidden.
            if (bank.isTreasury())
                getModel().getViewByField(combo).getView().setVisibility(View.VISIBLE);
            else
                getModel().getViewByField(combo).getView().setVisibility(View.GONE);

        }
    }

}
