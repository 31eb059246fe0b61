/*
 * Implements a phone-number form field made of a country-code picker and a digit-only input, and
 * produces the full number as the selected code plus the typed digits. Each text edit passes
 * through afterTextChanged, which strips non-digits, trims to a per-country maximum and inserts
 * per-country mask characters; the ignore flag keeps it from reacting to its own edits. The nested
 * dialog loads the country list through its presenter and filters it through its adapter, and it
 * can pick a country by matching a phone number's leading digits. The contact picker runs as a
 * chain: a permission request, then a pick intent, then the chosen number is read back into
 * setCurrentValue, which also triggers country selection.
 */
package ru.fenrivex.physical.ui.widgets;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.rx.RxFilter;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.dictionary.CountryDictionary;
import ru.fenrivex.physical.ui.dictionary.DictionaryDialog;
import ru.fenrivex.physical.ui.dictionary.DictionaryDialogAdapter;
import ru.fenrivex.physical.ui.dictionary.DictionaryDialogPresenter;
import ru.fenrivex.physical.ui.dictionary.DictionaryViewHolder;
import ru.cytanex.api.model.TemplateField.ValidationRule;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;
import spike.utils.ResUtils;

/**
 * Acts as its own text watcher, focus listener, dialog listener and activity callback target, so
 * every state change arrives through the methods below rather than through separate listener
 * objects.
 */
