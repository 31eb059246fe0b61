/*
 * Connects the tabs and pager fields of AutoPhoneRegistrationActivity to views in its layout and
 * clears them again on unbind, on top of the base activity binding.
 */
package ru.fenrivex.physical.ui.info.register.auto.phone;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;

public class AutoPhoneRegistrationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AutoPhoneRegistrationActivity target;

    public AutoPhoneRegistrationActivity_ViewBinding(AutoPhoneRegistrationActivity target) {
        // With no explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AutoPhoneRegistrationActivity_ViewBinding(AutoPhoneRegistrationActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if the layout lacks the id or the view has another type, so the
        // activity layout must contain both.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AutoPhoneRegistrationActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.pager = null;

        super.unbind();
    }
}
