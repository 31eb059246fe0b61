/*
 * Wires the all_notifications view, if the root contains it, to
 * BaseActivity.onNotificationIconClick through a debouncing click listener, and unbind removes
 * that listener again. unbind may run only once; a second call throws because the target has been
 * cleared.
 */
package ru.fenrivex.physical.ui.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import ru.fenrivex.physical.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View allNotificationsView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.all_notifications);
    if (view != null) {
      allNotificationsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNotificationIconClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (allNotificationsView != null) {
      allNotificationsView.setOnClickListener(null);
      allNotificationsView = null;
    }
  }
}
