/*
 * Shows the registration form: login and code word fields, three terms checkboxes whose texts
 * carry links, and a collapsible info panel. onCreate reads the state argument, injects
 * EbsRegistrationPresenter and attaches itself. startRequest asks the presenter for the terms
 * links, which arrive later through setUrls. Continue validates the form locally and only then
 * starts registerUser. The presenter answers through hideProgress, showError or
 * showRegistrationSuccess, and the last of these swaps in the success screen with the entered
 * login.
 */
package ru.weldavel.ebs;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.cytanex.apijson.http.HttpJsonModel;

public class EbsRegistrationFragment extends BaseFragment implements FragmentManager.OnBackStackChangedListener {
    /**
     * These names are matched against server error fields in showError. LOGIN_FIELD is also the
     * argument key from which the success screen reads the login.
     */
    public static final String LOGIN_FIELD = "login";
    public static final String CODE_WORD_FIELD = "codeWord";
    private static final String STATE = "state";


    /**
     * These are keys of the bundle that the presenter fills and setUrls reads, one for each terms
     * link.
     */
    public static final String ACCOUNT_TERMS_URL = "accountTerms";
    public static final String SERVICE_TERMS_URL = "serviceTerms";
    public static final String PERSONAL_DATA_TERMS_URL = "personalDataTerms";


    /**
     * The state goes into the arguments bundle so it survives the system re-creating the fragment.
     */
    public static EbsRegistrationFragment newInstance(String state) {
        EbsRegistrationFragment fragment = new EbsRegistrationFragment();
        Bundle args = new Bundle();
        args.putString(STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.login_field)
    PmEditField loginField;
    @BindView(R.id.code_word_field)
    PmEditField codeWordField;

    @BindView(R.id.layout_info)
    LinearLayout info;


    @BindView(R.id.deposit_terms_box)
    CheckBox depositTermsBox;
    @BindView(R.id.deposit_terms_text)
    TextView depositTermsText;

    @BindView(R.id.service_terms_box)
    CheckBox serviceTermsBox;
    @BindView(R.id.service_terms_text)
    TextView serviceTermsText;

    @BindView(R.id.personal_data_terms_box)
    CheckBox personalDataTermsBox;
    @BindView(R.id.personal_data_terms_text)
    TextView personalDataTermsText;

    @BindView(R.id.terms_error)
    TextView errorText;

    @Inject
    EbsRegistrationPresenter presenter;

    /**
     * Read from the arguments that newInstance sets, so a restored screen has it too. It is sent
     * unchanged as the first argument of registerUser.
     */
    public String state;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ebs_registration, container, false);
        bind(view);
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment has no arguments, so instances must come from
        // newInstance.
        state = requireArguments().getString(STATE);

        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onBackStackChanged() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeWordField.setClearErrorOnEdit(true);
        loginField.setClearErrorOnEdit(true);
    }


    @OnClick(R.id.btn_account_info)
    void onInfoClick() {
        // Toggles the info panel: VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
        info.setVisibility(info.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }


    @OnClick(R.id.btn_continue)
    void onContinueClick() {

        // The checks run in a fixed order and stop at the first failure: all three terms boxes,
        // then a non-empty login, then a non-empty code word. For example, with every box ticked
        // and both fields empty, only the login field shows an error.
        if (!depositTermsBox.isChecked()
                || !serviceTermsBox.isChecked()
                || !personalDataTermsBox.isChecked()) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
            if (loginField.getCurrentValue().isEmpty()) {
                loginField.setError(R.string.ebs_empty_field_message);
            } else if (codeWordField.getCurrentValue().isEmpty()) {
                codeWordField.setError(R.string.ebs_empty_field_message);
            } else {
                // Progress is shown before the request starts, and the presenter hides it on both
                // success and error.
                showProgress();
                addSubscription(presenter.registerUser(state, loginField.getCurrentValue(), codeWordField.getCurrentValue()));
            }
        }
    }

    public void showError(HttpJsonModel[] errors) {
        // Each error can mark at most one field, and entries whose field is null or any other name
        // are skipped. The login name matches in any case, so "Login" reaches loginField, while
        // codeWord must match exactly.
        for (HttpJsonModel json : errors) {
            if (LOGIN_FIELD.equalsIgnoreCase(json.field)) {
                loginField.setError(json.message);
            }
            if (CODE_WORD_FIELD.equals(json.field)) {
                codeWordField.setError(json.message);
            }
        }
    }

    public void showRegistrationSuccess() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager()
            .beginTransaction();
        ft.hide(this);
        // The login is read from the field at this moment. addToBackStack makes the transaction
        // reversible with back.
        ft.replace(R.id.container_ebs, EbsRegistrationSuccessFragment.newInstance(loginField.getCurrentValue()))
            .addToBackStack(null)
            .commit();
    }

    @Override
    protected void startRequest() {
        super.startRequest();
        // Terms links are requested each time the base fragment starts its requests, and the
        // answer comes back later through setUrls.
        addSubscription(presenter.getTermsUrls());
    }

    public void setUrls(Bundle bundle) {
        // Each terms text is built the same way. The URL from the bundle is formatted into a
        // string resource, the HTML is parsed into styled text, and correctLinkPaths adjusts the
        // link paths. LinkMovementMethod then makes the links respond to taps.
        depositTermsText.setMovementMethod(LinkMovementMethod.getInstance());
        depositTermsText.setText(HtmlUtils.correctLinkPaths(HtmlUtils.getSpannedFromHtml(getString(R.string.ebs_account_terms, bundle.getString(ACCOUNT_TERMS_URL)))));
        serviceTermsText.setMovementMethod(LinkMovementMethod.getInstance());
        serviceTermsText.setText(HtmlUtils.correctLinkPaths(HtmlUtils.getSpannedFromHtml(getString(R.string.ebs_service_terms, bundle.getString(SERVICE_TERMS_URL)))));
        personalDataTermsText.setMovementMethod(LinkMovementMethod.getInstance());
        personalDataTermsText.setText(HtmlUtils.correctLinkPaths(HtmlUtils.getSpannedFromHtml(getString(R.string.ebs_personal_data_terms, bundle.getString(PERSONAL_DATA_TERMS_URL)))));
    }
}
