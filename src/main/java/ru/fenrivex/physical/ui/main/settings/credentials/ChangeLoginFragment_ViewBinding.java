/*
 * Wires ChangeLoginFragment to its layout by looking up the old-login, password and new-login
 * fields and assigning them to the fragment. It routes taps on the save button to
 * onButtonSaveClick through a DebouncingOnClickListener, which drops rapid repeated taps. unbind
 * reverses all of this.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class ChangeLoginFragment_ViewBinding implements Unbinder {
	private ChangeLoginFragment target;

	/**
	 * Kept so that unbind can detach the click listener from the button.
	 */
	private View viewBtnSave;

	public ChangeLoginFragment_ViewBinding(final ChangeLoginFragment target, View source) {
		this.target = target;

		View view;
		target.fieldOldLogin = Utils.findRequiredViewAsType(source, R.id.field_old_login, "field 'fieldOldLogin'", PmEditField.class);
		target.fieldPassword = Utils.findRequiredViewAsType(source, R.id.field_password, "field 'fieldPassword'", PmEditField.class);
		target.fieldNewLogin = Utils.findRequiredViewAsType(source, R.id.field_new_login, "field 'fieldNewLogin'", PmEditField.class);
		view = Utils.findRequiredView(source, R.id.btn_save, "method 'onButtonSaveClick'");
		viewBtnSave = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonSaveClick();
			}
		});
	}

	@Override
	public void unbind() {
		ChangeLoginFragment target = this.target;
		// A second unbind call throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fieldOldLogin = null;
		target.fieldPassword = null;
		target.fieldNewLogin = null;

		// Removing the listener drops the button's reference to the fragment held by the anonymous
		// listener.
		viewBtnSave.setOnClickListener(null);
		viewBtnSave = null;
	}
}
