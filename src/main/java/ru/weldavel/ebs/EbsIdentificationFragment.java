/*
 * First screen of the biometric identification flow, handing off to the external verification app
 * through EbsApi. startRequest loads four link URLs through the presenter and setUrlText puts them
 * into two instruction texts. The biometria button checks the app is installed, then the presenter
 * creates a session whose url and state arrive in onSessionCreated; once the verification
 * permission is held, requestEbsVerification launches the app and onActivityResult routes its
 * outcome. On success the presenter polls for the user's data, and onSuccessIdentification packs
 * it into a bundle for EbsIdentificationDoneFragment.
 */
package ru.weldavel.ebs;

import static ru.weldavel.ebs.EbsIdentificationDoneFragment.BIRTH_DATE;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.BIRTH_PLACE;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.CITIZENSHIP;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.DEPARTMENT_CODE;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.EMAIL;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.FIO;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.GENDER;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.INN;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.ISSUED_BY;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.ISSUED_DATE;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.PASSPORT_NUMBER;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.PHONE_NUMBER;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.REGISTRATION_ADDRESS;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.RESIDENCE_ADDRESS;
import static ru.weldavel.ebs.EbsIdentificationDoneFragment.SNILS;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.cytanex.apijson.ebs.NewUser;
import ru.rtlabs.ebs.sdk.adapter.VerificationRequest;
import ru.rtlabs.ebs.sdk.adapter.VerificationRequestMode;
import ru.rtlabs.ebs.sdk.adapter.VerificationResult;
import ru.rtlabs.ebs.sdk.adapter.androidx.EbsApi;

public class EbsIdentificationFragment extends BaseFragment implements FragmentManager.OnBackStackChangedListener {

    /**
     * Codes that let the permission and activity-result callbacks tell this fragment's own
     * requests apart from others.
     */
    public static final int REQUEST_CODE__PERMISSION = 119;
    public static final int REQUEST_CODE__ESIA_VERIFICATION = 120;

    /**
     * Bundle keys the presenter uses for the four URLs read in setUrlText.
     */
    public static final String CIRCUMSTANCES_URL = "circumstances";
    public static final String OFFICE_URL = "office";
    public static final String MFC_URL = "mfc";
    public static final String OTHER_BANKS_URL = "otherBanks";

    /**
     * Sent as the infoSystem of every verification request.
     */
    private static final String INFO_SYSTEM = "620502";

    @Inject
    EbsIdentificationPresenter presenter;

    @BindView(R.id.registration_step_5)
    TextView registrationText5;

    @BindView(R.id.registration_step_8)
    TextView registrationText8;

    /**
     * Both are set in onSessionCreated and read by requestEbsVerification, so verification must
     * not start before a session exists.
     */
    private String authAddress;
    private String state;

