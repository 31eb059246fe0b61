/*
 * A labelled text input built from inflated layouts: a title that fades in once text is present,
 * the edit box, an optional icon, a hint, an error line, a sub-text line that can show a length
 * counter, and a row of extra buttons. The constructor inflates and binds the views, applies XML
 * attributes, then attaches the text watcher and focus listener. From then on every edit runs
 * through MyWatcher, which refreshes the counter and title, may clear the error, and passes the
 * text to registered listeners. visibilityFlags decides which of hint, error and sub-text lines
 * show, and setError, setMaxLength and the hint methods all consult it. An optional mask reformats
 * the text through one of those listeners.
 */
package ru.fenrivex.physical.ui.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.fenrivex.physical.ui.utils.TextWatcherAdapter;

import spike.utils.LoremIpsum;
import spike.utils.ResUtils;

public class PmEditField extends RelativeLayout implements PmHidebleHint, PmWidget<String>, Minimizable {

    /**
     * Lets lint restrict setInputType arguments to the three constants below; with SOURCE
     * retention the annotation is not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            INPUT_TYPE_TEXT,
            INPUT_TYPE_PASSWORD,
            INPUT_TYPE_NUMBER
    })
    private @interface EditInputType {
    }

    public static final int INPUT_TYPE_TEXT = 0;
    public static final int INPUT_TYPE_PASSWORD = 1;
    public static final int INPUT_TYPE_NUMBER = 2;

    /**
     * Side length, in dp, of the square that addCustomButton(View, int) gives a button.
     */
    public static final int CUSTOM_BUTTON_SIZE_DIP = 32;

    /**
     * When true, the hint stays collapsed until the edit box has focus; see updateHintVisibility.
     */
    private boolean mHideHint = false;

    // Bit flags: 1 - error, 2 - hint, 4 - sub-text
    protected int visibilityFlags;
    protected boolean enabled;
    @BindView(R.id.layout_holder)
    ViewGroup layoutHolder;
    /**
     * imageIcon and editValue live in the layout that inflateLayout adds after ButterKnife.bind,
     * so the constructor looks them up with findViewById instead.
     */
    protected ImageView imageIcon;
    /**
     * Re-entry guard for masker: it is set before masker rewrites the text, so the change
     * notification caused by that rewrite is swallowed instead of masking again.
     */
    private boolean ignore;

    @BindView(R.id.text_title)
    protected TextView textTitle;
    protected PmEditText editValue;
    @BindView(R.id.text_hint)
    protected CollapsingTextView textHint;
    @BindView(R.id.text_error)
    protected TextView textError;
    @BindView(R.id.text_sub)
    protected TextView textSub;
    @BindView(R.id.custom_buttons)
    ViewGroup customButtons;


    /**
     * Counter text: the current length, then maxLength, e.g. 3/10.
     */
    protected static final String FORMAT_COUNTER = "%d/%d";

    protected final MyWatcher textWatcher;


    /**
     * -1 means no length limit and no counter.
     */
    protected int maxLength = -1;
    protected final List<ValueChangeListener<String>> valueChangeListeners = new ArrayList<>();

    /**
     * When true, every edit removes a shown error through setError(null).
     */
    protected boolean clearErrorOnEdit = true;

    /**
     * These fade the title; updateTextTitleState resets their start value from the title's current
     * alpha before each run.
     */
    protected final ObjectAnimator titleAnimFadeOut;
    protected final ObjectAnimator titleAnimFadeIn;


    /**
     * Removes vertical padding from the title and the edit box, and gives the edit box the title's
     * horizontal padding. Hides the hint and error lines. Replaces the title's layout params with
     * full-width wrap-content ones that have a 56dp start margin, which drops any rules or left
     * margin set earlier, including those from setIconEnabled.
     */
    @Override
    public void minimize() {
        textTitle.setPadding(textTitle.getPaddingLeft(), 0,
                textTitle.getPaddingRight(), 0);
        editValue.setPadding(textTitle.getPaddingLeft(), 0,
                textTitle.getPaddingRight(), 0);
        textHint.setVisibility(GONE);
        textError.setVisibility(GONE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.setMarginStart(ResUtils.dp2px(getContext(), 56f));
        textTitle.setLayoutParams(layoutParams);
    }

    /**
     * Runs on each edit, in this order: counter, title fade, optional error clearing, then
     * listeners.
     */
    private class MyWatcher extends TextWatcherAdapter {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int len = s.length();
            updateSubText(len);
            updateTextTitleState(len);
            if (clearErrorOnEdit)
                setError(null);
            // Listeners get the text as displayed, mask characters included; getCurrentValue is
            // the stripped form.
            notifyValueChanged(s.toString());
        }

    }

