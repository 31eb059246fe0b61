/*
 * Binds and releases the three child views of a CheckBoxField by id, using the field itself as the
 * lookup root when no source view is given.
 */
package ru.fenrivex.physical.ui.widgets.textHistoryView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class CheckBoxField_ViewBinding implements Unbinder {
    private CheckBoxField target;

    public CheckBoxField_ViewBinding(CheckBoxField target) {
        this(target, target);
    }

    public CheckBoxField_ViewBinding(CheckBoxField target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // name appears in that error.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_sign, "field 'checkBox'", CheckBox.class);
        target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckBoxField target = this.target;
        // A second unbind throws, because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.textError = null;
        target.textTitle = null;
    }
}
