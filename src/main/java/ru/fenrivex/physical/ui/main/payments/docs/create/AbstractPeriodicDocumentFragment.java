/*
 * Extends the document screen for recurring payments whose state is read from the "state" entry of
 * the fragment's "default_values" arguments. With no state or "new", the base layout and model
 * handling are used. Any other state switches to the periodic layout and a set of action buttons
 * chosen by state. Each button calls the presenter and keeps the returned subscription. Delete and
 * edit results reach the hosting activity through Callbacks, but only when that activity
 * implements it.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;

import rx.Subscription;

public abstract class AbstractPeriodicDocumentFragment<T extends AbstractPeriodicDocumentPresenter> extends AbstractDocumentFragment<T> {

    /**
     * Lowercased with Locale.ROOT when read, so "ACTIVE" and "active" compare the same below.
     */
    protected String state = null;

    @BindView(R.id.btn_sign_periodic)
    Button signPeriodic;

    @BindView(R.id.btn_edit_periodic)
    Button editPeriodic;

    @BindView(R.id.btn_repeat_periodic)
    Button repeatPeriodic;

    @BindView(R.id.btn_delete_periodic)
    Button deletePeriodic;

    @BindView(R.id.btn_cancel_periodic)
    Button cancelPeriodic;

    /**
     * Stays null when the activity does not implement Callbacks, and the result methods then do
     * nothing.
     */
    private Callbacks mCallbacks;

    public AbstractPeriodicDocumentFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null && args.containsKey("default_values")) {
            Bundle defaults = args.getBundle("default_values");
            if (defaults != null && defaults.containsKey("state")) {
                // containsKey is true even for a stored null, which would make toLowerCase throw
                // here.
                state = defaults.getString("state").toLowerCase(Locale.ROOT);
            }
        }
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);

        if (activity instanceof Callbacks) {
            mCallbacks = (Callbacks) activity;
        }
    }

    @Override
    protected int getLayoutRes() {
        // Null and "new" keep the ordinary editable form; every other state uses the periodic
        // layout that holds the buttons.
        if (state == null || "new".equals(state)) {
            return super.getLayoutRes();
        }

        return R.layout.fragment_periodic_document;
    }

    @Override
    public void onReceiveModel(AbstractTemplateModel model) {
        if (state == null || "new".equals(state)) {
            super.onReceiveModel(model);
        } else {
            // In periodic states the model is only shown through these buttons and is not passed
            // to the base handler.
            setupPeriodicButtons(model);
        }
    }

    protected void setupPeriodicButtons(@NonNull AbstractTemplateModel model) {
        // Repeat is shown for every periodic state. "active" adds cancel, "editable" adds sign,
        // edit and delete, and other states show repeat alone.
        repeatPeriodic.setVisibility(View.VISIBLE);
        if ("active".equals(state)) {
            cancelPeriodic.setVisibility(View.VISIBLE);
        } else if ("editable".equals(state)) {
            signPeriodic.setVisibility(View.VISIBLE);
            editPeriodic.setVisibility(View.VISIBLE);
            deletePeriodic.setVisibility(View.VISIBLE);
        }

        // The model's layout goes at index 0 so it sits above the other views in the container.
        layoutContent.addView(model.getLayout(), 0);
        lce.showContent();
    }

    @Override
    protected void updateCheckboxScheduleVisibility() {
        // Unlike the layout choice, any non-null state, "new" included, hides the schedule
        // checkbox.
        if (state == null) {
            super.updateCheckboxScheduleVisibility();
        } else if (checkboxSchedule != null) {
            checkboxSchedule.setVisibility(View.GONE);
        }
    }

    /**
     * The handlers are optional because the base layout has no periodic buttons to bind to.
     */
    @Optional
    @OnClick(R.id.btn_sign_periodic)
    void onSignClick() {
        showProgress();

        Subscription subs = ((AbstractPeriodicDocumentPresenter) getPresenter()).signPeriodic();
        addSubscription(subs);
    }

    @Optional
    @OnClick(R.id.btn_edit_periodic)
    void onEditClick() {
        // false selects editing the existing recurring payment; onRepeatClick passes true for the
        // repeat path.
        Subscription subscription = ((AbstractPeriodicDocumentPresenter) getPresenter()).editPeriodic(false);
        addSubscription(subscription);
    }

    @Optional
    @OnClick(R.id.btn_delete_periodic)
    void onDeleteClick() {
        // Progress is shown only after the user confirms, so cancelling the dialog leaves the
        // screen untouched.
        showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle("Удаление автоплатежа")
                .setMessage("Удалить этот автоплатеж?")
                .setPositiveButton("Удалить", (dialog, which) -> {
                    showProgress();
                    Subscription subscription = ((AbstractPeriodicDocumentPresenter) getPresenter()).deletePeriodic();
                    addSubscription(subscription);
                })
                .setNegativeButton("Отмена", null));
    }

    /**
     * Deletion is reported through onPeriodicSigned, the same callback used after signing.
     */
    void onPeriodicDeleted() {
        hideProgress();
        if (mCallbacks != null) {
            mCallbacks.onPeriodicSigned();
        }
    }

    @Optional
    @OnClick(R.id.btn_repeat_periodic)
    void onRepeatClick() {
        Subscription subscription = ((AbstractPeriodicDocumentPresenter) getPresenter()).editPeriodic(true);
        addSubscription(subscription);
    }

    void onPeriodicEdit(IDocument document) {
        if (mCallbacks != null) {
            mCallbacks.onPeriodicEdit(document);
        }
    }

    @Optional
    @OnClick(R.id.btn_cancel_periodic)
    void onCancelClick() {
        showProgress();

        Subscription subs = ((AbstractPeriodicDocumentPresenter) getPresenter()).cancelPeriodic();
        addSubscription(subs);
    }

    public interface Callbacks {
        void onPeriodicSigned();
        void onPeriodicEdit(IDocument document);
    }

}
