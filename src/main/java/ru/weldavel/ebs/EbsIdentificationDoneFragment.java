/*
 * Read-only summary of the identity data found by the identification step. The caller packs each
 * value into a Bundle under the public key constants, and newInstance adds the session state to
 * that same bundle and sets it as the arguments. onCreate reads the state back, onCreateView binds
 * the views, and onViewCreated copies every argument into its field and sets the action bar title.
 * The continue button swaps in EbsRegistrationFragment in the same container and passes the state
 * on.
 */
package ru.weldavel.ebs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class EbsIdentificationDoneFragment extends BaseFragment {

    /**
     * Argument keys shared with EbsIdentificationFragment, which fills the Bundle under these
     * names; a key absent from the bundle leaves its field set to null.
     */
    public static final String FIO = "fio";
    public static final String BIRTH_DATE = "birthDate";
    public static final String GENDER = "gender";
    public static final String CITIZENSHIP = "citizenship";
    public static final String BIRTH_PLACE = "birthPlace";
    public static final String PASSPORT_NUMBER = "passportNumber";
    public static final String ISSUED_DATE = "issuedDate";
    public static final String DEPARTMENT_CODE = "departmentCode";
    public static final String ISSUED_BY = "issuedBy";
    public static final String RESIDENCE_ADDRESS = "residenceAddress";
    public static final String REGISTRATION_ADDRESS = "registrationAddress";
    public static final String SNILS = "snils";
    public static final String INN = "inn";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String EMAIL = "email";
    /**
     * Key for the session state; newInstance writes it into the caller's bundle, so its value must
     * differ from every public key above.
     */
    private static final String STATE = "state";

    @BindView(R.id.user_name_field)
    PmEditField nameField;

    @BindView(R.id.birth_date_field)
    PmEditField birthDateField;

    @BindView(R.id.gender_field)
    PmEditField genderField;

    @BindView(R.id.citizenship_field)
    PmEditField citizenshipField;

    @BindView(R.id.birth_place_field)
    PmEditField birthPlaceField;

    @BindView(R.id.passport_number_field)
    PmEditField passportNumberField;

    @BindView(R.id.issued_date_field)
    PmEditField issuedDateField;

    @BindView(R.id.department_code_field)
    PmEditField departmentCodeField;

    @BindView(R.id.issued_by_field)
    PmEditField issuedByField;

    @BindView(R.id.registration_address_field)
    PmEditField registrationAddressField;

    @BindView(R.id.residence_address_field)
    PmEditField residenceAddressField;

    @BindView(R.id.snils_field)
    PmEditField snilsField;

    @BindView(R.id.inn_field)
    PmEditField innField;

    @BindView(R.id.phone_field)
    PmEditField phoneField;

    @BindView(R.id.email_field)
    PmEditField emailField;

    /**
     * Passed unchanged to EbsRegistrationFragment; newInstance keeps it in the arguments bundle, so
     * a restored screen has it too.
     */
    public String state;

    public static EbsIdentificationDoneFragment newInstance(Bundle args, String state) {
        EbsIdentificationDoneFragment fragment = new EbsIdentificationDoneFragment();
        // The state goes into the caller's own Bundle object, so after this call the bundle passed
        // in also holds it.
        args.putString(STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.ebs_registraion_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ebs_identification_done, container, false);
        bind(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments are set, so the fragment must be built through
        // newInstance; reading the state from the arguments also restores it after recreation.
        state = requireArguments().getString(STATE);
        App.injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the fields; called earlier, every field reference
        // would still be null.
        fillUserData();
        ActionBar actionBar = getHostActivity().getSupportActionBar();
        // The title is set only when the host activity has an action bar.
        if (actionBar != null) {
            actionBar.setTitle(getTitle());
        }
    }

    private void fillUserData() {
        // Each line copies one argument string as is; an absent key gives null, which the field
        // receives unchanged.
        nameField.setCurrentValue(getArguments().getString(FIO));
        birthDateField.setCurrentValue(getArguments().getString(BIRTH_DATE));
        genderField.setCurrentValue(getArguments().getString(GENDER));
        citizenshipField.setCurrentValue(getArguments().getString(CITIZENSHIP));
        birthPlaceField.setCurrentValue(getArguments().getString(BIRTH_PLACE));
        passportNumberField.setCurrentValue(getArguments().getString(PASSPORT_NUMBER));
        issuedDateField.setCurrentValue(getArguments().getString(ISSUED_DATE));
        departmentCodeField.setCurrentValue(getArguments().getString(DEPARTMENT_CODE));
        issuedByField.setCurrentValue(getArguments().getString(ISSUED_BY));
        registrationAddressField.setCurrentValue(getArguments().getString(REGISTRATION_ADDRESS));
        residenceAddressField.setCurrentValue(getArguments().getString(RESIDENCE_ADDRESS));
        snilsField.setCurrentValue(getArguments().getString(SNILS));
        innField.setCurrentValue(getArguments().getString(INN));
        phoneField.setCurrentValue(getArguments().getString(PHONE_NUMBER));
        emailField.setCurrentValue(getArguments().getString(EMAIL));
    }

    @OnClick(R.id.btn_continue)
    void continueRegistration() {
        // Hide and replace go in one transaction recorded on the back stack, so reversing it
        // brings this screen back with its state.
        FragmentTransaction trns = getActivity().getSupportFragmentManager().beginTransaction();
        trns.hide(this);
        trns.replace(R.id.container_ebs, EbsRegistrationFragment.newInstance(state)).addToBackStack(null).commit();
    }
}
