/*
 * Links DocumentActivity's stepper field to the required stepper view, found in the window's decor
 * view when no source view is given. On unbind it clears that field and then the parent binding.
 */
package ru.fenrivex.physical.ui.main.payments.docs;

import android.view.View;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmStepperView;

public class DocumentActivity_ViewBinding extends BaseActivity_ViewBinding {
	private DocumentActivity target;

	public DocumentActivity_ViewBinding(DocumentActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public DocumentActivity_ViewBinding(DocumentActivity target, View source) {
		super(target, source);
		this.target = target;

		// Throws if the layout has no stepper view of this type.
		target.stepper = Utils.findRequiredViewAsType(source, R.id.stepper, "field 'stepper'", PmStepperView.class);
	}

	@Override
	public void unbind() {
		DocumentActivity target = this.target;
		// Unbind may run only once; a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.stepper = null;

		super.unbind();
	}
}
