/*
 * Completes PIN enrollment for phone login. Once the two PIN entries match, enrollPin sends the
 * GUID from the arguments and the confirmed pin to the injected presenter and shows progress.
 * onRegisteredByPhone ends the flow. No message means success, which is reported to the host
 * through Callbacks. A message is shown and the fragment backs out instead.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;

import spike.views.Singletoast;

public class AutoPhonePinEnrollFragment extends AbstractPinFragment {

	/**
	 * Same key text as the activity's extra; the value reaches this class through newInstance and
	 * the arguments Bundle.
	 */
	private static final String EXTRA_GUID = "EXTRA_GUID";

	@Inject
	AutoPhonePinEnrollPresenter presenter;

	public static AutoPhonePinEnrollFragment newInstance(String guid) {

		final Bundle arguments = new Bundle();
		arguments.putString(EXTRA_GUID, guid);

		final AutoPhonePinEnrollFragment fragment = new AutoPhonePinEnrollFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	protected void onActivityAttach(@Nullable BaseActivity activity) {

		super.onActivityAttach(activity);
		// Injection and attach happen on activity attach, so the presenter exists before enrollPin
		// can run, and it is detached again in onDetach.
		App.injector().inject(this);
		presenter.attach(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		final View root = inflater.inflate(R.layout.fragment_auto_phone_pin_enroll, container, false);
		bind(root);
		return root;
	}

	@Override
	public void onDetach() {

		super.onDetach();
		presenter.detach();
	}

	@OnClick(R.id.btn_cancel) void onCancelClick() {

		// Hands over to the activity's back handling rather than finishing it directly.
		requireActivity().onBackPressed();
	}

	@Override
	protected void enrollPin() {

		showProgress(false, null);
		// The GUID is read from the arguments at call time, so it survives as long as the
		// arguments do.
		final String guid = requireArguments().getString(EXTRA_GUID);
		addSubscription(presenter.enrollMobileKey(guid, pin));
	}

	// Called when the enrollment finished
	void onRegisteredByPhone(String message) {

		hideProgress();
		// show a message if any
		if (message == null) {
			// A null message is taken as success, and a standard enrolled toast is shown.
			Singletoast.show(getContext(), R.string.login_pin_enrolled);
		} else {
			Singletoast.show(getContext(), message);
		}
		// notify the activity
		if (message != null) {
			// A non-null message backs out without calling onPinEnrollSuccess, so the activity's
			// result is never switched to RESULT_OK.
			requireActivity().onBackPressed();
		} else if (callbacks != null) {
			callbacks.onPinEnrollSuccess();
		}
	}
}
