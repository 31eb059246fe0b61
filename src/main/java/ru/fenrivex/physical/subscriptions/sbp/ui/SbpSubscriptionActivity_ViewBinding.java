/*
 * ButterKnife binding that finds the toolbar icon of an SbpSubscriptionActivity, on top of the
 * views bound by DocumentActivity_ViewBinding, and clears that field again in unbind.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity_ViewBinding;

public class SbpSubscriptionActivity_ViewBinding extends DocumentActivity_ViewBinding {
	private SbpSubscriptionActivity target;

	public SbpSubscriptionActivity_ViewBinding(SbpSubscriptionActivity target) {
		// Without a given root view, lookups start from the window's decor view, so the activity's
		// content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public SbpSubscriptionActivity_ViewBinding(SbpSubscriptionActivity target, View source) {
		super(target, source);
		this.target = target;

		// Throws if the layout has no toolbar_icon view or if that view is not an ImageView.
		target.toolbarIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_icon, "field 'toolbarIcon'", ImageView.class);
	}

	@Override
	public void unbind() {
		SbpSubscriptionActivity target = this.target;
		// A second unbind throws, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarIcon = null;

		// This class's own field is cleared first, then the parent clears the views it bound.
		super.unbind();
	}
}
