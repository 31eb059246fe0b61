/*
 * Binds the fragment's tabs and pager fields to views in the inflated layout, and fails if either
 * id is missing or has the wrong type. unbind clears both fields. A second unbind throws, because
 * the first one nulls the target.
 */
package ru.fenrivex.physical.ui.login;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;

public class LoginHolderFragment_ViewBinding implements Unbinder {
  private LoginHolderFragment target;

  public LoginHolderFragment_ViewBinding(LoginHolderFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    LoginHolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}
