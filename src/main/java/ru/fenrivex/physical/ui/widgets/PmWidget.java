/*
 * Common contract for form field widgets that hold a typed value: title, icon, hint, error and
 * sub-text setters, value get and set, value-change listeners and visibility flags. RegexValidator
 * is a ValueChangeListener<String> that matches each new value against a pattern and hands the
 * result to a subclass.
 */
package ru.fenrivex.physical.ui.widgets;

import android.graphics.drawable.Drawable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unused")
public interface PmWidget<T> {

    interface ValueChangeListener<T> {
        void onValueChanged(T newValue);
    }

    /**
     * Bit flags combined with |; DEFAULT_VISIBILITY_FLAGS is 1|2|4 = 7 and leaves out
     * FLAG_ICON_VISIBLE.
     */
    int FLAG_ERROR_VISIBLE = 1;
    int FLAG_HINT_VISIBLE = 1 << 1;
    int FLAG_SUB_VISIBLE = 1 << 2;
    int FLAG_ICON_VISIBLE = 1 << 3;

    int DEFAULT_VISIBILITY_FLAGS = FLAG_HINT_VISIBLE | FLAG_ERROR_VISIBLE | FLAG_SUB_VISIBLE;

    /**
     * flag = true lets lint accept OR-ed combinations of these constants, not just single values.
     */
    @IntDef(
            flag = true,
            value = {
                    FLAG_ERROR_VISIBLE,
                    FLAG_HINT_VISIBLE,
                    FLAG_SUB_VISIBLE,
                    FLAG_ICON_VISIBLE
            }
    )
    @Retention(RetentionPolicy.SOURCE)
    @interface VisibilityFlags {
    }

    void setTitle(CharSequence title);

    void setIcon(Drawable icon);

    void setIconEnabled(boolean enabled);

    void setHint(CharSequence hint);

    void setError(CharSequence error);

    void setCurrentValue(T value);

    T getCurrentValue();

    void setSubText(CharSequence subText);

    void addValueChangedListener(ValueChangeListener<T> listener);

    void removeValueChangedListener(ValueChangeListener<T> listener);

    void setEnabled(boolean enabled);

    void setVisibilityFlags(@VisibilityFlags int flags);

    /**
     * Optional hook; implementations that do not override it ignore the color.
     */
    default void setValueColor(int color) {
    }

    boolean isEnabled();

    abstract class RegexValidator implements ValueChangeListener<String> {

        private final Pattern pattern;

        public RegexValidator(String regex) {
            this(Pattern.compile(regex));
        }

        public RegexValidator(Pattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public void onValueChanged(String newValue) {
            // A null value is checked as the empty string, so it passes only if the pattern
            // accepts "".
            Matcher matcher = pattern.matcher(newValue == null ? "" : newValue);
            // matches() requires the whole string to match; the matcher is passed on so subclasses
            // can read groups.
            onValidate(matcher, matcher.matches());
        }

        protected abstract void onValidate(Matcher matcher, boolean matches);
    }
}
