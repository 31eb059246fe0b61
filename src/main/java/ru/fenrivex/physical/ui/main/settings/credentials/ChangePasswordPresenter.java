/*
 * Runs the password change for ChangePasswordFragment. It relies on the fragment having already
 * checked that the confirmation matches. On success it turns off PIN and fingerprint auth and
 * tells the view which of them were turned off. Errors are reported, and a fatal one stops the
 * running session controller; otherwise PmException codes are sent to the matching field and
 * everything else to the generic error. Unlike the login change, nothing is migrated in the store
 * or session.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

import rx.Subscription;

public class ChangePasswordPresenter extends Presenter<ChangePasswordFragment> {

	private final IsFrontApi api;
	private final Store store;

	@Inject
	public ChangePasswordPresenter(IsFrontApi aApi, Store aStore) {
		api = aApi;
		store = aStore;
	}

	/**
	 * Change password api method.
	 * New password and confirm value are equal.
	 */
	public Subscription changeLogin(String oldPass, String newPass) {
		return api.changeLoginPassword(oldPass, newPass)
				.compose(toMainThread())
				.subscribe(new PmSub<Boolean>() {
					@Override
					protected void callOnNext(ChangePasswordFragment aView, Boolean aSuccess) {
						// save info about which auth methods should be reset
						List<String> resetMethods = new ArrayList<>(2);
						if (store.isPinAuthEnabled()) {
							resetMethods.add("pin");
							store.setPinAuthEnabled(false);
						}
						if (store.isFpAuthEnabled()) {
							resetMethods.add("fp");
							store.setFpAuthEnabled(false);
						}
						aView.onChangePasswordSuccess(resetMethods);
					}

					@Override
					public void onError(Throwable e) {
						reportError(e);

						// A fatal error ends here without calling the view.
						if (isErrorFatal(e)) {
							SessionController sc = App.core().getSessionController();
							if (sc.isRunning()) {
								sc.stop();
							}
							return;
						}

						ChangePasswordFragment view = ChangePasswordPresenter.this.getView();
						if (view == null) {
							return;
						}
						if (!(e instanceof PmException)) {
							view.onError(Presenter.getErrorMessage(view.getContext(), e));
							return;
						}

						PmException ex = (PmException) e;
						String errorMessage = Presenter.getErrorMessage(view.getContext(), e);

						// Only these two codes go to a field; any other PmException code is shown
						// as the generic error.
						if (ex.is("INCORRECT_NEW_PASSWORD")) {
							view.onNewPasswordError(errorMessage);
						} else if (ex.is("INCORRECT_OLD_PASSWORD")) {
							view.onOldPasswordError(errorMessage);
						} else {
							view.onError(errorMessage);
						}
					}
				});
	}

}
