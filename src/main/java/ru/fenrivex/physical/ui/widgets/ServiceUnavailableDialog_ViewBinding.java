/*
 * Binds a ServiceUnavailableDialog's title view and routes debounced OK clicks to its onClick.
 * unbind detaches both and throws if it is called a second time.
 */
package ru.fenrivex.physical.ui.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class ServiceUnavailableDialog_ViewBinding implements Unbinder {
  private ServiceUnavailableDialog target;

  private View btnOkView;

  public ServiceUnavailableDialog_ViewBinding(ServiceUnavailableDialog target) {
    // The window's decor view is searched, so the ids are found only once the dialog's layout is
    // already on its window.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceUnavailableDialog_ViewBinding(final ServiceUnavailableDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The OK button has no field on the dialog, so only this class keeps it, for removing the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceUnavailableDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog keeps no further reference to the title view after this.
    target.tvTitle = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
