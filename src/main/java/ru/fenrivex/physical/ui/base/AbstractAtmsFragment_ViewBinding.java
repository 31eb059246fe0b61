/*
 * Connects the eight views of AbstractAtmsFragment by id and assigns them to its fields. It also
 * wires three click handlers: the two filter buttons and the list toggle. Each handler goes
 * through a debouncing listener that drops rapid repeated clicks. The clicked views are kept in
 * fields so that unbind can remove their listeners as well as clear the fragment's fields.
 */
package ru.fenrivex.physical.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.SlidingLayout;

public class AbstractAtmsFragment_ViewBinding implements Unbinder {
  private AbstractAtmsFragment target;

  private View filterBranchesClickView;

  private View filterAtmsClickView;

  private View listToggleClickView;

  /**
   * Every lookup is required, so a missing id or a wrong view type fails during construction.
   */
  public AbstractAtmsFragment_ViewBinding(final AbstractAtmsFragment target, View source) {
    this.target = target;

    target.layoutSliding = Utils.findRequiredViewAsType(source, R.id.layout_sliding, "field 'layoutSliding'", SlidingLayout.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_filter_branches, "field 'btnFilterBranches' and method 'onFilterButtonClick'");
    target.btnFilterBranches = view;
    filterBranchesClickView = view;
    // Both filter buttons call the same method, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_atms, "field 'btnFilterAtms' and method 'onFilterButtonClick'");
    target.btnFilterAtms = view;
    filterAtmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list_toggle, "field 'btnListToggle' and method 'onListToggleClick'");
    target.btnListToggle = view;
    listToggleClickView = view;
    // The list toggle handler ignores the clicked view and calls the no-argument
    // onListToggleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListToggleClick();
      }
    });
    target.textListToggle = Utils.findRequiredViewAsType(source, R.id.text_list_toggle_1, "field 'textListToggle'", TextView.class);
    target.textMapToggle = Utils.findRequiredViewAsType(source, R.id.text_list_toggle_2, "field 'textMapToggle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbstractAtmsFragment target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSliding = null;
    target.lce = null;
    target.btnFilterBranches = null;
    target.btnFilterAtms = null;
    target.btnListToggle = null;
    target.textListToggle = null;
    target.textMapToggle = null;
    target.list = null;

    // Removing the listeners drops the anonymous handlers, which hold the fragment, from views
    // that may outlive it.
    filterBranchesClickView.setOnClickListener(null);
    filterBranchesClickView = null;
    filterAtmsClickView.setOnClickListener(null);
    filterAtmsClickView = null;
    listToggleClickView.setOnClickListener(null);
    listToggleClickView = null;
  }
}
