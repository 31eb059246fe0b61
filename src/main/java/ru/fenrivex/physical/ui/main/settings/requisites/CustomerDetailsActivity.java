/*
 * Lets the user view and edit the settings loaded through CustomerDetailsPresenter: an INN, a
 * driverLicense value, up to three registration numbers and a SNILS. onCreate injects and attaches
 * the presenter, binds the views and starts loading. The presenter answers with onReceiveResult,
 * which fills the fields and switches the layout from progress to content, or with onError, whose
 * reload control repeats the request. Saving runs validate, gathers the non-empty registration
 * numbers and hands every value to the presenter, which reports back through onDataSaveSuccess or
 * onDataSaveError. selfInn and selfSnils hold the session customer's own values so that two
 * underlined buttons can copy them into their fields.
 */
package ru.fenrivex.physical.ui.main.settings.requisites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpGetSettingsResponse;
import ru.cytanex.apijson.http.HttpJsonModel;

public class CustomerDetailsActivity extends ToolbarActivity {

    /**
     * Each X marks one character position; this mask has 10, the same length validate requires for
     * the dln and CCN fields.
     */
    public static final String MASK_TS = "XX XX XXXXXX";
    /**
     * Eleven placeholders, matching the SNILS length check in validate.
     */
    public static final String MASK_SNILS = "XXX-XXX-XXX XX";
    /**
     * Error field name that onDataSaveError puts on the INN input instead of into the general
     * dialog.
     */
    public static final String INN_FIELD = "inn";

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.lce)
    PmLceLayout lce;

    @BindView(R.id.field_inn)
    PmEditField fieldInn;

    @BindView(R.id.btn_customer_inn)
    TextView customerInnBtn;

    @BindView(R.id.field_dln)
    PmEditField fieldDln;

    @BindView(R.id.field_ccn_1)
    PmEditField fieldCcn1;

    @BindView(R.id.field_ccn_2)
    PmEditField fieldCcn2;

    @BindView(R.id.field_ccn_3)
    PmEditField fieldCcn3;

    @BindView(R.id.btn_add_ccn)
    Button addCcnBtn;

    @BindView(R.id.field_snils)
    PmEditField fieldSnils;

    @BindView(R.id.btn_customer_snils)
    TextView customerSnilsBtn;

    /**
     * Filled by onReceiveResult from the session customer and copied into the INN and SNILS fields
     * by the two underlined buttons; null until onReceiveResult runs.
     */
    private String selfInn;
    private String selfSnils;

    @Inject
    CustomerDetailsPresenter presenter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CustomerDetailsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter is filled in by this call, so injection must come before attach and before any
        // other use of it.
        App.injector().inject(this);
        presenter.attach(this);
        setContentView(R.layout.activity_customer_details);
        // Binds the @BindView fields, so it must follow setContentView and precede startRequest
        // and every later line that touches a view.
        ButterKnife.bind(this);

        // After a failed load, the layout's reload control reruns the same request.
        lce.setOnReloadClickListener(view -> startRequest());

        startRequest();

        Spannable text = new SpannableString(getContext().getString(R.string.self_inn_btn));
        // Underlines the whole label, from index 0 to its full length.
        text.setSpan(new UnderlineSpan(), 0, getContext().getString(R.string.self_inn_btn).length(), 0);
        customerInnBtn.setText(text);
        // Errors set by validate or by the server are cleared as soon as the user edits the field.
        fieldInn.setClearErrorOnEdit(true);

        fieldDln.setMask(MASK_TS);
        fieldDln.setClearErrorOnEdit(true);

        fieldCcn1.setMask(MASK_TS);
        fieldCcn1.setClearErrorOnEdit(true);
        fieldCcn2.setMask(MASK_TS);
        fieldCcn2.setClearErrorOnEdit(true);
        fieldCcn3.setMask(MASK_TS);
        fieldCcn3.setClearErrorOnEdit(true);

        fieldSnils.setMask(MASK_SNILS);
        fieldSnils.setClearErrorOnEdit(true);

        Spannable text2 = new SpannableString(getContext().getString(R.string.self_snils_btn));
        text2.setSpan(new UnderlineSpan(), 0, getContext().getString(R.string.self_snils_btn).length(), 0);
        customerSnilsBtn.setText(text2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * Shows the progress state, then passes the load's Subscription to addSubscription.
     */
    private void startRequest() {
        lce.showProgress();
        addSubscription(presenter.loadData());
    }

    @Override
    public void onError(String message) {
        // Replaces the content with the error state; its reload control calls startRequest again.
        lce.showError(message);
    }

    public void onReceiveResult(String inn, String snils, GisgmpGetSettingsResponse settings) {
        selfInn = inn;
        // A null or empty own value hides the copy button, so the button is offered only when
        // there is a value to copy.
        if (TextUtils.isEmpty(inn))
            customerInnBtn.setVisibility(View.GONE);
        selfSnils = snils;
        if (TextUtils.isEmpty(snils))
            customerSnilsBtn.setVisibility(View.GONE);

        fieldInn.setCurrentValue(settings.inn);
        fieldDln.setCurrentValue(settings.driverLicense);
        // A null registrationNumbers list counts as zero. With two numbers, for example, fields 1
        // and 2 are filled, field 3 keeps its current visibility and the add button is shown. With
        // three or more, all three fields are shown, the button is hidden and any numbers past the
        // third are not displayed.
        int ccnCount = 0;
        if (settings.registrationNumbers != null) ccnCount = settings.registrationNumbers.size();
        if (ccnCount > 0)
            fieldCcn1.setCurrentValue(settings.registrationNumbers.get(0));
        if (ccnCount > 1) {
            fieldCcn2.setVisibility(View.VISIBLE);
            fieldCcn2.setCurrentValue(settings.registrationNumbers.get(1));
        }
        if (ccnCount > 2) {
            fieldCcn3.setVisibility(View.VISIBLE);
            fieldCcn3.setCurrentValue(settings.registrationNumbers.get(2));
            addCcnBtn.setVisibility(View.GONE);
        } else
            addCcnBtn.setVisibility(View.VISIBLE);
        fieldSnils.setCurrentValue(settings.snils);
        // Content is shown only after every field has been set.
        lce.showContent();
    }

    @OnClick(R.id.btn_customer_inn)
    void onCustomerInnClick() {
        fieldInn.setCurrentValue(selfInn);
    }

    @OnClick(R.id.btn_customer_snils)
    void onCustomerSnilsClick() {
        fieldSnils.setCurrentValue(selfSnils);
    }

    @OnClick(R.id.btn_add_ccn)
    void onButtonAddCcnClick() {
        // The first click reveals field 2; the next reveals field 3 and hides the button, which
        // caps the list at three.
        if (!fieldCcn2.isVisible())
            fieldCcn2.setVisibility(View.VISIBLE);
        else {
            fieldCcn3.setVisibility(View.VISIBLE);
            addCcnBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_save)
    void onButtonSaveClick() {
        // Validation checks the fields as they stand, before the steps below hide empty extra
        // fields.
        if (!validate())
            return;
        ArrayList<String> regNumbers = new ArrayList<>();
        // Only non-empty values are sent. The first field stays visible even when it is empty.
        if (!TextUtils.isEmpty(fieldCcn1.getCurrentValue()))
            regNumbers.add(fieldCcn1.getCurrentValue());
        if (fieldCcn2.isVisible()) {
            // An empty visible extra field is hidden again rather than sent as a blank number.
            if (TextUtils.isEmpty(fieldCcn2.getCurrentValue()))
                fieldCcn2.setVisibility(View.GONE);
            else
                regNumbers.add(fieldCcn2.getCurrentValue());
        }
        if (fieldCcn3.isVisible()) {
            if (TextUtils.isEmpty(fieldCcn3.getCurrentValue())) {
                fieldCcn3.setVisibility(View.GONE);
                // Hiding field 3 frees a slot, so the add button is shown again.
                addCcnBtn.setVisibility(View.VISIBLE);
            } else
                regNumbers.add(fieldCcn3.getCurrentValue());
        }
        // This progress state is ended by onDataSaveSuccess, by onDataSaveError or by the
        // presenter's own error path.
        showProgress();
        addSubscription(presenter.saveData(
                regNumbers,
                fieldDln.getCurrentValue(),
                fieldSnils.getCurrentValue(),
                fieldInn.getCurrentValue()
        ));
    }

    public void onDataSaveSuccess() {
        hideProgress();
        // The dialog cannot be cancelled, so the user must press OK, and that closes the screen.
        showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setMessage(R.string.customer_details_save_success)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> finish())
                .setCancelable(false)
                .create());
    }

    public void onDataSaveError(HttpJsonModel[] errors) {
        hideProgress();
        StringBuilder generalMessageBuilder = new StringBuilder();
        // For example, one error with field "inn" and one with another field put the first message
        // on the INN input and the second in the dialog. Each message that is not about the INN
        // ends with a newline.
        for (HttpJsonModel error : errors) {
            if (INN_FIELD.equals(error.field)) {
                fieldInn.setError(error.message);
            } else {
                generalMessageBuilder.append(error.message + "\n");
            }
        }
        // The dialog appears only when at least one error was not about the INN.
        if (!TextUtils.isEmpty(generalMessageBuilder.toString()))
            showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                    .setTitle(R.string.error_title)
                    .setMessage(generalMessageBuilder.toString())
                    .setPositiveButton(R.string.login_fp_dialog_warning_proceed, null)
                    .setCancelable(true)
                    .create());
    }

    private boolean validate() {
        // Each check skips empty fields, so blanks always pass. The INN check rejects only values
        // shorter than 12 characters, while the other checks require an exact length. The first
        // field that fails gets its error and ends the checks, so at most one error is shown at a
        // time.
        if (!TextUtils.isEmpty(fieldInn.getCurrentValue()) && fieldInn.getCurrentValue().length() < 12) {
            fieldInn.setError(R.string.gisgmp_inn_field_error);
            return false;
        }

        if (!TextUtils.isEmpty(fieldDln.getCurrentValue()) && fieldDln.getCurrentValue().length() != 10) {
            fieldDln.setError(R.string.gisgmp_dls_field_error);
            return false;
        }

        if (!TextUtils.isEmpty(fieldCcn1.getCurrentValue()) && fieldCcn1.getCurrentValue().length() != 10) {
            fieldCcn1.setError(R.string.gisgmp_ccn_field_error);
            return false;
        }

        // Fields 2 and 3 are checked only while they are visible.
        if (fieldCcn2.isVisible() && !TextUtils.isEmpty(fieldCcn2.getCurrentValue()) && fieldCcn2.getCurrentValue().length() != 10) {
            fieldCcn2.setError(R.string.gisgmp_ccn_field_error);
            return false;
        }

        if (fieldCcn3.isVisible() && !TextUtils.isEmpty(fieldCcn3.getCurrentValue()) && fieldCcn3.getCurrentValue().length() != 10) {
            fieldCcn3.setError(R.string.gisgmp_ccn_field_error);
            return false;
        }

        if (!TextUtils.isEmpty(fieldSnils.getCurrentValue()) && fieldSnils.getCurrentValue().length() != 11) {
            fieldSnils.setError(R.string.gisgmp_snils_field_error);
            return false;
        }
        return true;
    }
}
