/*
 * Connects CustomerDetailsActivity's view fields and click handlers to the inflated layout, and
 * removes that link on unbind. The constructor looks up each view by id under the given root,
 * casts it to the field's type and stores it on the activity. Four views also get a
 * DebouncingOnClickListener that forwards to the activity's handler method. Those four views are
 * kept in this object's own fields, so unbind can remove their listeners after it nulls the
 * activity's fields.
 */
package ru.fenrivex.physical.ui.main.settings.requisites;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class CustomerDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomerDetailsActivity target;

  private View customerInnView;
  private View addCcnView;
  private View customerSnilsView;
  private View saveView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public CustomerDetailsActivity_ViewBinding(CustomerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerDetailsActivity_ViewBinding(final CustomerDetailsActivity target, View source) {
    // The base binding runs first, before this class sets any fields of its own.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a click listener. The description string
    // names both, so a missing view is reported with the binding it belongs to.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.fieldInn = Utils.findRequiredViewAsType(source, R.id.field_inn, "field 'fieldInn'", PmEditField.class);
    view = Utils.findRequiredView(source, R.id.btn_customer_inn, "field 'customerInnBtn' and method 'onCustomerInnClick'");
    target.customerInnBtn = Utils.castView(view, R.id.btn_customer_inn, "field 'customerInnBtn'", TextView.class);
    customerInnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerInnClick();
      }
    });
    target.fieldDln = Utils.findRequiredViewAsType(source, R.id.field_dln, "field 'fieldDln'", PmEditField.class);
    target.fieldCcn1 = Utils.findRequiredViewAsType(source, R.id.field_ccn_1, "field 'fieldCcn1'", PmEditField.class);
    target.fieldCcn2 = Utils.findRequiredViewAsType(source, R.id.field_ccn_2, "field 'fieldCcn2'", PmEditField.class);
    target.fieldCcn3 = Utils.findRequiredViewAsType(source, R.id.field_ccn_3, "field 'fieldCcn3'", PmEditField.class);
    view = Utils.findRequiredView(source, R.id.btn_add_ccn, "field 'addCcnBtn' and method 'onButtonAddCcnClick'");
    target.addCcnBtn = Utils.castView(view, R.id.btn_add_ccn, "field 'addCcnBtn'", Button.class);
    addCcnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonAddCcnClick();
      }
    });
    target.fieldSnils = Utils.findRequiredViewAsType(source, R.id.field_snils, "field 'fieldSnils'", PmEditField.class);
    view = Utils.findRequiredView(source, R.id.btn_customer_snils, "field 'customerSnilsBtn' and method 'onCustomerSnilsClick'");
    target.customerSnilsBtn = Utils.castView(view, R.id.btn_customer_snils, "field 'customerSnilsBtn'", TextView.class);
    customerSnilsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerSnilsClick();
      }
    });
    // The save button has no field on the activity and gets only a listener. The view is kept in
    // saveView so unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onButtonSaveClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled first, so a second unbind throws instead of running again.
    CustomerDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.lce = null;
    target.fieldInn = null;
    target.customerInnBtn = null;
    target.fieldDln = null;
    target.fieldCcn1 = null;
    target.fieldCcn2 = null;
    target.fieldCcn3 = null;
    target.addCcnBtn = null;
    target.fieldSnils = null;
    target.customerSnilsBtn = null;

    // Removing the listeners stops these views from calling back into the activity.
    customerInnView.setOnClickListener(null);
    customerInnView = null;
    addCcnView.setOnClickListener(null);
    addCcnView = null;
    customerSnilsView.setOnClickListener(null);
    customerSnilsView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
