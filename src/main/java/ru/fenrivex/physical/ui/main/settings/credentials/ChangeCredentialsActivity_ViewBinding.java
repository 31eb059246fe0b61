/*
 * Connects ChangeCredentialsActivity to its tab strip and page container: the constructors look up
 * both views and store them in the activity's fields. unbind nulls them, then lets the base
 * binding release its own views.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;

public class ChangeCredentialsActivity_ViewBinding extends BaseActivity_ViewBinding {
	private ChangeCredentialsActivity target;

	public ChangeCredentialsActivity_ViewBinding(ChangeCredentialsActivity target) {
		// The decor view is the root of the whole window, so both ids are searched across the full
		// activity layout.
		this(target, target.getWindow().getDecorView());
	}

	public ChangeCredentialsActivity_ViewBinding(ChangeCredentialsActivity target, View source) {
		super(target, source);

		this.target = target;

		target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
		target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		ChangeCredentialsActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first makes any second unbind call throw instead of clearing twice.
		this.target = null;

		target.tabs = null;
		target.pager = null;

		super.unbind();
	}
}
