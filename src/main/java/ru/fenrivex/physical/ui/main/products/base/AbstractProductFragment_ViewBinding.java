/*
 * Binds AbstractProductFragment's views from a given root and wires the button and FAB taps to
 * onButtonClick and onFabClick through debouncing listeners. Each lookup throws if a required view
 * is missing or has the wrong type, naming the field in the message. unbind nulls the fragment's
 * view fields and removes both click listeners; it may run only once, and a second call throws
 * IllegalStateException.
 */
package ru.fenrivex.physical.ui.main.products.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;

public class AbstractProductFragment_ViewBinding implements Unbinder {
  private AbstractProductFragment target;

  /**
   * Kept so unbind can remove the click listener from it.
   */
  private View buttonView;

  private View fabView;

  @UiThread
  public AbstractProductFragment_ViewBinding(final AbstractProductFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, for use in the error when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onButtonClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    target.topPanel = Utils.findRequiredView(source, R.id.top_panel, "field 'topPanel'");
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", ViewGroup.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind is caught by the check above.
    this.target = null;

    target.button = null;
    target.topPanel = null;
    target.tabContainer = null;
    target.tabs = null;
    target.fab = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