    public PmEditField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_edit_field, this, true);
        // Binds the @BindView fields against widget_edit_field. This must come before
        // inflateLayout because layoutHolder is the parent that inflateLayout fills.
        ButterKnife.bind(this);

        // An override of inflateLayout runs during this constructor, before subclass field
        // initializers. Its layout must contain image_icon and edit_value views for the lookups
        // below.
        inflateLayout(inflater, layoutHolder);

        imageIcon = findViewById(R.id.image_icon);
        editValue = findViewById(R.id.edit_value);
        // Defaults are applied before the attributes so that an XML visibility attribute can
        // override them.
        setVisibilityFlags(DEFAULT_VISIBILITY_FLAGS);

        // Attributes are dispatched by styleable index in the order they appear, and indices not
        // listed are ignored. Each setter takes effect at once, before the watcher and the
        // animators exist.
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.PmEditField);
        try {
            int length = values.getIndexCount();
            for (int i = 0; i < length; i++) {
                int attr = values.getIndex(i);
                switch (attr) {
                    case 0:
                        setEnabled(values.getBoolean(attr, true));
                        break;
                    case 1:
                        setHint(values.getString(attr));
                        break;
                    case 2:
                        setIcon(values.getDrawable(attr));
                        break;
                    case 3:
                        setIconEnabled(values.getBoolean(attr, true));
                        break;
                    case 4:
                        setInputType(values.getInt(attr, INPUT_TYPE_TEXT));
                        break;
                    case 5:
                        setMaxLength(values.getInt(attr, -1));
                        break;
                    case 6:
                        setCurrentValue(values.getString(attr));
                        break;
                    case 8:
                        setTitle(values.getString(attr));
                        break;
                    case 9:
                        setVisibilityFlags(values.getInt(attr, DEFAULT_VISIBILITY_FLAGS));
                        break;
                }
            }
        } finally {
            values.recycle();
        }

        // Falls back to the title as the edit box placeholder when nothing has set one yet.
        if (editValue.getHint() == null)
            editValue.setHint(textTitle.getText());

        editValue.setOnFocusChangeListener((v, hasFocus) -> {
            updateIcon(hasFocus);
            updateHintVisibility(hasFocus);
        });

        // The watcher is attached only after the attribute loop, so an initial XML value does not
        // notify listeners, fade the title or clear the error. updateTextTitleState also relies on
        // the animators created just below.
        textWatcher = new MyWatcher();
        editValue.addTextChangedListener(textWatcher);

        imageIcon.setOnClickListener(view -> editValue.requestFocus());

        titleAnimFadeOut = ObjectAnimator.ofFloat(textTitle, "alpha", 1.0f, 0.0f);
        titleAnimFadeIn = ObjectAnimator.ofFloat(textTitle, "alpha", 0.0f, 1.0f);

        // Syncs the title alpha, the counter and the icon's selected state with whatever the
        // attributes left in the edit box.
        updateState();
    }

    public PmEditField(Context context) {
        this(context, null);
    }

    public PmEditField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Fills the field with a sample value matching its input type
    private boolean fillRandomValue(View view) {
        int inputType = editValue.getInputType();
        if (inputType == InputType.TYPE_CLASS_PHONE) {
            // Yields an 11-digit number beginning 79: e.g. remainder 123456789 plus 79000000000
            // gives 79123456789.
            long phone = Math.abs(new Random().nextLong()) % 1000000000 + 79000000000L;
            setCurrentValue(String.valueOf(phone));
        } else if ((inputType & InputType.TYPE_CLASS_NUMBER) > 0) {
            // A six-character limit gets a fixed six-digit value.
            if (maxLength == 6) {
                setCurrentValue("123456");
            } else {
                if ((inputType & InputType.TYPE_NUMBER_FLAG_DECIMAL) > 0) {
                    setCurrentValue(String.valueOf(new Random().nextDouble() * 1000));
                } else {
                    setCurrentValue(String.valueOf(new Random().nextInt(Integer.MAX_VALUE)));
                }
            }
        } else {
            if ((inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) > 0) {
                setCurrentValue("123456");
            } else
                setCurrentValue(new LoremIpsum().setWordCount(1, 5).toString());
        }
        return true;
    }

    /**
     * Adds the inner input layout to layoutHolder. An override may supply a different layout that
     * has the same image_icon and edit_value ids.
     */
    protected void inflateLayout(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.partial_edit_field, parent, true);
    }

    /**
     * setText runs MyWatcher synchronously (listeners, counter, error clearing). Afterwards the
     * title alpha is set at once rather than animated, and for non-empty text the cursor moves to
     * the end.
     */
    @Override
    public void setCurrentValue(String newValue) {
        editValue.setText(newValue);
        if (TextUtils.isEmpty(newValue)) {
            textTitle.setAlpha(0.0f);
        } else {
            textTitle.setAlpha(1.0f);

            editValue.setSelection(editValue.getText() != null ? editValue.getText().length() : 0);
        }
    }

    public void setTextSize(float sp) {
        editValue.setTextSize(sp);
    }

    /**
     * Like setCurrentValue, but the alpha is set before writing and the cursor is not moved
     * afterwards.
     */
    public void setNativeValue(String newValue) {
        textTitle.setAlpha(TextUtils.isEmpty(newValue) ? 0.0f : 1.0f);
        editValue.setText(newValue);
    }

    /**
     * With a mask set, hyphens and spaces are stripped, e.g. 123-456 returns 123456.
     */
    @Override
    public String getCurrentValue() {
        if (mask == null)
            return editValue.getText().toString();
        return cleanMask(editValue.getText().toString());
    }

    /**
     * The title also becomes the edit box placeholder, replacing any earlier one.
     */
    @Override
    public void setTitle(CharSequence title) {
        textTitle.setText(title);
        editValue.setHint(title);
    }

    public void setTitle(@StringRes int titleResId) {
        setTitle(getContext().getString(titleResId));
    }

    /**
     * A non-empty hint is parsed as HTML, its link paths are adjusted by HtmlUtils, and its links
     * become tappable. Empty or null clears the text. Visibility is left to the flags and the
     * hint-hiding logic.
     */
    @Override
    public void setHint(CharSequence hint) {
        Spanned spanned;
        if (TextUtils.isEmpty(hint)) {
            spanned = null;
        } else {
            spanned = HtmlUtils.getSpannedFromHtml(hint);
            spanned = HtmlUtils.correctLinkPaths(spanned);
            textHint.setClickable(true);
            textHint.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textHint.setText(spanned);
    }

    public void setHint(@StringRes int titleResId) {
        setHint(getContext().getString(titleResId));
    }

    /**
     * A non-null error, even an empty one, replaces the hint and sub-text with the error line and
     * marks the edit box and sub-text selected. Null unmarks them and restores hint and sub-text
     * visibility from visibilityFlags.
     */
    @Override
    public void setError(CharSequence error) {
        if (error != null) {
            textSub.setSelected(true);
            editValue.setSelected(true);
            textError.setText(error);
            textError.setVisibility(VISIBLE);
            textHint.setVisibility(GONE);
            textSub.setVisibility(GONE);
        } else {
            textSub.setSelected(false);
            editValue.setSelected(false);
            textError.setText("");
            textError.setVisibility(GONE);
            if ((visibilityFlags & FLAG_SUB_VISIBLE) > 0)
                textSub.setVisibility(VISIBLE);
            else
                textSub.setVisibility(GONE);
            if ((visibilityFlags & FLAG_HINT_VISIBLE) > 0)
                textHint.setVisibility(VISIBLE);
            else
                textHint.setVisibility(GONE);

        }

    }

    /**
     * Resource id 0 clears the error.
     */
    public void setError(@StringRes int errorResId) {
        if (errorResId != 0) {
            setError(getContext().getString(errorResId));
        } else {
            setError(null);
        }
    }

    @Override
    public void setIcon(Drawable icon) {
        imageIcon.setImageDrawable(icon);
    }

    public void setIcon(@DrawableRes int icon) {
        setIcon(ContextCompat.getDrawable(getContext(), icon));
    }

    @Override
    public void setSubText(CharSequence subText) {
        textSub.setText(subText);
    }

    public void setSubText(@StringRes int subTextResId) {
        setSubText(getContext().getString(subTextResId));
    }

    /**
     * Duplicates are found with equals and ignored, so a listener is called at most once per
     * change.
     */
    @Override
    public void addValueChangedListener(ValueChangeListener<String> listener) {
        if (valueChangeListeners.indexOf(listener) == -1)
            valueChangeListeners.add(listener);
    }

    @Override
    public void removeValueChangedListener(ValueChangeListener<String> listener) {
        valueChangeListeners.remove(listener);
    }

    /**
     * Acts only when the limit changes. -1 removes every input filter and hides the sub-text line.
     * Any other value installs a single LengthFilter, replacing existing filters, and shows the
     * line if the sub-text flag is set. The counter then shows the current length, e.g. a limit of
     * 10 with 3 characters shows 3/10.
     */
    public void setMaxLength(int maxLength) {
        if (maxLength != this.maxLength) {
            this.maxLength = maxLength;
            if (maxLength == -1) {
                editValue.setFilters(new InputFilter[0]);
                if ((visibilityFlags & FLAG_SUB_VISIBLE) > 0)
                    textSub.setVisibility(GONE);
            } else {
                editValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
                if (textSub.getVisibility() != VISIBLE && (visibilityFlags & FLAG_SUB_VISIBLE) > 0) {
                    textSub.setVisibility(VISIBLE);
                }
            }

            updateSubText(editValue.getText().length());
        }
    }

    /**
     * Each bit is tested on its own; a value with only the hint bit shows the hint and hides the
     * error and sub-text lines. The stored flags are checked later by setError, setMaxLength and
     * the hint methods.
     */
    @Override
    public void setVisibilityFlags(int visibilityFlags) {
        this.visibilityFlags = visibilityFlags;

        textHint.setVisibility((visibilityFlags & FLAG_HINT_VISIBLE) > 0 ? VISIBLE : GONE);
        textError.setVisibility((visibilityFlags & FLAG_ERROR_VISIBLE) > 0 ? VISIBLE : GONE);
        textSub.setVisibility((visibilityFlags & FLAG_SUB_VISIBLE) > 0 ? VISIBLE : GONE);
    }

    /**
     * Maps the widget's own constants to Android input types; any other value is treated as plain
     * text.
     */
    public void setInputType(@EditInputType int inputType) {
        switch (inputType) {
            case INPUT_TYPE_PASSWORD:
                editValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case INPUT_TYPE_NUMBER:
                editValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case INPUT_TYPE_TEXT:
            default:
                editValue.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setClearErrorOnEdit(boolean clearErrorOnEdit) {
        this.clearErrorOnEdit = clearErrorOnEdit;
    }

    public PmEditText getEditText() {
        return editValue;
    }

    /**
     * Returns default implementation of text change listener
     */
    public TextWatcher getDefaultTextWatcher() {
        return textWatcher;
    }

    public TextView getTextHint() {
        return textHint;
    }

    public ImageView getImageIcon() {
        return imageIcon;
    }

    public TextView getTextTitle() {
        return textTitle;
    }

    public TextView getTextError() {
        return textError;
    }

    public TextView getTextSub() {
        return textSub;
    }

    public void addCustomButton(View button) {
        addCustomButton(button, -1);
    }

    /**
     * Index -1 appends at the end. The button gets a centred square of CUSTOM_BUTTON_SIZE_DIP
     * converted to pixels.
     */
    public void addCustomButton(View button, int index) {
        int size = ResUtils.dp2px(getContext(), CUSTOM_BUTTON_SIZE_DIP);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        addCustomButton(button, index, layoutParams);
    }

    public void addCustomButton(View button, LinearLayout.LayoutParams layoutParams) {
        addCustomButton(button, -1, layoutParams);
    }

    public void addCustomButton(View button, int index, LinearLayout.LayoutParams layoutParams) {
        customButtons.addView(button, index, layoutParams);
    }

    public void removeCustomButton(View button) {
        customButtons.removeView(button);
    }

    public void removeCustomButton(int index) {
        customButtons.removeViewAt(index);
    }

    /**
     * index must be below getCustomButtonCount, or getChildAt yields null and this call throws.
     */
    public void setCustomButtonVisibility(int index, boolean visibility) {
        customButtons.getChildAt(index).setVisibility(visibility ? VISIBLE : GONE);
    }

    public int getCustomButtonCount() {
        return customButtons.getChildCount();
    }

    /**
     * Returns early when the icon's visibility already matches, so margins change only on a
     * toggle. On a change, the title, error and hint lines get the edit_field_icon_margin left
     * margin when the icon shows and zero when it is hidden. The casts require their params to be
     * RelativeLayout params.
     */
    @Override
    public void setIconEnabled(boolean iconEnabled) {
        boolean isVisible = imageIcon.getVisibility() == VISIBLE;
        if (isVisible == iconEnabled)
            return;
        int textMargin = getContext().getResources().getDimensionPixelSize(R.dimen.edit_field_icon_margin);
        imageIcon.setVisibility(iconEnabled ? VISIBLE : GONE);

        LayoutParams titleParam = (LayoutParams) textTitle.getLayoutParams();
        titleParam.leftMargin = iconEnabled ? textMargin : 0;
        textTitle.setLayoutParams(titleParam);

        LayoutParams errorParam = (LayoutParams) textError.getLayoutParams();
        errorParam.leftMargin = iconEnabled ? textMargin : 0;
        textError.setLayoutParams(errorParam);

        LayoutParams hintParam = (LayoutParams) textHint.getLayoutParams();
        hintParam.leftMargin = iconEnabled ? textMargin : 0;
        textHint.setLayoutParams(hintParam);
    }

    /**
     * Focus is turned off too, so a disabled edit box cannot be tapped into. Only buttons present
     * now are updated; buttons added later keep their own state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        editValue.setEnabled(enabled);
        editValue.setFocusable(enabled);
        editValue.setFocusableInTouchMode(enabled);
        for (int i = 0; i < customButtons.getChildCount(); i++)
            customButtons.getChildAt(i).setEnabled(enabled);
        super.setEnabled(enabled);
    }

    @Override
    public void setValueColor(int titleColor) {
        editValue.setTextColor(titleColor);
    }

    /**
     * Takes effect at once: enabling hides the hint immediately, while disabling shows it again
     * only if the hint flag is set.
     */
    @Override
    public void setHintHiding(boolean isEnable) {
        mHideHint = isEnable;
        if (mHideHint) {
            textHint.setVisibility(GONE);
        } else if ((visibilityFlags & FLAG_HINT_VISIBLE) > 0) {
            textHint.setVisibility(VISIBLE);
        }
    }

    /**
     * Expands the hint when it is hidden and has text, and either hiding is off with the hint flag
     * set, or hiding is on and the box has focus. Collapses it when hiding is on, focus is lost
     * and it is showing. Otherwise nothing changes.
     */
    @Override
    public void updateHintVisibility(boolean hasFocus) {
        if (((!mHideHint && (visibilityFlags & FLAG_HINT_VISIBLE) > 0)
                || (mHideHint && hasFocus))
                && !(textHint.getVisibility() == VISIBLE) && textHint.getText().length() > 0) {
            textHint.expand(250);
        } else if (mHideHint && !hasFocus && textHint.getVisibility() == VISIBLE) {
            textHint.collapse(250);
        }
    }

    @Override
    public boolean isHintHiding() {
        return mHideHint;
    }

    /**
     * Writes the counter only when a limit exists and the sub-text flag is set; Locale.ROOT keeps
     * the digits ASCII.
     */
    protected void updateSubText(int len) {
        if (maxLength != -1)
            if ((visibilityFlags & FLAG_SUB_VISIBLE) > 0)
                textSub.setText(String.format(Locale.ROOT, FORMAT_COUNTER, len, maxLength));
    }

    protected void updateIcon(boolean hasFocus) {
        imageIcon.setSelected(hasFocus);
    }

    /**
     * Sets the title alpha directly, with no fade.
     */
    protected void updateState() {
        int len = editValue.getText().length();
        if (len == 0) {
            textTitle.setAlpha(0.0f);
        } else {
            textTitle.setAlpha(1.0f);
        }
        updateSubText(len);
        updateIcon(editValue.hasFocus());
    }

    /**
     * Listeners are called in the order they were added.
     */
    protected void notifyValueChanged(String value) {
        for (int i = 0; i < valueChangeListeners.size(); i++) {
            valueChangeListeners.get(i).onValueChanged(value);
        }
    }

    /**
     * Cancels the opposite fade and starts the needed one from the title's current alpha, so a
     * reversal mid-fade stays smooth: e.g. text cleared at alpha 0.4 fades from 0.4 to 0. No fade
     * starts if one is already running or the alpha is already at its target.
     */
    protected void updateTextTitleState(int len) {
        float alpha = textTitle.getAlpha();
        boolean zero = len == 0;
        if (zero) {
            if (titleAnimFadeIn.isRunning())
                titleAnimFadeIn.cancel();
            if (!titleAnimFadeOut.isRunning() && alpha > 0.0f) {
                titleAnimFadeOut.setFloatValues(alpha, 0.0f);
                titleAnimFadeOut.start();
            }
        } else {
            if (titleAnimFadeOut.isRunning())
                titleAnimFadeOut.cancel();
            if (!titleAnimFadeIn.isRunning() && alpha < 1.0f) {
                titleAnimFadeIn.setFloatValues(alpha, 1.0f);
                titleAnimFadeIn.start();
            }
        }
    }


    /*************************************************************************
     *                                                                       *
     * Mask
     *                                                                       *
     *************************************************************************/

    private String mask;

    /**
     * Stores the pattern and registers masker as a value listener. Each call adds another
     * listener, since every lambda is a distinct object. Existing text is reformatted only on its
     * next change.
     */
    public void setMask(String mask) {
        this.mask = mask;
        addValueChangedListener((text) -> masker(text));
    }

    /**
     * Runs on every value change. A normal edit sets ignore and rewrites the text; the rewrite's
     * own notification re-enters here and only clears ignore, which ends the cycle.
     */
    private void masker(String text) {
        if (!ignore && text != null) {
            ignore = true;
            setCurrentValue(mask(text, mask));
        } else {
            ignore = false;
        }
    }

    /**
     * Each X in the pattern takes the next stripped character, and other pattern characters are
     * copied, but only while input remains. With pattern XXX-XXX: 123456 gives 123-456, 1234 gives
     * 123-4, 123 gives 123, and characters beyond the last X are dropped.
     */
    private String mask(String text, String maskPattern) {
        text = cleanMask(text);
        StringBuilder masked = new StringBuilder();
        int indexText = 0;

        for (int i = 0; i < maskPattern.length(); i++) {
            if (indexText < text.length()) {
                String ch = Character.toString(maskPattern.charAt(i));
                if (ch.equals("X")) {
                    masked.append(text.charAt(indexText));
                    indexText++;
                } else {
                    masked.append(ch);
                }
            }
        }
        return masked.toString();
    }

    /**
     * Strips only hyphens and spaces; any other literal in a pattern survives into getCurrentValue
     * and into the next masking pass.
     */
    private String cleanMask(String text) {
        return text.replace("-", "").replace(" ", "");
    }

    public Boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void setTextColor(int argb) {
        editValue.setTextColor(argb);
    }

}
