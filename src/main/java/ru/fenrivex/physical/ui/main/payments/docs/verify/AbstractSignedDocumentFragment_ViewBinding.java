/*
 * Binds the fragment's views from the inflated layout and wires its click and checked-change
 * handlers, then undoes all of it on unbind. Required views throw if absent. The auto-payment
 * layout, checkbox, date, runs-count and interval views may be missing and are then left null.
 * Views carrying listeners are also kept in fields, so unbind can detach the listeners after
 * nulling the fragment's references.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.views.AmountFieldInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.AssetInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;
import ru.fenrivex.physical.ui.widgets.PmDateField;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;

/**
 * Binds directly against the source view passed in, so the caller supplies the fragment's root
 * view.
 */
public class AbstractSignedDocumentFragment_ViewBinding implements Unbinder {
  private AbstractSignedDocumentFragment target;

  /**
   * The views that received listeners, kept so unbind can remove those listeners.
   */
  private View view2131296451;
  private View view2131296402;
  private View view2131296450;
  private View view2131296449;

  public AbstractSignedDocumentFragment_ViewBinding(final AbstractSignedDocumentFragment target,
      View source) {
    this.target = target;

    View view;
    target.layoutInfo = Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo'");
    target.layoutAutoPayment = Utils.findOptionalViewAsType(source, R.id.layout_auto_payment, "field 'layoutAutoPayment'", LinearLayout.class);
    target.layoutFields = Utils.findRequiredViewAsType(source, R.id.layout_fields, "field 'layoutFields'", ViewGroup.class);
    target.fieldName = Utils.findRequiredViewAsType(source, R.id.field_name, "field 'fieldName'", FieldInfoView.class);
    target.assetInfo = Utils.findRequiredViewAsType(source, R.id.asset_info, "field 'assetInfo'", AssetInfoView.class);
    target.fieldAmount = Utils.findRequiredViewAsType(source, R.id.field_amount, "field 'fieldAmount'", AmountFieldInfoView.class);
    target.fieldFee = Utils.findRequiredViewAsType(source, R.id.field_fee, "field 'fieldFee'", FieldInfoView.class);
    target.fieldAgreement = Utils.findRequiredViewAsType(source, R.id.field_agreement, "field 'fieldAgreement'", FieldInfoView.class);
    target.fieldDebitAmount = Utils.findRequiredViewAsType(source, R.id.field_debit_amount, "field 'fieldDebitAmount'", FieldInfoView.class);
    // The template button is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_payment_save_template, "field 'btnPaymentSaveTemplate' and method 'onButtonPaymentSaveTemplateClick'");
    target.btnPaymentSaveTemplate = view;
    view2131296451 = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so one tap triggers
    // one save dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPaymentSaveTemplateClick();
      }
    });
    // Looked up with findViewById because the checkbox is optional, so this view may be null.
    view = source.findViewById(R.id.btn_auto_payment);
    target.btnAutoPayment = Utils.castView(view, R.id.btn_auto_payment, "field 'btnAutoPayment'", CheckBox.class);
    // The listener is attached only when the checkbox exists, and unbind checks the same
    // condition.
    if (view != null) {
      view2131296402 = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // Casts the changed button to CheckBox before passing it to the fragment's handler.
          target.onAutopaymentClick(Utils.castParam(p0, "onCheckedChanged", 0, "onAutopaymentClick", 0, CheckBox.class));
        }
      });
    }
    target.startDateField = Utils.findOptionalViewAsType(source, R.id.start_date, "field 'startDateField'", PmDateField.class);
    target.runsCountField = Utils.findOptionalViewAsType(source, R.id.runs_count, "field 'runsCountField'", PmEditField.class);
    target.intervalTypeField = Utils.findOptionalViewAsType(source, R.id.interval_type, "field 'intervalTypeField'", PmSpinner.class);
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.result_text_view, "field 'resultTextView'", TextView.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    // The info and complete buttons are bound only for their click handlers, with no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.btn_payment_info, "method 'onButtonPaymentInfoClick'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPaymentInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_payment_complete, "method 'onButtonPaymentCompleteClick'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPaymentCompleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    AbstractSignedDocumentFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutInfo = null;
    target.layoutAutoPayment = null;
    target.layoutFields = null;
    target.fieldName = null;
    target.assetInfo = null;
    target.fieldAmount = null;
    target.fieldFee = null;
    target.fieldAgreement = null;
    target.fieldDebitAmount = null;
    target.btnPaymentSaveTemplate = null;
    target.btnAutoPayment = null;
    target.startDateField = null;
    target.runsCountField = null;
    target.intervalTypeField = null;
    target.resultTextView = null;
    target.lce = null;

    // The three required listener views are always set, so they are cleared unconditionally; the
    // optional checkbox is cleared only if it was bound.
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    if (view2131296402 != null) {
      ((CompoundButton) view2131296402).setOnCheckedChangeListener(null);
      view2131296402 = null;
    }
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}
