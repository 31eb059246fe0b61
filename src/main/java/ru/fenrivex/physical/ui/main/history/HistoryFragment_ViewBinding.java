/*
 * Butter Knife binding for HistoryFragment: after the parent binding runs, the constructor looks
 * up the required list_type view as a TabLayout and stores it in tabs; unbind clears it and then
 * the parent's views, once.
 */
package ru.fenrivex.physical.ui.main.history;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.list.AbstractListFragment_ViewBinding;

public class HistoryFragment_ViewBinding extends AbstractListFragment_ViewBinding {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    super(target, source);
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.list_type, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;

    super.unbind();
  }
}
