/*
 * Wires ChangePasswordFragment to its layout by looking up the old-password, new-password and
 * confirmation fields and assigning them to the fragment. It routes taps on the save button to
 * onButtonSaveClick through a DebouncingOnClickListener, which drops rapid repeated taps. unbind
 * nulls the fields, removes the listener and clears its own target, so it can be called only once.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
	private ChangePasswordFragment target;

	/**
	 * Kept so that unbind can detach the click listener from the button.
	 */
	private View viewBtnSave;

	public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
		this.target = target;

		View view;
		target.fieldOldPassword = Utils.findRequiredViewAsType(source, R.id.field_old_password, "field 'fieldOldPassword'", PmEditField.class);
		target.fieldNewPassword = Utils.findRequiredViewAsType(source, R.id.field_new_password, "field 'fieldNewPassword'", PmEditField.class);
		target.fieldNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.field_new_password_confirm, "field 'fieldNewPasswordConfirm'", PmEditField.class);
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
		ChangePasswordFragment target = this.target;
		// A second unbind call throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fieldOldPassword = null;
		target.fieldNewPassword = null;
		target.fieldNewPasswordConfirm = null;

		// Removing the listener drops the button's reference to the fragment held by the anonymous
		// listener.
		viewBtnSave.setOnClickListener(null);
		viewBtnSave = null;
	}
}
