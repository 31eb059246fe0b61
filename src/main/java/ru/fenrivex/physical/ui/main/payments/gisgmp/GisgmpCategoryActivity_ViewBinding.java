/*
 * Binds GisgmpCategoryActivity to its layout. Each of the five titles is looked up by id in the
 * given root and cast to TextView into the activity's field. A debouncing click listener on each
 * title calls the matching handler method. A reference to every clicked view is kept so that
 * unbind can detach the listeners and null out both the activity's fields and its own.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;

public class GisgmpCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    private GisgmpCategoryActivity target;

    /**
     * These view references are held only so unbind can remove the click listeners it set.
     */
    private View fnsViewRef;
    private View stateDutyViewRef;
    private View requestListViewRef;
    private View chargeListViewRef;
    private View gibddViewRef;

    public GisgmpCategoryActivity_ViewBinding(GisgmpCategoryActivity target) {
        // With no root given, the window's decor view is used, so the whole activity hierarchy is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    public GisgmpCategoryActivity_ViewBinding(final GisgmpCategoryActivity target, View view) {
        super(target, view);
        this.target = target;

        // findRequiredView fails with this description if the id is missing. The message names
        // both the field and the click method that depend on the view.
        View fnsView = Utils.findRequiredView(view, R.id.fns_title, "field 'fns' and method 'onButtonFnsClick'");
        target.fns = Utils.castView(fnsView, R.id.fns_title, "field 'fns'", TextView.class);
        fnsViewRef = fnsView;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables them, so a quick double tap starts one activity rather than two.
        fnsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonFnsClick();
            }
        });

        View gibddView = Utils.findRequiredView(view, R.id.gibdd_title, "field 'gibdd' and method 'onButtonGibddClick'");
        target.gibdd = Utils.castView(gibddView, R.id.gibdd_title, "field 'gibdd'", TextView.class);
        gibddViewRef = gibddView;
        gibddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonGibddClick();
            }
        });

        // Same lookup, cast, store and listener pattern as the titles above.
        View stateDutyView = Utils.findRequiredView(view, R.id.state_duty_title, "field 'stateDuty' and method 'onButtonStateDutyClick'");
        target.stateDuty = Utils.castView(stateDutyView, R.id.state_duty_title, "field 'stateDuty'", TextView.class);
        stateDutyViewRef = stateDutyView;
        stateDutyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonStateDutyClick();
            }
        });
        View requestListView = Utils.findRequiredView(view, R.id.request_list, "field 'requestList' and method 'onButtonRequestListClick'");
        target.requestList = Utils.castView(requestListView, R.id.request_list, "field 'requestList'", TextView.class);
        requestListViewRef = requestListView;
        requestListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonRequestListClick();
            }
        });
        // The description spells 'chargelist' exactly as the activity's field is named.
        View chargeListView = Utils.findRequiredView(view, R.id.charge_list, "field 'chargelist' and method 'onButtonChargeListClick'");
        target.chargelist = Utils.castView(chargeListView, R.id.charge_list, "field 'chargelist'", TextView.class);
        chargeListViewRef = chargeListView;
        chargeListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonChargeListClick();
            }
        });
    }

    /**
     * A second call throws. The target is cleared first, then the activity's fields, then the
     * listeners, and the base class's bindings last.
     */
    @Override
    public void unbind() {
        GisgmpCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.fns = null;
        target.gibdd = null;
        target.stateDuty = null;
        target.requestList = null;
        target.chargelist = null;
        // Removing each listener drops the anonymous class that holds the activity, so the views
        // stop referencing it.
        fnsViewRef.setOnClickListener(null);
        fnsViewRef = null;
        gibddViewRef.setOnClickListener(null);
        gibddViewRef = null;
        stateDutyViewRef.setOnClickListener(null);
        stateDutyViewRef = null;
        requestListViewRef.setOnClickListener(null);
        requestListViewRef = null;
        chargeListViewRef.setOnClickListener(null);
        chargeListViewRef = null;
        super.unbind();
    }

}
