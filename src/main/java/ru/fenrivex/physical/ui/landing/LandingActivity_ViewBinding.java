/*
 * Adds the three extra buttons of LandingActivity to the base landing binding: payment, transfer
 * and penalty clicks each call their own handler on the activity. The base constructor binds the
 * version text and login button first. Each button is kept in a view field so unbind can remove
 * its listener before handing over to the base unbind.
 */
package ru.fenrivex.physical.ui.landing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class LandingActivity_ViewBinding extends BaseLandingActivity_ViewBinding {
    private LandingActivity target;

    private View view7f09008f;

    private View view7f090090;

    private View view7f0900c0;

    public LandingActivity_ViewBinding(LandingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LandingActivity_ViewBinding(final LandingActivity target, View source) {
        // Runs first, so a missing base view fails before these buttons are looked up.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_any_payment, "method 'onButtonPayPaymentClick'");
        view7f09008f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonPayPaymentClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_any_transfer, "method 'onButtonAnyTransferClick'");
        view7f090090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonAnyTransferClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_penalty, "method 'onButtonPayPenaltyClick'");
        view7f0900c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonPayPenaltyClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Only this class's target reference is checked and cleared here; the base binding checks
        // its own in super.unbind.
        if (this.target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f09008f.setOnClickListener(null);
        view7f09008f = null;
        view7f090090.setOnClickListener(null);
        view7f090090 = null;
        view7f0900c0.setOnClickListener(null);
        view7f0900c0 = null;

        // Called last, after this class's listeners are detached.
        super.unbind();
    }
}
