/*
 * A vertical widget that shows the selected customer's name in a header TextView, with one row per
 * customer below it that is visible only while the list is expanded. The header's selected state
 * doubles as the expanded flag: tapping the header toggles the list, and expanding puts a check
 * image on the current customer's row. setCustomers rebuilds every row and picks the customer
 * matching the given id without notifying, or else the first customer with notification. Tapping a
 * row selects it, collapses the list and tells the Listener. With exactly one customer the header
 * is disabled and its arrow drawable removed.
 */
package ru.fenrivex.physical.ui.main.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.Customer;

@SuppressWarnings({ "WeakerAccess" })
public class CustomerPicker extends LinearLayout {

  private final TextView textSelectedCustomer;
  // Rows in the same order as customers; each row view also carries its CustomerView as its tag.
  private final List<CustomerView> items = new ArrayList<>(0);

  private final LayoutInflater inflater;

  private List<Customer> customers;

  private Customer selected;

  private Listener listener;

  public CustomerPicker(Context context) {
    this(context, null);
  }

  public CustomerPicker(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomerPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setOrientation(VERTICAL);

    inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.widget_customer_picker, this, true);
    textSelectedCustomer = (TextView) findViewById(R.id.text_selected_customer);

    textSelectedCustomer.setOnClickListener(v -> {
      if (textSelectedCustomer.isSelected()) {
        collapseList();
      } else {
        expandList();
      }
    });

    // Placeholder text shown only in the layout editor.
    if (isInEditMode()) {
      textSelectedCustomer.setText("John Doe");
    }
  }

  public void setCustomers(List<Customer> customers) {
    setCustomers(customers, null);
  }

  // Example: with customers A(id 1) and B(id 2) and selectedId 2, B is chosen silently inside the
  // loop. With selectedId null or 7, A is chosen after the loop and the listener is called.
  public void setCustomers(List<Customer> customers, Long selectedId) {
    this.customers = customers;

    for (CustomerView item : items) {
      removeView(item.root);
    }

    items.clear();

    // Reset before the empty check, so a null or empty list leaves no selection and a collapsed
    // header.
    textSelectedCustomer.setSelected(false);
    selected = null;

    if (this.customers == null || this.customers.isEmpty()) {
      return;
    }

    for (Customer customer : this.customers) {
      final View v = inflater.inflate(R.layout.item_customer, this, false);
      // Rows start hidden; expandList shows them.
      v.setVisibility(View.GONE);
      final CustomerView model = new CustomerView(customer, v);

      v.setTag(model);

      v.setOnClickListener(view -> {
        final CustomerView itemModel = (CustomerView) view.getTag();
        setSelectedCustomerInternal(itemModel.customer, true);
      });

      items.add(model);
      addView(v);

      // Compares long values because the ids are boxed Longs, and == on them would compare
      // references.
      if (selectedId != null && customer.id.longValue() == selectedId.longValue()) {
        setSelectedCustomerInternal(customer, false);
      }
    }

    if (this.customers.size() == 1) {
      textSelectedCustomer.setCompoundDrawables(null, null, null, null);
      textSelectedCustomer.setEnabled(false);
    } else {
      textSelectedCustomer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_collapse_white, 0);
      textSelectedCustomer.setEnabled(true);
    }

    if (this.selected == null) {
      // Reached only when no row matched selectedId; the list is non-empty here, so index 0
      // exists.
      setSelectedCustomerInternal(items.get(0).customer, true);
    }
  }

  public void setSelectedCustomer(Customer customer) {
    if (customer == null) {
      throw new IllegalArgumentException("Customer cannot be null");
    }

    setSelectedCustomer(customer.id.longValue());
  }

  public void setSelectedCustomer(long id) {
    // Returns early for the already selected id, so the listener fires only on a real change.
    if (id == this.selected.id.longValue()) {
      return;
    }

    for (CustomerView item : items) {
      if (item.customer.id.longValue() == id) {
        setSelectedCustomerInternal(item.customer, true);
        return;
      }
    }

    throw new IllegalArgumentException("Customer with id=" + id + " not found");
  }

  public void expandList() {
    if (isEmpty() || isExpanded()) {
      return;
    }

    textSelectedCustomer.setSelected(true);

    for (CustomerView item : items) {
      final Customer customer = item.customer;
      // Compared by reference, so the check appears on the row holding the same Customer object as
      // selected.
      item.imageChecked.setVisibility(selected == customer ? View.VISIBLE : View.INVISIBLE);
      item.root.setVisibility(View.VISIBLE);
    }
  }

  public void collapseList() {
    if (isEmpty() || !isExpanded()) {
      return;
    }

    textSelectedCustomer.setSelected(false);

    for (CustomerView item : items) {
      item.root.setVisibility(View.GONE);
    }
  }

  public boolean isExpanded() {
    return textSelectedCustomer.isSelected();
  }

  public boolean isEmpty() {
    return customers == null || customers.isEmpty();
  }

  public Customer getSelectedCustomer() {
    return selected;
  }

  public void setListener(Listener l) {
    this.listener = l;
  }

  // Always collapses first, even when the same customer is picked again, so tapping the current
  // row just closes the list. setCustomers passes notify false for its id-driven choice.
  private void setSelectedCustomerInternal(Customer customer, boolean notify) {
    collapseList();
    if (customer == selected) {
      return;
    }

    textSelectedCustomer.setText(customer.name);
    this.selected = customer;

    if (notify) {
      dispatchCustomerSelected();
    }
  }

  private void dispatchCustomerSelected() {
    if (listener != null) {
      listener.onCustomerSelected(selected);
    }
  }

  public interface Listener {

    void onCustomerSelected(Customer customer);
  }

  // Holds one row's customer and its views; the name text is set once, at construction.
  private static final class CustomerView {

    Customer customer;
    TextView textName;
    ImageView imageChecked;
    View root;

    public CustomerView(Customer customer, View root) {
      this.customer = customer;
      this.root = root;

      this.textName = (TextView) root.findViewById(R.id.text_name);
      this.imageChecked = (ImageView) root.findViewById(R.id.image_checked);

      textName.setText(customer.name);
    }
  }
}
