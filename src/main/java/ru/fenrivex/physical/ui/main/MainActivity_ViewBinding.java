/*
 * Binds MainActivity's views and click handlers to its layout. The constructor looks up each view
 * by id in the given root, stores it in the activity's fields and attaches debounced listeners
 * that call the activity's click methods; unbind undoes all of this. The view7f fields keep the
 * clickable views so their listeners can be removed later. Required lookups throw when a view is
 * missing, while the drawer lookup is optional, so drawer may be null for a layout without it.
 */
package ru.fenrivex.physical.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.SwitchableViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View view7f090176;

  private View view7f0900d4;

  private View view7f0900b1;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", SwitchableViewPager.class);
    // The only optional lookup: drawer is left null when the layout has no R.id.drawer view.
    target.drawer = Utils.findOptionalViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.drawerList = Utils.findRequiredViewAsType(source, R.id.drawer_list, "field 'drawerList'", RecyclerView.class);
    View view;
    // One view serves both as the fab field and as the click target; it is kept in view7f090176 so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view7f090176 = view;
    // The debouncing listener ignores further clicks in quick succession, so rapid taps do not
    // call onFabClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_security, "field 'btnSecurity' and method 'onSecurityClick'");
    target.btnSecurity = Utils.castView(view, R.id.btn_security, "field 'btnSecurity'", TextView.class);
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecurityClick();
      }
    });
    // This view has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_finance_security, "method 'onFinanceSecurityClick'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinanceSecurityClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.pager = null;
    target.drawer = null;
    target.drawerList = null;
    target.fab = null;
    target.btnSecurity = null;

    // Listeners are removed so the views stop holding references to the activity.
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
