/*
 * Looks up each field of the data screen by id in the source view and assigns it, and wires the
 * proceed button to onButtonProceedClick. unbind clears every field and the click listener, and
 * can run only once.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.ui.widgets.textHistoryView.TextHistoryView;

public class GisgmpDataActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; setting it to null marks the bindings as cleared.
     */
    private GisgmpDataActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View btnProceed;

    public GisgmpDataActivity_ViewBinding(GisgmpDataActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public GisgmpDataActivity_ViewBinding(final GisgmpDataActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // missing or the view has the wrong type.
        target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
        target.fieldInn = Utils.findRequiredViewAsType(source, R.id.field_inn, "field 'fieldInn'", TextHistoryView.class);
        target.fieldUin = Utils.findRequiredViewAsType(source, R.id.field_uin, "field 'fieldUin'", TextHistoryView.class);
        target.fieldCcn = Utils.findRequiredViewAsType(source, R.id.field_ccn, "field 'fieldCcn'", TextHistoryView.class);
        target.fieldDln = Utils.findRequiredViewAsType(source, R.id.field_dln, "field 'fieldDln'", TextHistoryView.class);
        target.fieldSnils = Utils.findRequiredViewAsType(source, R.id.field_snils, "field 'fieldSnils'", TextHistoryView.class);
        target.tabDocNumber = Utils.findRequiredView(source, R.id.tab_doc_number, "field 'tabDocNumber'");
        // Only the raw PmSpinner class is checked; the item type is not verified.
        target.fieldDocType = Utils.findRequiredViewAsType(source, R.id.field_doc_type, "field 'fieldDocType'", PmSpinner.class);
        target.fieldDocNUmber = Utils.findRequiredViewAsType(source, R.id.field_doc_number, "field 'fieldDocNUmber'", PmEditField.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'onButtonProceedClick'");
        btnProceed = view;
        // The debouncing listener ignores clicks in quick succession, so a double tap calls
        // onButtonProceedClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonProceedClick();
            }
        });
    }

    @Override
    public void unbind() {
        GisgmpDataActivity target = this.target;
        // Calling unbind a second time throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lce = null;
        target.fieldInn = null;
        target.fieldUin = null;
        target.fieldCcn = null;
        target.fieldDln = null;
        target.fieldSnils = null;
        target.tabDocNumber = null;
        target.fieldDocType = null;
        target.fieldDocNUmber = null;
        target.tabs = null;

        // Removes the listener so the button no longer refers to the activity.
        btnProceed.setOnClickListener(null);
        btnProceed = null;

        super.unbind();
    }
}
