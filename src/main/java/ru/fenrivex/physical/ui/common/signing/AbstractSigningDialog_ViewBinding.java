/*
 * Connects the signing dialog's views to its fields and its three clickable views to its click
 * handlers, and unbind undoes both. The one-argument constructor searches the dialog window's
 * decor view, so the content view must already be set. Each lookup is required, so a missing id or
 * a wrong view type fails at bind time instead of leaving a null field. unbind may run only once.
 */
package ru.fenrivex.physical.ui.common.signing;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class AbstractSigningDialog_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private AbstractSigningDialog target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the target's fields
     * are cleared.
     */
    private View btnProceedView;
    private View textRetryView;
    private View textNoReceiveView;

    public AbstractSigningDialog_ViewBinding(AbstractSigningDialog target) {
        // The decor view is the root of the whole dialog window, so ids in both the toolbar and
        // the content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AbstractSigningDialog_ViewBinding(final AbstractSigningDialog target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onButtonProceedClick'");
        target.btnProceed = Utils.castView(view, R.id.btn_proceed, "field 'btnProceed'", Button.class);
        btnProceedView = view;
        // A debouncing listener, so a burst of taps on proceed does not start a send for each tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonProceedClick();
            }
        });
        target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_retry, "field 'textRetry' and method 'onButtonRetryClick'");
        target.textRetry = Utils.castView(view, R.id.text_retry, "field 'textRetry'", TextView.class);
        textRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonRetryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_no_receive, "field 'textNoReceive' and method 'onNoReceiveClick'");
        target.textNoReceive = Utils.castView(view, R.id.text_no_receive, "field 'textNoReceive'", TextView.class);
        textNoReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoReceiveClick();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.fieldCode = Utils.findRequiredViewAsType(source, R.id.field_code, "field 'fieldCode'", PmEditField.class);
    }

    @Override
    public void unbind() {
        AbstractSigningDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.lce = null;
        target.btnProceed = null;
        target.textMessage = null;
        target.textRetry = null;
        target.textNoReceive = null;
        target.toolbar = null;
        target.fieldCode = null;

        // Removing the listeners drops the anonymous classes, which hold the dialog.
        btnProceedView.setOnClickListener(null);
        btnProceedView = null;
        textRetryView.setOnClickListener(null);
        textRetryView = null;
        textNoReceiveView.setOnClickListener(null);
        textNoReceiveView = null;
    }
}
