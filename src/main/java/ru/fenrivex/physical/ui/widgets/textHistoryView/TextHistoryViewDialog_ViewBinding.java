/*
 * Looks up the dialog's two view fields by id, in the window's decor view or in a given root, and
 * sets them to null again on unbind, which works once per binding.
 */
package ru.fenrivex.physical.ui.widgets.textHistoryView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

/**
 * Binds the dialog's list and lce layout; both are required.
 */
public class TextHistoryViewDialog_ViewBinding implements Unbinder {
  private TextHistoryViewDialog target;

  public TextHistoryViewDialog_ViewBinding(TextHistoryViewDialog target) {
    // Searches the whole decor view, so the dialog's layout must already hold both ids when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public TextHistoryViewDialog_ViewBinding(TextHistoryViewDialog target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
  }

  @Override
  public void unbind() {
    TextHistoryViewDialog target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.lce = null;
  }
}