public class PmCountryPhoneField extends LinearLayoutCompat
        implements PmWidget<String>,
        TextWatcher,
        DictionaryDialog.Listener<CountryDictionary>,
        View.OnFocusChangeListener,
        BaseActivity.OnRequestPermissionResultListener,
        BaseActivity.OnActivityResultListener {

    /**
     * Request codes passed to BaseActivity; the callbacks below switch on them to tell the
     * permission result and the contact-pick result apart from other requests.
     */
    private static final int REQUEST_CODE_PICK_CONTACT = 13;

    private static final int REQUEST_CODE_PERMISSION = 78;

    @BindView(R.id.pick_contact)
    protected ImageView pickContactIc;

    @BindView(R.id.country_container)
    protected View countryContainer;
    @BindView(R.id.root)
    protected ViewGroup root;
    @BindView(R.id.label)
    protected TextView label;
    @BindView(R.id.example)
    protected TextView example;
    @BindView(R.id.error)
    protected TextView error;
    @BindView(R.id.underline)
    protected View underline;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.phone_ic)
    protected ImageView phoneIc;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.code_view)
    protected AppCompatTextView codeView;
    @BindView(R.id.country_icon)
    protected ImageView countryIcon;

    @BindView(R.id.edit_text)
    protected PmEditText editText;

    protected Picasso picasso;
    protected CountryDictionaryDialog dialog;
    /**
     * Flag-image URL prefix; a country's id is appended to it to load that country's icon.
     */
    protected String endpoint;
    /**
     * Masks keyed by country id; in a mask, 'X' marks a digit slot and any other character is
     * inserted literally. Null until the first setMask call.
     */
    protected Map<String, String> countryMasks = null;
    /**
     * Maximum lengths keyed by country id. They are applied before mask characters are inserted,
     * so they count digits only.
     */
    protected Map<String, Integer> countryMaxLengths = null;
    /**
     * Re-entrancy guard: true while this class rewrites the text itself, so afterTextChanged skips
     * the edits that its own replace, delete and insert calls trigger.
     */
    private boolean ignore;
    /**
     * Set when a value arrives through setCurrentValue. It tells onItemSelected to strip the
     * matched country code from the front of the text once, and is then reset.
     */
    protected boolean isFromContactPicker = false;
    /**
     * Validation rules keyed by country id, filled by setRule; the rules field holds the ones
     * added without a country.
     */
    protected Map<String, List<ValidationRule>> countryRules = null;
    protected ArrayList<ValidationRule> rules = null;

    public PmCountryPhoneField(Context context) {
        this(context, null);
    }

    public PmCountryPhoneField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PmCountryPhoneField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated into this view with attachToRoot true before binding, so the
        // bound views exist when the listeners below are set.
        final View view = inflater.inflate(R.layout.template_codable_phone, this, true);
        ButterKnife.bind(this, view);

        picasso = App.core().getPicasso();

        endpoint = String.format("%1$sjson/country/flag_icon?twoLettersCode=", App
                .core()
                .getJsonApi()
                .getEndpoint());

        // DialerKeyListener limits typing to dialable characters; afterTextChanged still strips
        // everything but digits.
        editText.setKeyListener(DialerKeyListener.getInstance());
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);

        // The dialog is created and starts loading countries at once, so a country can be selected
        // by phone before the user ever opens it.
        dialog = new CountryDictionaryDialog(context);
        dialog.setListener(this);
        dialog.initLoad();
    }

    /**
     * Only the first mask for a token is kept; later calls for the same token leave it unchanged.
     * If the token is the selected country, the current text is reformatted right away, so the
     * mask shows without further typing.
     */
    public void setMask(String mask, String token) {
        if (countryMasks == null) {
            countryMasks = new HashMap<>();
            countryMasks.put(token, mask);
        } else if (!countryMasks.containsKey(token)) {
            countryMasks.put(token, mask);
        }

        final CountryDictionary selected = dialog.getSelected();
        if (selected != null && selected.getId().equals(token)) {
            afterTextChanged(editText.getEditableText());
        }
    }

    /**
     * Follows the same first-wins rule as setMask, for the per-country digit limit.
     */
    public void setMaxLength(int length, String token) {
        if (countryMaxLengths == null) {
            countryMaxLengths = new HashMap<>();
            countryMaxLengths.put(token, length);
        } else if (!countryMaxLengths.containsKey(token)) {
            countryMaxLengths.put(token, length);
        }

        final CountryDictionary selected = dialog.getSelected();
        if (selected != null && selected.getId().equals(token)) {
            afterTextChanged(editText.getEditableText());
        }
    }

    /**
     * Appends to the token's list and creates the map and list on first use; unlike masks,
     * repeated calls accumulate rules.
     */
    public void setRule(ValidationRule rule, String token) {
        List<ValidationRule> rules;
        if (countryRules == null) {
            countryRules = new HashMap<>();
            rules = new ArrayList<>();
        } else {
            rules = countryRules.get(token);
            if (rules == null) {
                rules = new ArrayList<>();
            }
        }
        rules.add(rule);
        countryRules.put(token, rules);
    }

    /**
     * Adds a rule that is not tied to any country.
     */
    public void addRule(ValidationRule rule) {
        if (rules == null) {
            rules = new ArrayList<>();
        }
        rules.add(rule);
    }

    @OnClick(R.id.code_view)
    void onCodeViewClick() {
        dialog.show();
    }

    /**
     * Does nothing unless the context is a BaseActivity, since the permission request and the
     * later pick intent both go through it.
     */
    @OnClick(R.id.pick_contact)
    void onPickContactClick() {
        final Context context = getContext();
        if (context instanceof BaseActivity) {
            final BaseActivity activity = (BaseActivity) context;
            activity.requestPermissions(REQUEST_CODE_PERMISSION, new String[]{Manifest.permission.READ_CONTACTS}, this);
        }
    }

    @Override
    public void setCurrentValue(String value) {
        // Empty input clears the field; afterTextChanged returns early on empty text, so no
        // formatting runs.
        if (TextUtils.isEmpty(value)) {
            editText.setText(value);
        } else {
            // The flag makes the next onItemSelected drop the country code from the front of the
            // digits.
            isFromContactPicker = true;
            final String cleared = value.replaceAll("[^0-9]", "");
            // The text is set under the guard so no mask is applied yet, because the mask depends
            // on the country still to be chosen. For example, "+7 (916) 123-45-67" is stored as
            // "79161234567" and handed to selectByPhone.
            ignore = true;
            editText.setText(cleared);
            ignore = false;
            dialog.selectByPhone(cleared);
        }
    }

    @Override
    public void setIcon(Drawable iconDrawable) {
        //doesn't do anything
    }

    @Override
    public void setIconEnabled(boolean enabled) {
        //doesn't do anything
    }

    @Override
    public String getCurrentValue() {
        final CountryDictionary selected = dialog.getSelected();

        if (selected == null) {
            return "";
        }

        final Editable editable = editText.getText();

        if (TextUtils.isEmpty(editable)) {
            return "";
        }

        // Joins the selected phone code with only the digits of the text, dropping mask
        // characters. With code "+7" and text "(916) 123", the result is "+7916123". No selected
        // country or empty text gives "".
        return String.format("%1$s%2$s", selected.getPhoneCode(), editable
                .toString()
                .replaceAll("[^0-9]", ""));
    }

    @Override
    public void setTitle(CharSequence title) {
        label.setText(title);
    }

    @Override
    public void setHint(CharSequence hint) {
        // The example line becomes visible only once a hint is set.
        example.setVisibility(VISIBLE);
        example.setText(hint);
    }

    @Override
    public void setError(CharSequence errorText) {
        // A null error hides an error only if one is shown, and restores the grey colors; null
        // while no error is shown changes nothing. The editText's selected state is toggled
        // together with the color changes.
        if (errorText == null && error.getVisibility() == VISIBLE) {

            error.setVisibility(GONE);
            editText.setSelected(false);
            codeView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.grey, null));
            underline.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.grey, null));

        } else if (errorText != null) {

            error.setVisibility(VISIBLE);
            error.setText(errorText);

            editText.setSelected(true);
            codeView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.field_error, null));
            underline.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.field_error, null));
        }
    }

    @Override
    public void setVisibilityFlags(int visibility) {
        //doesn't do anything
    }

    @Override
    public void setSubText(CharSequence string) {
        //doesn't do anything
    }

    @Override
    public void addValueChangedListener(ValueChangeListener<String> listener) {
        //doesn't do anything
    }

    @Override
    public void removeValueChangedListener(ValueChangeListener<String> listener) {
        //doesn't do anything
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling hides the contact-picker icon and drops the underline's end margin so the
        // underline spans the freed space; enabling restores both.
        root.setEnabled(enabled);
        editText.setEnabled(enabled);
        countryContainer.setEnabled(enabled);
        if (!enabled) {
            pickContactIc.setVisibility(GONE);
            ((MarginLayoutParams) underline.getLayoutParams()).setMarginEnd(0);
        } else {
            pickContactIc.setVisibility(VISIBLE);
            ((MarginLayoutParams) underline.getLayoutParams()).setMarginEnd(ResUtils.dp2px(getContext(), 38));
        }
        super.setEnabled(enabled);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the dialog cancels its pending flag loads and detaches its presenter.
        dialog.stop();
    }

    @Override
    public boolean isEnabled() {
        // Reports the root view's state, which setEnabled keeps in step with the other views.
        return root.isEnabled();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skips changes caused by this method's own edits or by text set under the guard.
        if (ignore) {
            return;
        }

        if (s == null || s.length() == 0) {
            ignore = false;
            return;
        }

        // Every later edit to the Editable re-enters this method, and the guard makes those nested
        // calls return at once. Each return path below resets it.
        ignore = true;

        final Editable editable;

        String mask = null;
        Integer max = null;
        final CountryDictionary dictionary = dialog.getSelected();

        if (dictionary != null) {
            if (countryMaxLengths == null) {
                max = null;
            } else {
                max = countryMaxLengths.get(dictionary.getId());
            }
            if (countryMasks != null) {
                mask = countryMasks.get(dictionary.getId());
            }

            // For the country with id "RU", a leading 7 or 8 (optionally after '+') is removed
            // along with all non-digits, so "+7 916" and "8916" both become "916".
            if ("RU".equals(dictionary.getId())) {
                // replace edits s itself and returns it, so editable and s are the same text.
                editable = s.replace(0, s.length(), s
                        .toString()
                        .replaceAll("(^\\+?(7|8))|([^0-9])", ""));
            } else {
                editable = s.replace(0, s.length(), s
                        .toString()
                        .replaceAll("[^0-9]", ""));
            }

        } else {
            // With no country selected, only non-digits are stripped; no limit or mask applies,
            // since both are looked up by country.
            editable = s.replace(0, s.length(), s
                    .toString()
                    .replaceAll("[^0-9]", ""));
        }

        // Input made only of non-digits, or only of the RU prefix, ends up empty; returning here
        // skips the limit and the mask.
        if (editable.length() == 0) {
            ignore = false;
            return;
        }

        // Truncation happens while the text holds only digits, so max is a digit count: with max
        // 10, twelve digits are cut to the first ten.
        if (max != null && editable.length() > max) {
            editable.delete(max, editable.length());
        }

        // Walks the mask and the text together; at each non-'X' mask position the literal is
        // inserted unless it is already there. Each insert lengthens the text, so later positions
        // stay aligned with the mask. With mask "(XXX) XXX" and "9161234", '(' goes in at 0, ')'
        // at 4 and ' ' at 5, giving "(916) 1234". The loop stops at the shorter length, so a
        // trailing literal appears only once a digit follows it.
        if (mask != null) {
            for (int i = 0; i < mask.length() && i < editable.length(); i++) {
                char maskPiece = mask.charAt(i);
                if (maskPiece == 'X') {
                    continue;
                }
                if (editable.charAt(i) != maskPiece) {
                    editable.insert(i, String.valueOf(maskPiece));
                }
            }
        }

        ignore = false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // While an error is shown its colors stay; otherwise a focus change recolors only the
        // underline and the phone icon.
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

    @Override
    public void onItemSelected(CountryDictionary item) {
        if (item == null) {
            // A null item clears the code and shows the placeholder icon.
            codeView.setText("");
            countryIcon.setImageResource(R.drawable.dummy_white_icon);
        } else {
            // Removes the code digits from the front of the number. With "+7",
            // "79161234567" becomes "9161234567".
            if (isFromContactPicker) {
                final Editable currentPhone = editText.getText();
                if (!TextUtils.isEmpty(currentPhone)) {
                    // Non-digits are dropped from the code, so "+7" becomes the pattern "^7". The
                    // text is set under the guard and formatted by the call at the end of this
                    // method.
                    final String phoneCode = item.getPhoneCode().replaceAll("[^0-9]", "");
                    ignore = true;
                    editText.setText(currentPhone.toString().replaceFirst("^" + phoneCode, ""));
                    ignore = false;
                }
            }
            codeView.setText(String.format("%1$s", item.getPhoneCode()));
            picasso.load(String.format("%1$s%2$s", endpoint, item.getId()))
                    .error(R.drawable.dummy_white_icon)
                    .placeholder(R.drawable.dummy_white_icon)
                    .into(countryIcon);

        }
        // Reset on every selection, so the code is stripped only on the first selection after a
        // value arrives through setCurrentValue.
        isFromContactPicker = false;
        //need to reapply mask/filter after country code has been changed
        afterTextChanged(editText.getText());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           boolean success) {
        // Second step of the contact flow: on grant, opens a picker limited to phone entries with
        // this view as the result listener; on denial, shows a toast. Other request codes are
        // ignored.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                if (success) {
                    final Context context = getContext();
                    if (context instanceof BaseActivity) {
                        final BaseActivity activity = (BaseActivity) context;
                        final Intent pickContact = new Intent(Intent.ACTION_PICK);
                        pickContact.setDataAndType(ContactsContract.Contacts.CONTENT_URI,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                        activity.startActivityForResult(pickContact, REQUEST_CODE_PICK_CONTACT, this);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.contacts_read_permission_required, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        // Final step: reads the NUMBER column of the first row at the returned URI and passes it
        // to setCurrentValue, which cleans the number and selects the country. A null intent, a
        // null or empty cursor, or a missing column leaves the field unchanged.
        switch (requestCode) {
            case REQUEST_CODE_PICK_CONTACT:
                if (data != null) {
                    final ContentResolver contentResolver = getContext().getContentResolver();
                    final Cursor cursor = contentResolver.query(data.getData(), null, null, null, null);
                    if (cursor == null) {
                        return;
                    }
                    if (cursor.moveToFirst()) {
                        final int phoneCol = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        if (phoneCol != -1) {
                            isFromContactPicker = true;
                            setCurrentValue(cursor.getString(phoneCol));
                        }
                    }
                    cursor.close();
                }
                break;
        }
    }

    /**
     * Country-list dialog that can also select an entry by phone number, holding the number back
     * until list data arrives when needed.
     */
    public static class CountryDictionaryDialog extends DictionaryDialog<CountryDictionary> {
        /**
         * Number waiting to be matched; onDataLoaded consumes it and clears it.
         */
        private String phone;

        private CountryDictionaryDialog(Context context) {
            super(context);
        }

        public void selectByPhone(String phoneString) {
            // When isInitialized is null, the match runs now against the adapter's data and its
            // subscription is registered with the dialog; otherwise the number is stored for
            // onDataLoaded.
            if (isInitialized == null) {
                final Subscription subscription = ((CountryDictionaryPresenter) presenter).selectWithPhone(phoneString, adapter.getData());
                addSubscription(subscription);
            } else {
                phone = phoneString;
            }
        }

        /**
         * Called from the field's onDetachedFromWindow.
         */
        private void stop() {
            ((CountryDictionaryAdapter) adapter).stop();
            presenter.detach();
        }

        @Override
        protected DictionaryDialogAdapter<CountryDictionary> createAdapter(Context context) {
            return new CountryDictionaryAdapter(context);
        }

        @Override
        protected void attachPresenter() {
            presenter = new CountryDictionaryPresenter(App.core().getSession());
            presenter.attach(this);
        }

        @Override
        public void dismiss() {
            // A search left in the box is cleared with ignoreTextChange set, and then search runs
            // explicitly with the empty text, so the next opening shows the full list.
            if (!TextUtils.isEmpty(searchEdit.getText())) {
                ignoreTextChange = true;
                searchEdit.setText(null);
                ignoreTextChange = false;
                search(searchEdit);
            }

            super.dismiss();
        }

        @Override
        public void onDataLoaded(List<CountryDictionary> list, boolean needToLoadNext) {
            super.onDataLoaded(list, needToLoadNext);
            if (!TextUtils.isEmpty(phone)) {
                selectByPhone(phone);
                phone = null;
            }
        }

        @Override
        protected void search(EditText v) {
            ((CountryDictionaryAdapter) adapter).search(v.getText().toString());
        }
    }

    /**
     * Adapter that shows country rows with name, code and flag, and filters them locally.
     */
    private static class CountryDictionaryAdapter extends DictionaryDialogAdapter<CountryDictionary> {

        /**
         * Same flag URL prefix as the field's endpoint, built separately here.
         */
        private final Picasso picasso = App.core().getPicasso();
        private final String endpoint = String.format("%1$sjson/country/flag_icon?twoLettersCode=", App
                .core()
                .getJsonApi()
                .getEndpoint());
        /**
         * Rebuilt on each setData, so filtering always runs over the latest full list.
         */
        private RxFilter<CountryDictionary> filter;

        private CountryDictionaryAdapter(Context context) {
            super(context, R.layout.list_preloader);
        }

        @Override
        public void setData(List<CountryDictionary> list) {
            super.setData(list);
            filter = new RxFilter<CountryDictionary>(list) {
                @Override
                protected boolean applyFilter(CountryDictionary obj,
                                              String s) {
                    // An empty query keeps every entry; otherwise a case-insensitive substring
                    // match on name, id or phone code keeps it, so both "+37" and "ru" work as
                    // queries.
                    if (TextUtils.isEmpty(s)) {
                        return true;
                    }
                    if (containsIgnoreCase(obj.getName(), s)) {
                        return true;
                    }
                    if (containsIgnoreCase(obj.getId(), s)) {
                        return true;
                    }
                    return containsIgnoreCase(obj.getPhoneCode(), s);
                }

                @Override
                protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                    // The results replace the shown data, and null results leave the list empty.
                    CountryDictionaryAdapter.this.data.clear();
                    if (filterResults.values != null) {
                        CountryDictionaryAdapter.this.data.addAll((List<CountryDictionary>) filterResults.values);
                    }
                    notifyDataSetChanged();
                }
            };
        }

        private void search(String s) {
            // The search box text goes to the filter's delayed run.
            filter.filterDelayed(s);
        }

        private void stop() {
            // Cancels every flag load tagged by the holders.
            picasso.cancelTag(CountryDictionaryHolder.COUNTRY_PICASSO_TAG);
        }

        @Override
        protected DictionaryViewHolder createHolderForType(ViewGroup parent,
                                                           int type) {
            // The view type is the layout id, so it is inflated directly; the adapter itself
            // handles row clicks.
            final View view = getLayoutInflater().inflate(type, parent, false);
            view.setOnClickListener(this);
            return new CountryDictionaryHolder(view);
        }

        @Override
        protected void onBindViewHolderForType(DictionaryViewHolder holder,
                                               int position,
                                               int type) {
            super.onBindViewHolderForType(holder, position, type);
            final CountryDictionaryHolder countryHolder = (CountryDictionaryHolder) holder;
            countryHolder.bind(data.get(position), endpoint, picasso);
        }

        @Override
        protected int getItemViewTypeForPosition(int position) {
            return R.layout.item_dictionary_country;
        }

        private static class CountryDictionaryHolder extends DictionaryViewHolder {

            /**
             * Tag shared by all row flag loads, so that stop can cancel them together.
             */
            public static final String COUNTRY_PICASSO_TAG = "CountryPicassoTag";
            private final AppCompatImageView countryIcon;

            private final TextView countryName;

            private final TextView countryCode;

            private CountryDictionaryHolder(View view) {
                super(view);
                countryIcon = (AppCompatImageView) view.findViewById(R.id.country_icon);
                countryName = (TextView) view.findViewById(R.id.country_name);
                countryCode = (TextView) view.findViewById(R.id.country_code);
            }

            private void bind(CountryDictionary countryDictionary,
                              String endpoint,
                              Picasso picasso) {
                countryName.setText(countryDictionary.getName());
                countryCode.setText(countryDictionary.getPhoneCode());
                // An entry whose flag failed to load before shows the placeholder without another
                // request. The failure flag is set in onError below and is stored on the entry, so
                // it survives rebinding.
                if (countryDictionary.isIconErrored()) {
                    countryIcon.setImageResource(R.drawable.dummy_white_icon);
                } else {
                    picasso.load(String.format("%1$s%2$s", endpoint, countryDictionary.getId()))
                            .tag(COUNTRY_PICASSO_TAG)
                            .error(R.drawable.dummy_white_icon)
                            .placeholder(R.drawable.dummy_white_icon)
                            .into(countryIcon, new Callback() {
                                @Override
                                public void onSuccess() {
                                    //does nothing
                                }

                                @Override
                                public void onError(Exception e) {
                                    countryDictionary.setIconErrored(true);
                                }
                            });

                }
            }
        }
    }

    private static class CountryDictionaryPresenter extends DictionaryDialogPresenter<CountryDictionary> {

        private CountryDictionaryPresenter(Session session) {
            super(session);
        }

        /**
         * Runs on the io scheduler and delivers on the main thread to the attached dialog's
         * onItemClicked. If no view is attached the match is dropped, and errors are swallowed.
         * The subscription is returned so the caller can register it.
         */
        private Subscription selectWithPhone(String phone, List<CountryDictionary> data) {
            return Observable
                    .fromCallable(() -> {
                        String cleared = phone.replaceAll("[^0-9]", "");
                        // Numbers starting with "79", or 11-digit numbers starting with "89", go
                        // straight to the RU entry, so "79161234567" and "89161234567" both select
                        // it.
                        if (cleared.startsWith("79") || (cleared.startsWith("89") && cleared.length() == 11)) {
                            return I.of(data).first(d -> "RU".equals(d.getId()));
                        } else {
                            // Any other number gets a leading '+' and is compared against the
                            // stored codes, which getList always prefixes with '+'.
                            final String prefixed = String.format("+%1$s", phone);
                            // Codes are sorted longest first, so the longest matching code wins.
                            // With "+7" and "+77", "+77…" selects "+77".
                            return I.of(data)
                                    .sort((o1, o2) -> Integer.compare(o2.getPhoneCode().length(), o1
                                            .getPhoneCode()
                                            .length()))
                                    .first(d -> prefixed.startsWith(d.getPhoneCode()));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                        DictionaryDialog<CountryDictionary> view = (DictionaryDialog<CountryDictionary>) getView();
                        if (view != null) {
                            view.onItemClicked(item);
                        }
                    }, t -> {
                    });
        }

        @Override
        protected Integer getMax() {
            return 600;
        }

        @Override
        protected List<CountryDictionary> getList(ArrayList<HashMap<String, String>> raw) {
            // Converts raw rows to entries, skipping rows with an empty phone_code and adding a
            // '+' where it is missing, so "375" is stored as "+375".
            final List<CountryDictionary> list = new ArrayList<>();
            for (final HashMap<String, String> map : raw) {
                final String code = map.get("phone_code");
                if (!TextUtils.isEmpty(code)) {
                    if (code.startsWith("+")) {
                        list.add(new CountryDictionary(map.get("two_letters_code"), map.get("name"), code));
                    } else {
                        list.add(new CountryDictionary(map.get("two_letters_code"), map.get("name"), String.format("+%1$s", code)));
                    }
                }
            }
            return list;
        }

        @Override
        protected List<String> getSearchFields() {
            // Names of the raw fields handed to the base presenter as search fields.
            final ArrayList<String> list = new ArrayList<>();
            list.add("digit_code");
            list.add("name");
            list.add("three_letters_code");
            list.add("two_letters_code");
            list.add("english_name");
            list.add("phone_code");
            return list;
        }

        @Override
        protected String getDictName() {
            // Dictionary name handed to the base presenter.
            return "country";
        }
    }
}
