/*
 * Binds NtfsTabFragment's three category TextViews from an inflated view and wires each one to its
 * click handler, then undoes this in unbind. For each view, the constructor finds it by id, casts
 * it into the fragment's field and keeps it in a ...Click field. It also sets a
 * DebouncingOnClickListener that calls the matching on...Click method. unbind runs only once: it
 * clears target first, so a second call throws IllegalStateException. It then nulls the fragment's
 * fields and removes each listener.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.tab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class NtfsTabFragment_ViewBinding implements Unbinder {
  private NtfsTabFragment target;

  private View operationsViewClick;

  private View cardsViewClick;

  private View securityViewClick;

  public NtfsTabFragment_ViewBinding(final NtfsTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description, when the id is absent, so the layout must
    // contain all three ids.
    view = Utils.findRequiredView(source, R.id.ntfs_operations, "field 'operationsView' and method 'onOperationsClick'");
    target.operationsView = Utils.castView(view, R.id.ntfs_operations, "field 'operationsView'", TextView.class);
    operationsViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperationsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ntfs_cards, "field 'cardsView' and method 'onCardsClick'");
    target.cardsView = Utils.castView(view, R.id.ntfs_cards, "field 'cardsView'", TextView.class);
    cardsViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ntfs_security, "field 'securityView' and method 'onSecurityClick'");
    target.securityView = Utils.castView(view, R.id.ntfs_security, "field 'securityView'", TextView.class);
    securityViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecurityClick();
      }
    });
  }

  @Override
  public void unbind() {
    NtfsTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operationsView = null;
    target.cardsView = null;
    target.securityView = null;

    // The kept view references exist so that these listeners can be removed, which stops the views
    // from pointing back at the fragment.
    operationsViewClick.setOnClickListener(null);
    operationsViewClick = null;
    cardsViewClick.setOnClickListener(null);
    cardsViewClick = null;
    securityViewClick.setOnClickListener(null);
    securityViewClick = null;
  }
}
