/*
 * Shared screen logic for registering by phone: the user types a product number into one field and
 * a phone into another, accepts the agreement, then taps register. onCreateView wires the product
 * field so that afterTextChanged alone filters, caps and formats its text. onRegisterClick
 * validates the input and asks the subclass's presenter to check the client; the result comes back
 * through onClientChecked, which opens a signing dialog. The dialog reports to onSigningResult,
 * which forwards the login to the host activity if it implements Callbacks. Subclasses supply the
 * layout, the presenter, and mask and maxLength, which they must set in onCreate before the view
 * is built.
 */
package ru.fenrivex.physical.ui.info.register.auto.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.common.signing.AutoPhoneRegistrationSigningDialog;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;
import ru.fenrivex.physical.utils.Data;

public abstract class AbstractAutoPhoneRegistrationFragment extends BaseFragment implements TextWatcher, AutoPhoneRegistrationSigningDialog.Listener {

    /**
     * Argument key under which newInstance in each subclass stores the phone that fills the phone
     * field.
     */
    protected final static String PHONE = "PHONE";

    @BindView(R.id.field)
    protected PmEditField field;

    @BindView(R.id.field_phone)
    protected PmPhoneEditField fieldPhone;

    @BindView(R.id.agreement_checkbox)
    CheckBox agreementCheckBox;

    /**
     * Grouping pattern for the product field: an 'X' keeps the typed digit, and any other
     * character is inserted at that position; null means no grouping. maxLength counts digits
     * only, not inserted separators.
     */
    protected String mask = null;
    protected int maxLength = 0;

    private Callbacks callbacks;
    /**
     * Set while afterTextChanged edits the text itself, so the change events caused by those edits
     * return at once instead of recursing.
     */
    private boolean locked = false;
    /**
     * Remembers that onRegisterClick put an error on the product field, so the next edit clears
     * that error once.
     */
    private boolean fieldHasError = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callbacks stays null when the host does not implement Callbacks, and onSigningResult
        // then drops the login.
        if (context instanceof Callbacks) {
            this.callbacks = (Callbacks) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayout(), container, false);
        bind(this, root);
        // Keyboard input is limited to digits. The default watcher and the filters are removed so
        // that afterTextChanged is the only code that reshapes this text, including the length
        // cap.
        field.getEditText().setKeyListener(DigitsKeyListener.getInstance());
        field.getEditText().removeTextChangedListener(field.getDefaultTextWatcher());
        field.getEditText().getEditableText().setFilters(new InputFilter[]{});
        field.getEditText().addTextChangedListener(this);
        // The counter starts at 0/maxLength, so maxLength must already hold the subclass's value
        // from onCreate.
        field.setSubText(String.format(Locale.ROOT, "%d/%d", 0, maxLength));
        // requireArguments fails when no arguments were set; the subclasses' newInstance always
        // sets them.
        String phone = requireArguments().getString(PHONE);
        fieldPhone.setMaskEnabled();
        fieldPhone.setCurrentValue(phone);
        SpannableString text = new SpannableString("условиями подключения");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Cancels the checkbox's pending input events so the tap opens the agreements
                // instead of also toggling the box.
                view.cancelPendingInputEvents();
                showProgress();
                addSubscription(getPresenter().loadAgreements());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // The span covers the whole link phrase, and expandTemplate puts that phrase in place of
        // ^1. LinkMovementMethod is what routes taps to the span.
        text.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementCheckBox.setText(TextUtils.expandTemplate("Согласен с ^1", text));
        agreementCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        return root;
    }

    void onAgreementsLoaded(Data data) {
        hideProgress();
        // A null result only hides the progress indicator. The read and write grant flags let the
        // app that handles the view intent open the cached file's uri.
        if (data != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(data.uri, data.mimeType);
            Activities.safeStart(requireContext(), intent);
        }
    }

    @OnClick(R.id.btn_register)
    void onRegisterClick() {
        // Both fields are validated before returning, so every missing value is flagged at once;
        // the agreement check runs only after both pass. Example: a phone entered as '+7 (999)
        // 000-00-00' becomes '79990000000' and is sent as '+79990000000', and a card shown as
        // '1234 5678' is sent as '12345678'.
        boolean hasErrors = false;
        String phone;
        Editable phoneText = fieldPhone.getEditText().getText();
        if (phoneText != null && phoneText.length() != 0) {
            phone = phoneText.toString().replaceAll("[^0-9]", "");
        } else {
            phone = null;
        }
        if (TextUtils.isEmpty(phone)) {
            fieldPhone.setError(R.string.payments_error_required);
            hasErrors = true;
        }
        String product = field.getCurrentValue().replaceAll("[^0-9]", "");
        if (product.isEmpty()) {
            fieldHasError = true;
            field.setError(R.string.payments_error_required);
            hasErrors = true;
        } else {
            fieldHasError = false;
        }
        if (hasErrors) {
            return;
        }
        if (!agreementCheckBox.isChecked()) {
            onError(getString(R.string.auto_registration_agreement_error));
            return;
        }
        showProgress();
        // The presenter delivers the result to onClientChecked on the main thread.
        addSubscription(getPresenter().checkClient("+" + phone, product));
    }

    void onClientChecked(String guid) {
        hideProgress();
        // The guid from the client check goes to the signing dialog, which reports back through
        // onSigningResult.
        AutoPhoneRegistrationSigningDialog dialog = new AutoPhoneRegistrationSigningDialog(getContext(), guid);
        dialog.setListener(this);
        showDialog(dialog);
    }

    @Override
    public void onSigningResult(boolean success, String login) {
        // A failed signing leaves the screen as it is.
        if (!success) return;
        if (callbacks != null) {
            callbacks.onRegisteredByPhone(login);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable editable) {
        if (locked) {
            return;
        }
        if (fieldHasError) {
            fieldHasError = false;
            field.setError(null);
        }
        if (editable == null || editable.length() == 0) {
            field.setSubText(String.format(Locale.ROOT, "%d/%d", 0, maxLength));
            return;
        }
        locked = true;
        // All non-digits are stripped first, which also removes separators added by the previous
        // pass. The text is then cut to maxLength digits and the counter is updated. Example with
        // the card mask and input '12345': the digits stay '12345' and the counter reads 5/16. The
        // loop skips the four X positions and inserts ' ' at index 4, giving '1234 5'. The loop
        // bound reads the length again after each insert.
        editable = editable.replace(0, editable.length(), editable.toString().replaceAll("[^0-9]", ""));
        int symbolCount = editable.length();
        if (symbolCount > maxLength) {
            editable = editable.delete(maxLength, editable.length());
            symbolCount = editable.length();
        }
        field.setSubText(String.format(Locale.ROOT, "%d/%d", symbolCount, maxLength));
        if (mask != null) {
            for (int i= 0; i < mask.length() && i < editable.length(); i++) {
                char c = mask.charAt(i);
                if (c != 'X' && editable.charAt(i) != c) {
                    editable = editable.insert(i, String.valueOf(c));
                }
            }
        }
        locked = false;
    }

    @Override
    public void onError(String error) {
        // Progress is hidden first, so any error shown through this fragment also ends a running
        // progress indicator.
        hideProgress();
        super.onError(error);
    }

    protected abstract int getLayout();

    protected abstract AbstractAutoPhoneRegistrationPresenter<?> getPresenter();

    public interface Callbacks {
        void onRegisteredByPhone(String login);
    }
}
