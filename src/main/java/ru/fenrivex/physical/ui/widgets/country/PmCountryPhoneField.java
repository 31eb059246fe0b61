/*
 * A phone-number input that pairs a country picker with a digits-only text field and reports the
 * number as "+", the selected country's dial code and the typed digits. The constructor inflates
 * and binds the layout and starts loading the country list through the injected presenter.
 * onDataLoaded fills the dialog and starts a country search for the pending value, and chosen
 * countries arrive through onItemSelected. Each edit passes through afterTextChanged, which
 * reformats the text per country using the shared isIgnorable flag to skip its own nested edits,
 * and check validates against per-country and general regex rules.
 */
package ru.fenrivex.physical.ui.widgets.country;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.dictionary.CountryDictionary;
import ru.fenrivex.physical.ui.widgets.PmEditText;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.cytanex.api.model.TemplateField;

import rx.Subscription;

import spike.utils.ResUtils;
import spike.views.Singletoast;

public class PmCountryPhoneField extends LinearLayoutCompat
        implements PmWidget<String>, TextWatcher, CountryDictionaryDialog.Listener, View.OnFocusChangeListener,
        BaseActivity.OnRequestPermissionResultListener, BaseActivity.OnActivityResultListener, PresenterView {

    /**
     * Request codes that route the contact-pick result and the contacts-permission result back to
     * this view; both handlers ignore other codes.
     */
    private static final int REQUEST_CODE_PICK_CONTACT = 13;
    private static final int REQUEST_CODE_PERMISSION = 78;

    @BindView(R.id.root) protected ViewGroup root;
    @BindView(R.id.label) protected TextView label;
    @BindView(R.id.code_view) protected AppCompatTextView codeView;
    @BindView(R.id.country_icon) protected ImageView countryIcon;
    @BindView(R.id.edit_text) protected PmEditText editText;
    @BindView(R.id.example) protected TextView example;
    @BindView(R.id.error) protected TextView error;
    @BindView(R.id.underline) protected View underline;
    @BindView(R.id.pick_contact) protected ImageView pickContactIc;
    @BindView(R.id.phone_ic) protected ImageView phoneIc;
    @BindView(R.id.country_container) protected View countryContainer;

    @Inject protected Picasso picasso;
    /**
     * Flag URL prefix built in the constructor; the selected country's id is appended to it to
     * form the image URL.
     */
    protected String endpoint;

    /**
     * getCurrentValue returns empty while this is null, and its id is the key into the mask,
     * max-length and rule maps.
     */
    protected CountryDictionary selected;

    /**
     * Keyed by country id and created lazily; the first value set for a country is kept and later
     * values for the same id are ignored.
     */
    protected Map<String, String> countryMasks = null;
    protected Map<String, Integer> countryMaxLengths = null;

    /**
     * countryRules apply only while their country is selected; rules apply whatever country is
     * selected.
     */
    protected Map<String, List<TemplateField.ValidationRule>> countryRules = null;
    protected ArrayList<TemplateField.ValidationRule> rules = null;

    /**
     * True while afterTextChanged or onItemSelected change the text themselves, so the listener
     * calls those changes trigger return early instead of reformatting again.
     */
    private boolean isIgnorable = false;

    protected CountryDictionaryDialog dialog;

    /**
     * Digits of a number waiting to be split into country and local part; onItemSelected moves it
     * into the field and clears it.
     */
    private String value;

    /**
     * Null or unsubscribed means no country-list load or phone-to-country search is running.
     */
    private Subscription loadSubscription;
    private Subscription searchSubscription;

    @Inject CountryDictionaryPresenter presenter;

    /**
     * Set once the country list has loaded; until then setCurrentValue writes digits straight into
     * the field.
     */
    private boolean initialized = false;

    public PmCountryPhoneField(@NonNull Context context) {
        this(context, null);
    }

    public PmCountryPhoneField(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PmCountryPhoneField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection must come first because addLoadingSubscription at the end uses the injected
        // presenter.
        App.injector().inject(this);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.template_codable_phone, this, true);
        // Binding must precede the editText calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        picasso = App.core()
                .getPicasso();
        endpoint = String.format("%1$sjson/country/flag_icon?twoLettersCode=", App.core().getJsonApi().getEndpoint());
        // DialerKeyListener limits typed characters to dialing ones; afterTextChanged reduces them
        // further to digits.
        editText.setKeyListener(DialerKeyListener.getInstance());
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        dialog = new CountryDictionaryDialog(context);
        dialog.setListener(this);
        addLoadingSubscription();
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attach(this);
    }

    @Override protected void onDetachedFromWindow() {
        // The dialog is stopped and the presenter detached, then any running load and search are
        // cancelled.
        dialog.stop();
        super.onDetachedFromWindow();
        presenter.detach();
        clearSubscriptions();
    }

    @Override public void setTitle(final CharSequence title) {
        label.setText(title);
    }

    @Override public void setSubText(final CharSequence subText) {

    }

    @Override public void setHint(final CharSequence text) {
        example.setVisibility(VISIBLE);
        example.setText(text);
    }

    /**
     * Null hides the error only when it is shown and restores grey colours; non-null shows the
     * message in the error colour. The edit text's selected state follows whether an error is
     * shown.
     */
    @Override public void setError(final CharSequence text) {
        if (text == null && error.getVisibility() == VISIBLE) {
            error.setVisibility(GONE);
            editText.setSelected(false);
            codeView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.grey, null));
            underline.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.grey, null));
        } else if (text != null) {
            error.setVisibility(VISIBLE);
            error.setText(text);
            editText.setSelected(true);
            codeView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.field_error, null));
            underline.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.field_error, null));
        }
    }

    /**
     * Non-digits are removed and an 11-digit number starting 89 gets 79 instead, so "8 (912)
     * 345-67-89" becomes "79123456789". While a load runs nothing is shown and onDataLoaded later
     * searches with the stored value; after loading a country search starts; with no load run yet
     * the digits go straight into the field.
     */
    @Override public void setCurrentValue(final String value) {
        this.value = value;
        if (!TextUtils.isEmpty(value)) {
            this.value = this.value.replaceAll("[^0-9]", "");
            if (this.value.startsWith("89") && this.value.length() == 11) {
                this.value = this.value.replaceFirst("^89", "79");
            }
            if (loadSubscription == null || loadSubscription.isUnsubscribed()) {
                if (initialized) {
                    addSearchSubscription(this.value, dialog.getData());
                } else {
                    editText.setText(this.value);
                }
            }
        } else {
            // Empty or null input clears the field, and value keeps that empty input.
            editText.setText(value);
        }
    }

    /**
     * Example: dial code 7 and field text "(912) 345-67-89" give "+79123456789".
     */
    @Override public String getCurrentValue() {
        if (selected == null) return "";
        Editable text = editText.getText();
        if (TextUtils.isEmpty(text)) return "";
        return String.format("+%1$s%2$s", selected.getDialCode(), text.toString().replaceAll("[^0-9]", ""));
    }

    @Override public void setIcon(final Drawable drawable) {
        phoneIc.setImageDrawable(drawable);
    }

    @Override public void setIconEnabled(final boolean enabled) {
        // Visibility changes only when the current state differs from the requested one.
        if (phoneIc.getVisibility() == VISIBLE != enabled) {
            phoneIc.setVisibility(enabled ? VISIBLE : GONE);
        }
    }

    @Override public void setVisibilityFlags(final int flags) {

    }

    @Override public void setEnabled(final boolean enabled) {
        root.setEnabled(enabled);
        editText.setEnabled(enabled);
        countryContainer.setEnabled(enabled);
        codeView.setEnabled(enabled);
        // Disabled hides the contact-pick icon and sets the underline's end margin to zero;
        // enabled shows the icon and sets the margin to 38 dp.
        if (!enabled) {
            pickContactIc.setVisibility(GONE);
            ((MarginLayoutParams) underline.getLayoutParams()).setMarginEnd(0);
        } else {
            pickContactIc.setVisibility(VISIBLE);
            ((MarginLayoutParams) underline.getLayoutParams()).setMarginEnd(ResUtils.dp2px(getContext(), 38.0f));
        }
        super.setEnabled(enabled);
    }

    /**
     * Reports the inner root's state, which setEnabled updates together with the other views.
     */
    @Override public boolean isEnabled() {
        return root.isEnabled();
    }

    @Override public void addValueChangedListener(final ValueChangeListener<String> listener) {
    }

    @Override public void removeValueChangedListener(final ValueChangeListener<String> listener) {

    }

    /**
     * In a mask, X stands for any digit and every other character is a literal that
     * afterTextChanged inserts. If the mask belongs to the selected country, the current text is
     * reformatted at once.
     */
    public void setMask(@Nullable String mask, @NonNull String countryCode) {
        if (countryMasks == null) {
            countryMasks = new HashMap<>();
            countryMasks.put(countryCode, mask);
        } else {
            if (!countryMasks.containsKey(countryCode)) {
                countryMasks.put(countryCode, mask);
            }
        }

        if (selected != null && selected.getId()
                .equals(countryCode)) {
            afterTextChanged(editText.getEditableText());
        }
    }

    /**
     * The limit counts digits only; the current text is cut at once when it applies to the
     * selected country.
     */
    public void setMaxLength(int maxLength, @NonNull String countryCode) {
        if (countryMaxLengths == null) {
            countryMaxLengths = new HashMap<>();
            countryMaxLengths.put(countryCode, maxLength);
        } else {
            if (!countryMaxLengths.containsKey(countryCode)) {
                countryMaxLengths.put(countryCode, maxLength);
            }
        }
        if (selected != null && selected.getId()
                .equals(countryCode)) {
            afterTextChanged(editText.getEditableText());
        }
    }

    /**
     * Rules for one country accumulate in order; the map and the list are created when missing.
     */
    public void setRule(@NonNull TemplateField.ValidationRule rule, @NonNull String countryCode) {
        List<TemplateField.ValidationRule> rules;
        if (countryRules == null) {
            countryRules = new HashMap<>();
            rules = new ArrayList<>();
        } else {
            rules = countryRules.get(countryCode);
            if (rules == null) {
                rules = new ArrayList<>();
            }
        }
        rules.add(rule);
        countryRules.put(countryCode, rules);
    }

    public void addRule(@NonNull TemplateField.ValidationRule rule) {
        if (rules == null) {
            rules = new ArrayList<>();
        }
        rules.add(rule);
    }

    /**
     * With neither general nor country rules the check passes and clears any error. Otherwise the
     * digits are tested against the selected country's rules, then against the general rules, and
     * the first failure shows its message and returns false.
     */
    public boolean check() {
        if (rules == null || rules.isEmpty()) {
            if (countryRules == null || countryRules.isEmpty()) {
                setError(null);
                return true;
            }
        }
        Editable editable = editText.getText();
        String text = "";
        if (editable != null) {
            text = editable.toString()
                    .replaceAll("[^0-9]", "");
        }

        if (selected != null) {
            if (countryRules != null && countryRules.containsKey(selected.getId())) {
                if (!checkRules(text, countryRules.get(selected.getId()))) {
                    return false;
                }
            }
        }

        if (checkRules(text, rules)) {
            setError(null);
            return true;
        }

        return false;
    }

    /**
     * A null list passes; each regexp must match the whole text, and checking stops at the first
     * failure.
     */
    private boolean checkRules(String text, List<TemplateField.ValidationRule> rules) {
        if (rules == null) return true;

        for (TemplateField.ValidationRule rule : rules) {
            if (!text.matches(rule.regexp)) {
                setError(rule.message);
                return false;
            }
        }
        return true;
    }

    /**
     * The dialog opens at once and shows progress while a load runs; if the list never loaded and
     * no load is running, as after a load error, a new load starts.
     */
    @OnClick(R.id.country_container) void onCodeViewClick() {
        dialog.show();
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            dialog.showProgress();
        } else if (!initialized) {
            if (loadSubscription == null || loadSubscription.isUnsubscribed()) {
                dialog.showProgress();
                addLoadingSubscription();
            }
        }
    }

    /**
     * While an error is shown its colours stay; otherwise the underline is grey on focus and light
     * grey on blur.
     */
    @Override public void onFocusChange(final View v, final boolean hasFocus) {
        if (error.getVisibility() == VISIBLE) {
            return;
        }
        if (hasFocus) {
            underline.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.grey, null));
        } else {
            underline.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.grey_light, null));
        }
        phoneIc.setSelected(hasFocus);
    }

    /**
     * A null dictionary only resets the code text and flag, and selected keeps the previous
     * country. For a country, a pending value loses its leading dial code before going into the
     * field, so "79123456789" with dial code 7 becomes "9123456789".
     */
    @Override public void onItemSelected(final CountryDictionary dictionary) {
        searchSubscription = null;
        if (dictionary == null) {
            codeView.setText("");
            countryIcon.setImageResource(R.drawable.dummy_white_icon);
        } else {
            selected = dictionary;
            if (!TextUtils.isEmpty(value)) {
                // Keeps that setText from being reformatted mid-change; the afterTextChanged call
                // at the end formats it for the new country.
                isIgnorable = true;
                editText.setText(value.replaceFirst(String.format("^%1$s", dictionary.getDialCode()), ""));
                isIgnorable = false;
                value = null;
            }
            codeView.setText(String.format("+%1$s", dictionary.getDialCode()));
            // Picasso shows the placeholder icon while loading and the same icon on failure.
            picasso.load(String.format("%1$s%2$s", endpoint, selected.getId()))
                    .error(R.drawable.dummy_white_icon)
                    .placeholder(R.drawable.dummy_white_icon)
                    .into(countryIcon);
        }
        afterTextChanged(editText.getText());
    }

    @Override public void beforeTextChanged(final CharSequence text, final int i, final int i1, final int i2) {
    }

    @Override public void onTextChanged(final CharSequence text, final int i, final int i1, final int i2) {
    }

    /**
     * Rewrites the text in place: digits only, a leading 7 or 8 dropped for id "ru", cut to the
     * country's max length, then mask literals inserted.
     */
    @Override public void afterTextChanged(Editable editable) {
        if (error.getVisibility() == VISIBLE) {
            setError(null);
        }

        // Returns for edits made by this method or onItemSelected; clearing the error above still
        // happens for them.
        if (isIgnorable) {
            return;
        }

        if (editable == null || editable.length() == 0) {
            isIgnorable = false;
            return;
        }

        // Each replace, delete and insert below triggers this listener again, and this flag makes
        // those nested calls return early.
        isIgnorable = true;
        editable = editable.replace(0, editable.length(), editable.toString()
                .replaceAll("[^0-9]", ""));
        String rule = null;
        Integer maxLength = null;
        if (selected != null) {
            if (countryMaxLengths == null) {
                maxLength = null;
            } else {
                maxLength = countryMaxLengths.get(selected.getId());
            }
            if (countryMasks != null) {
                rule = countryMasks.get(selected.getId());
            }
            // Removes one leading 7 or 8, so "89123456789" becomes "9123456789".
            if ("ru".equalsIgnoreCase(selected.getId())) {
                editable = editable.replace(0, editable.length(), editable.toString()
                        .replaceFirst("(^[78])", ""));
            }
        }

        // Stripping can leave nothing, as when the text was just "8".
        if (editable.length() == 0) {
            isIgnorable = false;
            return;
        }

        // The limit is applied before mask characters are added, so it counts digits only.
        if (maxLength != null && editable.length() > maxLength) {
            editable = editable.delete(maxLength, editable.length());
        }
        // Example with mask "(XXX) XXX" and digits "912345": "(" goes in at 0, ")" at 4 and " " at
        // 5, giving "(912) 345"; the loop bound grows as characters are inserted.
        if (rule != null) {
            for (int i = 0; i < rule.length() && i < editable.length(); i++) {
                char c = rule.charAt(i);
                if (c != 'X' && editable.charAt(i) != c) {
                    editable = editable.insert(i, String.valueOf(c));
                }
            }
        }
        isIgnorable = false;
    }

    /**
     * After READ_CONTACTS is granted, opens the contact picker limited to phone entries, whose
     * result arrives in onActivityResult; a denial shows a toast instead.
     */
    @Override public void onRequestPermissionsResult(final int requestCode, final boolean granted) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                if (granted) {
                    Context context = getContext();
                    if (context instanceof BaseActivity) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(Contacts.CONTENT_URI, Phone.CONTENT_TYPE);
                        ((BaseActivity) context).startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT, this);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.contacts_read_permission_required, Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }

    /**
     * Only a BaseActivity host can route the permission result back here, so other hosts do
     * nothing.
     */
    @OnClick(R.id.pick_contact) void onPickContactClick() {
        Context context = getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).requestPermissions(REQUEST_CODE_PERMISSION,
                    new String[]{Manifest.permission.READ_CONTACTS}, this);
        }
    }

    /**
     * Reads the phone column of the picked row and passes it to setCurrentValue for normalising
     * and country search. Another request code, a missing intent or a null cursor ends it early.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @androidx.annotation.Nullable final Intent data) {
        if (requestCode != REQUEST_CODE_PICK_CONTACT) {
            return;
        }
        if (data == null) return;

        Cursor cursor = getContext().getContentResolver()
                .query(data.getData(), null, null, null, null);
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(Phone.DATA1);
            if (columnIndex != -1) {
                setCurrentValue(cursor.getString(columnIndex));
            }
        }

        cursor.close();
    }

    /**
     * Cancels any running load first, so only the latest load's handle is kept.
     */
    private void addLoadingSubscription() {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = presenter.loadData();
    }

    /**
     * Cancels any running search first, so only the latest search's handle is kept.
     */
    private void addSearchSubscription(String number, List<CountryDictionary> data) {
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = presenter.selectWithPhone(number, data);
    }

    /**
     * Marks the list loaded and fills the dialog, then searches for the pending value's country,
     * or for a fixed default number when nothing is pending.
     */
    void onDataLoaded(List<CountryDictionary> dictionaries) {
        loadSubscription = null;
        initialized = true;
        dialog.setData(dictionaries);
        dialog.hideProgress();
        if (!TextUtils.isEmpty(value)) {
            addSearchSubscription(value, dictionaries);
        } else {
            addSearchSubscription("79000000000", dictionaries);
        }
    }

    /**
     * initialized stays false, so the next click on the country container starts a new load.
     */
    void onLoadDataError(String message) {
        loadSubscription = null;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Singletoast.show(getContext(), message);
    }

    @Override public void addSubscription(final Subscription subscription) {

    }

    @Override public void removeSubscription(final Subscription subscription) {

    }

    /**
     * Runs on detach; cancels any running load and search and nulls both handles.
     */
    @Override public void clearSubscriptions() {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }

        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }

        loadSubscription = null;
        searchSubscription = null;
    }

    @Override public void onError(final String message) {
        Singletoast.show(getContext(), message);
    }
}
