/*
 * Binds MessagingActivity's tabs and pager from the layout and forwards clicks on the create
 * button to onButtonCreateClick. unbind clears the fields and the listener and then calls the
 * parent binding's unbind.
 */
package ru.fenrivex.physical.ui.main.messaging;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;

public class MessagingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessagingActivity target;

  private View btnCreateView;

  public MessagingActivity_ViewBinding(MessagingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessagingActivity_ViewBinding(MessagingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The create button has no field in the activity; only its view is kept so that unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onButtonCreateClick'");
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCreateClick();
      }
    });
  }

  @Override
  public void unbind() {
    MessagingActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;

    btnCreateView.setOnClickListener(null);
    btnCreateView = null;

    super.unbind();
  }
}
