/*
 * Shows the details of one petition from its arguments bundle and lets the user revoke it while it
 * is a draft. onCreateView copies the petition arguments into fields and sets the activity title.
 * onViewCreated then fills the bound views and picks the state colour and icon from those fields,
 * so it depends on onCreateView running first. The revoke button opens a confirmation dialog whose
 * OK handler builds a bundle for the router. onCreate injects and attaches the presenter, which
 * getPresenter hands to the base class.
 */
package ru.fenrivex.physical.ui.main.petition.history.details;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.utils.Drawables;

public class PetitionHistoryDetailsFragment extends AbstractHistoryDetailsFragment
        implements View.OnClickListener {

    /**
     * Each instance holds its own values. They come from this instance's most recent
     * onCreateView and are read later by onResume and the revoke dialog.
     */
    private String name;
    private String stateDesc;
    private String state;
    private String date;
    private String number;
    private String id;
    private String stateInfo;
    private String amount;
    private String paymentDate;
    private String kreditAccount;
    private String type;
    /**
     * The router keeps this fragment as host and reads its context only when a revocation is
     * started.
     */
    private final PetitionDetailsFragmentRouter router = new PetitionDetailsFragmentRouter(this);
    /**
     * Created again in each onCreateView with the fragment's context, and the revoke dialog's
     * cancel button cancels it.
     */
    private Dialog dialog;
    @Inject
    PetitionHistoryDetailsPresenter presenter;
    @BindView(R.id.btn_revoke)
    public Button btnRevoke;
    @BindView(R.id.text_petition_date_petition_history)
    TextView textDate;
    @BindView(R.id.text_petition_num_hint)
    TextView textNumHint;
    @BindView(R.id.text_petition_date_hint)
    TextView textDateHint;
    @BindView(R.id.text_petition_num_history)
    TextView textNumber;
    @BindView(R.id.petition_amount_text)
    TextView textAmount;
    @BindView(R.id.petition_kredit_account_text)
    TextView textKreditAccount;
    @BindView(R.id.petition_payment_date_hint)
    TextView textPaymentDateHint;
    @BindView(R.id.petition_payment_date_text)
    TextView textPaymentDate;
    @BindView(R.id.text_state)
    TextView textState;
    @BindView(R.id.text_state_info)
    TextView textStateInfo;
    @BindView(R.id.stateIcon)
    ImageView stateIcon;

    /**
     * The bundle becomes the fragment's arguments, which Android keeps across fragment recreation,
     * and onCreateView reads every value from it.
     */
    public static PetitionHistoryDetailsFragment newInstance(Bundle args) {
        PetitionHistoryDetailsFragment fragment = new PetitionHistoryDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PetitionHistoryDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because presenter is null until the injector fills it and
        // attach is called on it.
        App.injector().inject(this);
        getPresenter().attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        dialog = new Dialog(getContext());

        number = getArguments().getString("petitionNumber");
        id = getArguments().getString("petitionId");
        // petitionState must be present, because it is lower-cased at once. A value such as DRAFT
        // becomes draft for the checks in onViewCreated and for the state icon.
        state = getArguments().getString("petitionState").toLowerCase();
        stateInfo = getArguments().getString("petitionStateInfo");
        stateDesc = getArguments().getString("petitionStateDescription");
        date = getArguments().getString("petitionDate");
        name = getArguments().getString("petitionName");
        amount = getArguments().getString("amount");
        kreditAccount = getArguments().getString("kreditAccount");
        paymentDate = getArguments().getString("paymentDate");
        type = getArguments().getString("type");

        // The title is set here and again in onResume, so coming back to the screen shows the
        // petition name again.
        getActivity().setTitle(name);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //кнопка отзыва заявления
        if ("draft".equalsIgnoreCase(state)) {
            btnRevoke.setVisibility(View.VISIBLE);
            btnRevoke.setOnClickListener(this);
        } else {
            btnRevoke.setVisibility(View.GONE);
        }

        // The date and number hints are fixed literal texts set from code rather than string
        // resources.
        textDateHint.setText("Дата");
        textNumHint.setText("Номер");
        textState.setText(stateDesc);
        // state is already lower case. draft and processed share the accepted colour, and accepted
        // and editable share the draft colour. Only rejected shows stateInfo, in the rejected
        // colour. Any other state keeps the default text colour and hides the info line.
        switch (state.toLowerCase()) {
            case "draft":
            case "processed":
                textState.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.operation_state_accepted));
                textStateInfo.setVisibility(View.GONE);
                break;
            case "accepted":
            case "editable":
                textState.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.operation_state_draft));
                textStateInfo.setVisibility(View.GONE);
                break;
            case "rejected":
                textStateInfo.setVisibility(View.VISIBLE);
                textStateInfo.setText(stateInfo);
                textState.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.operation_state_rejected));
                break;

            default:
                textStateInfo.setVisibility(View.GONE);

        }

        textDate.setText(date);
        textNumber.setText(number);
        textAmount.setText(amount);
        textKreditAccount.setText(kreditAccount);
        textPaymentDate.setText(paymentDate);

        // Only the two loan repayment types change the payment-date hint, and any other type keeps
        // the hint from the layout.
        if ("loan_full_repayment_type1".equals(type)) {
            textPaymentDateHint.setText(R.string.history_details_full_payment_date);
        } else if ("loan_repayment_type1".equals(type)) {
            textPaymentDateHint.setText(R.string.history_details_partial_payment_date);
        }

        // The icon is chosen from the lower-cased state through getPaymentIcon.
        stateIcon.setImageResource(getPaymentIcon());

    }

    @Override
    public void onResume() {
        super.onResume();

        final Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(name);
        }
    }

    /**
     * Being protected, this can be overridden. Here it passes the state and two false flags
     * unchanged to Drawables.getPaymentStateIcon.
     */
    protected int getPaymentIcon() {
        return Drawables.getPaymentStateIcon(state, false, false);
    }

    @Override
    public void onClick(View v) {
        // requireContext throws if the fragment is detached, so this needs an attached fragment.
        // The message puts name, number and date into the format in that order, and String.format
        // prints a null field as null.
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Отзыв заявления")
                .setMessage(String.format("Отозвать заявление на %s номер %s от %s", name, number, date ));
        builder.setPositiveButton("OK", (dialog, which) -> {
            // Built only after confirmation. The number, id, type and summary line are handed to
            // the revoke document.
            final Bundle args = new Bundle();
            // These four keys make up the whole bundle that the router passes to the revocation
            // spec.
            args.putString("revokedPetitionNumber", number);
            args.putString("revokePetitionId", id);
            args.putString("revokePetitionType", type);
            // The summary line has the same shape as the dialog message but uses the number sign
            // in place of the word.
            args.putString("revokePetitionInfo", String.format("Отозвать заявление на %s №%s от %s", name, number, date ));
            router.revokePetition(args);
        });
        // The negative button cancels the dialog field created in onCreateView. The AlertDialog
        // itself closes when either button is pressed.
        builder.setNegativeButton("Отмена", (dialogInterface, which) -> this.dialog.cancel());
        builder.show();
    }

    @Override
    public int getLayout() {
        // The layout resource for this screen, which holds every id bound below.
        return R.layout.fragment_petition_history_details;
    }
}
