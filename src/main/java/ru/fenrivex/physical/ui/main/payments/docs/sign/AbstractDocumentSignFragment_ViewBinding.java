/*
 * Binds the sign fragment to its inflated view: it looks up each required view by id, assigns it
 * to the matching fragment field, and attaches debounced click listeners that call the fragment's
 * two abstract button handlers. unbind reverses this by clearing the fields and listeners and
 * releasing the fragment, and it can succeed only once per binding.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.views.AmountFieldInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.AssetInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class AbstractDocumentSignFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AbstractDocumentSignFragment target;

  /**
   * Holds the code-retry button so its listener can be removed in unbind.
   */
  private View view7f09009c;

  /**
   * Holds the pay button so its listener can be removed in unbind.
   */
  private View view7f0900bf;

  public AbstractDocumentSignFragment_ViewBinding(final AbstractDocumentSignFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, with the quoted description
    // naming the field in the error.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.fieldName = Utils.findRequiredViewAsType(source, R.id.field_name, "field 'fieldName'", FieldInfoView.class);
    target.assetInfo = Utils.findRequiredViewAsType(source, R.id.asset_info, "field 'assetInfo'", AssetInfoView.class);
    target.layoutFields = Utils.findRequiredViewAsType(source, R.id.layout_fields, "field 'layoutFields'", ViewGroup.class);
    target.layoutPeriodicFields = Utils.findRequiredViewAsType(source, R.id.layout_periodic_fields, "field 'layoutPeriodicFields'", ViewGroup.class);
    target.fieldAmount = Utils.findRequiredViewAsType(source, R.id.field_amount, "field 'fieldAmount'", AmountFieldInfoView.class);
    target.fieldFee = Utils.findRequiredViewAsType(source, R.id.field_fee, "field 'fieldFee'", FieldInfoView.class);
    target.fieldDebitAmount = Utils.findRequiredViewAsType(source, R.id.field_debit_amount, "field 'fieldDebitAmount'", FieldInfoView.class);
    target.fieldCode = Utils.findRequiredViewAsType(source, R.id.field_code, "field 'fieldCode'", PmEditField.class);
    target.fieldAgreement = Utils.findRequiredViewAsType(source, R.id.field_agreement, "field 'fieldAgreement'", FieldInfoView.class);
    // The retry button fills a field and also receives a click handler, so the view is looked up
    // once and then cast separately.
    View view = Utils.findRequiredView(source, R.id.btn_code_retry, "field 'btnCodeRetry' and method 'onButtonCodeRetryClick'");
    target.btnCodeRetry = Utils.castView(view, R.id.btn_code_retry, "field 'btnCodeRetry'", TextView.class);
    view7f09009c = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonCodeRetryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onButtonPayClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonPayClick();
      }
    });
  }

  @Override
  public void unbind() {
    AbstractDocumentSignFragment target = this.target;
    // A second unbind fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.fieldName = null;
    target.assetInfo = null;
    target.layoutFields = null;
    target.layoutPeriodicFields = null;
    target.fieldAmount = null;
    target.fieldFee = null;
    target.fieldDebitAmount = null;
    target.fieldCode = null;
    target.fieldAgreement = null;
    target.btnCodeRetry = null;
    target.btnPay = null;

    // Listeners are removed so the views no longer hold references to the fragment.
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
  }
}
