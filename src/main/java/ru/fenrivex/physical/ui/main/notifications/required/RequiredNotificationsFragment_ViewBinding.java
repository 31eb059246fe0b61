/*
 * Binds RequiredNotificationsFragment's views: the constructor finds the info view and both
 * buttons in the given root, stores them in the fragment's fields, and wires the read and postpone
 * buttons to readNotification and postponeNotification. unbind reverses this, clearing the fields
 * and both click listeners, and may be called only once.
 */
package ru.fenrivex.physical.ui.main.notifications.required;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.InfoView;

public class RequiredNotificationsFragment_ViewBinding implements Unbinder {
  private RequiredNotificationsFragment target;

  /**
   * Kept so unbind can remove the read button's click listener.
   */
  private View view2131296454;

  /**
   * Kept so unbind can remove the postpone button's click listener.
   */
  private View view2131296452;

  public RequiredNotificationsFragment_ViewBinding(final RequiredNotificationsFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookup throws, naming the field, when the layout lacks the view, rather than
    // leaving the field null.
    target.notificationText = Utils.findRequiredViewAsType(source, R.id.notificationText, "field 'notificationText'", InfoView.class);
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'buttonRead' and method 'readNotification'");
    target.buttonRead = Utils.castView(view, R.id.btn_read, "field 'buttonRead'", Button.class);
    view2131296454 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap cannot move past two warnings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_postpone, "field 'buttonPostpone' and method 'postponeNotification'");
    target.buttonPostpone = Utils.castView(view, R.id.btn_postpone, "field 'buttonPostpone'", Button.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postponeNotification();
      }
    });
  }

  @Override
  public void unbind() {
    RequiredNotificationsFragment target = this.target;
    // target was cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationText = null;
    target.buttonRead = null;
    target.buttonPostpone = null;

    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
