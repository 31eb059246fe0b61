/*
 * Connects a PmCountryPhoneField to its inflated views: each required view is looked up by id in
 * the source view and stored in the matching field of the target. The pick-contact icon and
 * country container get debounced click listeners that call onPickContactClick and
 * onCodeViewClick. Those two views are also kept here so unbind can remove their listeners. unbind
 * nulls every bound field and can run only once; a second call throws IllegalStateException.
 */
package ru.fenrivex.physical.ui.widgets.country;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditText;

public class PmCountryPhoneField_ViewBinding implements Unbinder {

    /**
     * Uses the field itself as the source, which fits PmCountryPhoneField inflating its layout
     * into itself before binding.
     */
    @UiThread
    public PmCountryPhoneField_ViewBinding(PmCountryPhoneField target) {
        this(target, target);
    }

    @UiThread
    public PmCountryPhoneField_ViewBinding(final PmCountryPhoneField target, View source) {
        this.target = target;

        View view;
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field \'root\'", ViewGroup.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field \'label\'", TextView.class);
        target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field \'codeView\'", AppCompatTextView.class);
        target.countryIcon = Utils.findRequiredViewAsType(source, R.id.country_icon, "field \'countryIcon\'", ImageView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field \'editText\'", PmEditText.class);
        target.example = Utils.findRequiredViewAsType(source, R.id.example, "field \'example\'", TextView.class);
        target.error = Utils.findRequiredViewAsType(source, R.id.error, "field \'error\'", TextView.class);
        target.underline = Utils.findRequiredView(source, R.id.underline, "field \'underline\'");
        // The raw view is looked up first because it is both cast into the field and kept for its
        // click listener.
        view = Utils.findRequiredView(source, R.id.pick_contact, "field \'pickContactIc\' and method \'onPickContactClick\'");
        target.pickContactIc = Utils.castView(view, R.id.pick_contact, "field \'pickContactIc\'", ImageView.class);
        pmCountryPhonePmFieldView = view;
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap calls onPickContactClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onPickContactClick();
            }
        });
        target.phoneIc = Utils.findRequiredViewAsType(source, R.id.phone_ic, "field \'phoneIc\'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.country_container, "field \'countryContainer\' and method \'onCodeViewClick\'");
        target.countryContainer = view;
        pmCountryPhoneCountrierView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onCodeViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PmCountryPhoneField target = this.target;
        // target is nulled on the first unbind, so a repeated call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.label = null;
        target.codeView = null;
        target.countryIcon = null;
        target.editText = null;
        target.example = null;
        target.error = null;
        target.underline = null;
        target.pickContactIc = null;
        target.phoneIc = null;
        target.countryContainer = null;

        // Removing the listeners drops the anonymous listeners' references to the target.
        pmCountryPhonePmFieldView.setOnClickListener(null);
        pmCountryPhonePmFieldView = null;
        pmCountryPhoneCountrierView.setOnClickListener(null);
        pmCountryPhoneCountrierView = null;
    }

    /**
     * Set by the constructor and nulled by unbind.
     */
    private PmCountryPhoneField target;

    private View pmCountryPhonePmFieldView;

    private View pmCountryPhoneCountrierView;
}
