/*
 * Links AbstractDocumentFragment's views from its root view: lce and layoutContent are required,
 * while the other four are optional and stay null when the layout lacks them. Listeners are
 * attached only to a checkbox or button that exists, and they forward check changes and clicks to
 * the fragment. Unbind nulls every field, detaches those listeners and may be called only once.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmDateField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class AbstractDocumentFragment_ViewBinding implements Unbinder {
	private AbstractDocumentFragment target;

	private View checkboxScheduleView;
	private View btnCreatePaymentView;

	public AbstractDocumentFragment_ViewBinding(final AbstractDocumentFragment target, View source) {
		this.target = target;

		// Throws if the layout lacks either required view.
		target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
		target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ViewGroup.class);
		target.layoutOptionalContent = Utils.findOptionalViewAsType(source, R.id.optional_content, "field 'layoutOptionalContent'", ViewGroup.class);
		// A plain lookup plus a cast leaves the field null when the view is absent, instead of
		// failing.
		View checkboxScheduleView = source.findViewById(R.id.checkbox_schedule);
		target.checkboxSchedule = Utils.castView(checkboxScheduleView, R.id.checkbox_schedule, "field 'checkboxSchedule'", CheckBox.class);
		if (checkboxScheduleView != null) {
			this.checkboxScheduleView = checkboxScheduleView;
			((CompoundButton) checkboxScheduleView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton p0, boolean p1) {
					// Every change, checked or unchecked, goes to the same handler, which reads
					// isChecked itself.
					target.onCheckboxScheduleCheckedChanged();
				}
			});
		}
		target.fieldScheduleDate = Utils.findOptionalViewAsType(source, R.id.field_schedule_date, "field 'fieldScheduleDate'", PmDateField.class);
		View btnCreatePaymentView = source.findViewById(R.id.btn_create_payment);
		target.btnCreatePayment = Utils.castView(btnCreatePaymentView, R.id.btn_create_payment, "field 'btnCreatePayment'", Button.class);
		if (btnCreatePaymentView != null) {
			this.btnCreatePaymentView = btnCreatePaymentView;
			// The debouncing listener ignores a second click that comes before the first has been
			// handled, so a quick double tap creates one payment.
			btnCreatePaymentView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onButtonCreatePaymentClick();
				}
			});
		}
	}

	@Override
	public void unbind() {
		AbstractDocumentFragment target = this.target;
		// A second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lce = null;
		target.layoutContent = null;
		target.layoutOptionalContent = null;
		target.checkboxSchedule = null;
		target.fieldScheduleDate = null;
		target.btnCreatePayment = null;

		// Removing the listeners means these views no longer call into the fragment after unbind.
		if (checkboxScheduleView != null) {
			((CompoundButton) checkboxScheduleView).setOnCheckedChangeListener(null);
			checkboxScheduleView = null;
		}

		if (btnCreatePaymentView != null) {
			btnCreatePaymentView.setOnClickListener(null);
			btnCreatePaymentView = null;
		}
	}
}
