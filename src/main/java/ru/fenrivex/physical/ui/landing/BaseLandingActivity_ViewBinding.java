/*
 * Binds the version text view of BaseLandingActivity and routes clicks on the login button to
 * onButtonLoginClick. The button is kept in view7f0900ba so unbind can detach the listener.
 */
package ru.fenrivex.physical.ui.landing;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;

public class BaseLandingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseLandingActivity target;

    private View view7f0900ba;

    public BaseLandingActivity_ViewBinding(BaseLandingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseLandingActivity_ViewBinding(final BaseLandingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onButtonLoginClick'");
        view7f0900ba = view;
        // The debouncing listener drops a second click that arrives before it re-enables itself on
        // the main thread, which limits duplicate InfoActivity launches from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonLoginClick();
            }
        });
    }

    @Override
    public void unbind() {
        BaseLandingActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textVersion = null;

        // The listener is removed before the reference is dropped so the button no longer calls
        // into the activity after unbind.
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;

        super.unbind();
    }
}