    public static EbsIdentificationFragment newInstance() {
        return new EbsIdentificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        // Attached after injection, since the presenter field is null until inject returns.
        presenter.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ebs_identification, container, false);
        bind(view);
        return view;
    }

    @Override
    protected void startRequest() {
        // The progress shown here is hidden in setUrlText once all four URLs have arrived.
        showProgress();
        addSubscription(presenter.getUrls());
    }

    public void setUrlText(Bundle urls) {
        hideProgress();
        // LinkMovementMethod makes the links in the HTML text clickable; without it taps would not
        // open them.
        registrationText5.setMovementMethod(LinkMovementMethod.getInstance());
        // Step 5 takes the circumstances URL as its only format argument; step 8 takes office, MFC
        // and other-banks URLs in that order.
        registrationText5.setText(HtmlUtils.correctLinkPaths(HtmlUtils.getSpannedFromHtml((getString(
                R.string.ebs_registration_step_5, urls.getString(CIRCUMSTANCES_URL))))));
        registrationText8.setMovementMethod(LinkMovementMethod.getInstance());
        registrationText8.setText(HtmlUtils.correctLinkPaths(HtmlUtils.getSpannedFromHtml((getString(
                R.string.ebs_registration_step_8, urls.getString(OFFICE_URL), urls.getString(MFC_URL), urls.getString(OTHER_BANKS_URL))))));
    }

    @OnClick(R.id.biometria_btn)
    void onBiometriaClick() {
        // Without the verification app the dialog offers to install it, and no session is created.
        if (EbsApi.isInstalledApp(requireContext())) {
            createEbsSession();
        } else {
            new AlertDialog.Builder(requireContext(), R.style.Pervomay_AlertDialog)
                    .setTitle(R.string.change_doc_sign_type_issue_title)
                    .setMessage(R.string.ebs_install_dialog_message)
                    .setPositiveButton(R.string.ok, (dialog, which) ->
                            EbsApi.requestInstallApp(requireContext()))
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                    .show();
        }
    }

    @OnClick(R.id.btn_ebs_cancellation)
    void onCancelClick() {
        getActivity().finish();
    }

    @Override
    public String getTitle() {
        return getString(R.string.ebs_registration_title);
    }

    public void createEbsSession() {
        showProgress();
        addSubscription(presenter.createEbsSession());
    }

    /**
     * Progress shown by createEbsSession stays visible until a verification outcome, a permission
     * denial or a session error hides it.
     */
    void onSessionCreated(String url, String state) {
        this.state = state;
        // The regex drops the first /api/ and everything after it, so a url of the form base +
        // /api/session/1 leaves just base.
        authAddress = url.replaceAll("/api/.*", "");
        // With the permission already granted verification starts at once; otherwise it resumes in
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(requireContext(), "ru.rtlabs.mobile.ebs.gosuslugi.permission.VERIFICATION")
                == PackageManager.PERMISSION_GRANTED) {
            requestEbsVerification();
        } else {
            requestPermissions(new String[]{"ru.rtlabs.mobile.ebs.gosuslugi.permission.VERIFICATION"}, REQUEST_CODE__PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this fragment's code with exactly one granted result proceeds; any denial or other
        // code hides progress and goes to super.
        if (requestCode == REQUEST_CODE__PERMISSION &&
                grantResults.length == 1 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestEbsVerification();
        } else {
            hideProgress();
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void requestEbsVerification() {
        // With authAddress X the adapter URI becomes X/api/esia-auth, the session state is sent as
        // sid, and X also serves as both DBO KO URIs.
        EbsApi.requestVerification(this, VerificationRequest.builder()
                        .infoSystem(INFO_SYSTEM)
                        .adapterUri(String.format("%1$s/%2$s", this.authAddress, "api/esia-auth"))
                        .sid(this.state)
                        .dboKoUri(this.authAddress)
                        .dboKoPublicUri(this.authAddress)
                        .build(),
                REQUEST_CODE__ESIA_VERIFICATION, VerificationRequestMode.CUSTOM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes skip the switch and only reach super.
        if (requestCode == REQUEST_CODE__ESIA_VERIFICATION) {
            VerificationResult result = EbsApi.getVerificationResult(data);
            switch (result.getState()) {
                case SUCCESS:
                    // Progress stays visible while the presenter polls; onSuccessIdentification
                    // hides it.
                    addSubscription(presenter.getEbsResult(result.getSecret()));
                    break;
                case FAILURE:
                case CANCEL:
                    hideProgress();
                    break;
                case REPEAT:
                    hideProgress();
                    // A repeat request starts a fresh session, which shows progress again and gets
                    // a new url and state.
                    createEbsSession();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onSuccessIdentification(NewUser user) {
        hideProgress();
        clearSubscriptions();
        Bundle args = new Bundle();
        // Name parts are joined first, middle, last with single spaces; a null part appears as the
        // text null.
        args.putString(FIO, user.firstName + " " + user.middleName + " " + user.lastName);
        args.putString(BIRTH_DATE, user.birthDate);
        args.putString(GENDER, user.gender);
        args.putString(CITIZENSHIP, user.citizenship);
        args.putString(BIRTH_PLACE, user.birthPlace);
        args.putString(PASSPORT_NUMBER, user.docSeries + " " + user.docNumber);
        args.putString(ISSUED_DATE, user.docIssueDate);
        // The issuer string starts with the department code, followed by the issuer name
        args.putString(DEPARTMENT_CODE, user.docIssuedBy.split(" ")[0]);
        // For an issuer of 770-001 Some Dept the code is 770-001 and the name Some Dept; with no
        // space in the issuer the whole string becomes the code and the issuer name stays
        // unchanged.
        args.putString(ISSUED_BY, user.docIssuedBy.replaceAll(args.getString(DEPARTMENT_CODE) + " ", ""));
        args.putString(RESIDENCE_ADDRESS, user.resFullAddress);
        args.putString(REGISTRATION_ADDRESS, user.regFullAddress);
        args.putString(SNILS, user.snils);
        args.putString(INN, user.inn);
        args.putString(PHONE_NUMBER, user.phone);
        args.putString(EMAIL, user.email);
        // The state from onSessionCreated travels to the next screen along with the arguments.
        FragmentTransaction trns = getActivity().getSupportFragmentManager().beginTransaction();
        trns.hide(this);
        trns.replace(R.id.container_ebs, EbsIdentificationDoneFragment.newInstance(args, state))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackStackChanged() {
        getActivity().finish();
    }
}
