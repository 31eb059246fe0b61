/*
 * Screen for filling in a loyalty programme petition, run by an injected LoyaltyPetitionPresenter.
 * The presenter is injected and attached when the fragment joins its activity, and detached in
 * onDetach. The base class's template load is routed to the presenter's loadData. When the
 * presenter reports that loyalty is unavailable, the fragment offers the user two choices: apply
 * for a card, or leave.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.CardIssuePetitionSpec;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class LoyaltyPetitionFragment extends AbstractDocumentFragment {

    /**
     * The caller's defaults are nested as a single bundle under the "default_values" argument key,
     * not merged into the arguments.
     */
    public static LoyaltyPetitionFragment newInstance(Bundle defaults) {
        Bundle args = new Bundle();
        args.putBundle("default_values", defaults);
        LoyaltyPetitionFragment fragment = new LoyaltyPetitionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    LoyaltyPetitionPresenter presenter;

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to come before attach, because the presenter field stays null until the
        // injector fills it.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching after super keeps the presenter from sending results to a fragment that is no
        // longer attached.
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        return presenter.loadData();
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button, and either button closes the
     * host activity.
     */
    void onLoyaltyNotAvailable() {
        showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
            .setTitle(R.string.loyalty_dialog_error_title)
            .setMessage(R.string.loyalty_dialog_error_message)
            .setCancelable(false)
            .setPositiveButton(R.string.loyalty_dialog_error_btn_issue_card, (dialog, which) -> {
                // The host activity is finished first, and then a new document screen is started
                // from the fragment's context with a fresh CardIssuePetitionSpec.
                getHostActivity().finish();
                startActivity(DocumentActivity.fromDocumentSpec(getContext(), new CardIssuePetitionSpec()));
            })
            .setNegativeButton(R.string.loyalty_dialog_error_btn_back, (dialog, which) -> getHostActivity().finish()));
    }

}
