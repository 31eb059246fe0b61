/*
 * Connects the views of a history-details fragment layout to the fragment's fields and sends
 * button clicks to its handler methods, then undoes all of it. The constructor finds each view in
 * `source` by id and stores it in the matching target field. For buttons it also keeps a private
 * reference and installs a debouncing click listener that calls the target's handler. The periodic
 * and cancel-payment buttons are optional: when the layout lacks them they stay null and get no
 * listener. `unbind` is meant to be called once after construction; it nulls the target's fields,
 * detaches the listeners and drops every held reference.
 */
package ru.fenrivex.physical.ui.main.history.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class AbstractHistoryDetailsFragment_ViewBinding implements Unbinder {

    /**
     * Held until `unbind`; null here means the bindings were already cleared, so a second `unbind`
     * throws.
     */
    private AbstractHistoryDetailsFragment target;
    /**
     * The clickable views are kept separately so `unbind` can still remove their listeners after
     * it has nulled the target's fields.
     */
    private View viewRepeatAnswer;
    private View viewCreateTemplate;
    private View viewCreatePeriodic;
    private View viewShare;
    private View viewCancelPayment;

    public AbstractHistoryDetailsFragment_ViewBinding(final AbstractHistoryDetailsFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an exception naming the field if the layout has no view with this
        // id or the view is of another type, so a layout change surfaces here at bind time.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        // The view is looked up once and reused for both the field cast and the click listener,
        // which is why the description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_repeat_answer, "field 'btnRepeatAnswer' and method 'onClickRepeatAnswer'");
        target.btnRepeatAnswer = Utils.castView(view, R.id.btn_repeat_answer, "field 'btnRepeatAnswer'", Button.class);
        viewRepeatAnswer = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // dispatched, so a quick double tap runs `onClickRepeatAnswer` only once.
        viewRepeatAnswer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRepeatAnswer();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create_template, "field 'btnCreateTemplate' and method 'onClickTemplate'");
        target.btnCreateTemplate = Utils.castView(view, R.id.btn_create_template, "field 'btnCreateTemplate'", Button.class);
        viewCreateTemplate = view;
        viewCreateTemplate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTemplate();
            }
        });
        // Optional in some layouts
        target.btnCreatePeriodic = Utils.findOptionalViewAsType(source, R.id.btn_create_periodic, "field 'btnCreatePeriodic'", Button.class);
        // When the layout has no periodic button, `viewCreatePeriodic` stays null, and `unbind`
        // checks for that before touching it.
        if (target.btnCreatePeriodic != null) {
            viewCreatePeriodic = target.btnCreatePeriodic;
            viewCreatePeriodic.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCreatePeriodic();
                }
            });
        }
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'shareClicked'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
        viewShare = view;
        viewShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareClicked();
            }
        });
        target.btnCancelPayment = Utils.findOptionalViewAsType(source, R.id.btn_cancel_payment, "field 'btnCancelPayment'", Button.class);
        // Same optional pattern as the periodic button: without this view, `viewCancelPayment`
        // stays null and `unbind` skips it.
        if (target.btnCancelPayment != null) {
            viewCancelPayment = target.btnCancelPayment;
            viewCancelPayment.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCancelPayment();
                }
            });
        }
        // These text and icon views are display-only and get no listeners, so `unbind` only has to
        // null them.
        target.textPaymentDate = Utils.findRequiredViewAsType(source, R.id.text_payment_date, "field 'textPaymentDate'", TextView.class);
        target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
        target.textStateInfo = Utils.findRequiredViewAsType(source, R.id.text_state_info, "field 'textStateInfo'", TextView.class);
        target.textScheduleInfo = Utils.findRequiredViewAsType(source, R.id.text_schedule_info, "field 'textScheduleInfo'", TextView.class);
        target.textAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'textAmount'", TextView.class);
        target.stateIcon = Utils.findRequiredViewAsType(source, R.id.stateIcon, "field 'stateIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken so the field can be cleared first while the fragment's views are
        // still reachable for resetting.
        AbstractHistoryDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.root = null;
        target.btnRepeatAnswer = null;
        target.btnCreateTemplate = null;
        target.btnCreatePeriodic = null;
        target.btnShare = null;
        target.btnCancelPayment = null;
        target.textPaymentDate = null;
        target.textState = null;
        target.textStateInfo = null;
        target.textScheduleInfo = null;
        target.textAmount = null;
        target.stateIcon = null;

        // The required buttons always received listeners in the constructor, so they need no null
        // check here; only the two optional buttons are guarded.
        viewRepeatAnswer.setOnClickListener(null);
        viewRepeatAnswer = null;
        viewCreateTemplate.setOnClickListener(null);
        viewCreateTemplate = null;
        if (viewCreatePeriodic != null) {
            viewCreatePeriodic.setOnClickListener(null);
            viewCreatePeriodic = null;
        }
        viewShare.setOnClickListener(null);
        viewShare = null;
        if (viewCancelPayment != null) {
            viewCancelPayment.setOnClickListener(null);
            viewCancelPayment = null;
        }
    }
}
