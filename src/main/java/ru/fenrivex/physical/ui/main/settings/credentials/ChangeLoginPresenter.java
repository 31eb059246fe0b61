/*
 * Runs the login change and the old-login prefill for ChangeLoginFragment. changeLogin calls the
 * change API, then updates stored data and the session with the new login, and on success turns
 * off PIN and fingerprint auth and tells the view which of them it turned off. Errors are reported
 * first. A fatal error stops the running session controller. A PmException code is sent to the
 * matching field, and any other error goes to the view's generic error. getSessionLogin fetches
 * user info to fill in the current login.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.user.http.responses.UserInfoResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ChangeLoginPresenter extends Presenter<ChangeLoginFragment> {

	private final IsFrontApi api;
	private final Session session;
	private final Store store;
	private final JsonApi jsonApi;

	@Inject
	public ChangeLoginPresenter(IsFrontApi aApi, Session aSession, Store aStore, JsonApi aJsonApi) {
		api = aApi;
		session = aSession;
		store = aStore;
		jsonApi = aJsonApi;
	}

	/**
	 * Change login api method.
	 */
	public Subscription changeLogin(String aPassword, final String aOldLogin, final String aNewLogin) {
		return api.changeLogin(aPassword, aOldLogin, aNewLogin)
				.doOnNext(response -> {
					// Runs ahead of the toMainThread transform, on whatever thread the response
					// arrives on. Stored data is moved from the old login to the new one before
					// the session switches to the new login.
					store.migrateData(aOldLogin, aNewLogin);
					session.setLogin(aNewLogin);
				})
				.compose(toMainThread())
				.subscribe(new PmSub<SuccessResponse>() {
					@Override
					protected void callOnNext(ChangeLoginFragment aView, SuccessResponse aResponse) {
						// save info about which auth methods should be reset
						List<String> resetMethods = new ArrayList<>(2);
						// For example, with only PIN enabled the list is ["pin"] and PIN auth is
						// switched off; with neither enabled an empty list is passed and the
						// fragment shows the plain success text.
						if (store.isPinAuthEnabled()) {
							resetMethods.add("pin");
							store.setPinAuthEnabled(false);
						}
						if (store.isFpAuthEnabled()) {
							resetMethods.add("fp");
							store.setFpAuthEnabled(false);
						}
						aView.onChangeLoginSuccess(resetMethods);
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

						ChangeLoginFragment view = ChangeLoginPresenter.this.getView();
						// Only PmException carries a code that can be routed to a field. Other
						// errors are shown as the generic error.
						if (view == null) {
							return;
						}
						if (!(e instanceof PmException)) {
							view.onError(Presenter.getErrorMessage(view.getContext(), e));
							return;
						}

						PmException ex = (PmException) e;
						String errorMessage = Presenter.getErrorMessage(view.getContext(), e);

						// Only these three codes go to a field; any other PmException code is
						// shown as the generic error.
						if (ex.is("INCORRECT_NEW_LOGIN")) {
							view.onNewLoginError(errorMessage);
						} else if (ex.is("INCORRECT_OLD_LOGIN")) {
							view.onOldLoginError(errorMessage);
						} else if (ex.is("INCORRECT_PASSWORD")) {
							view.onPasswordError(errorMessage);
						} else {
							view.onError(errorMessage);
						}
					}
				});
	}

	/**
	 * Get sessions login.
	 */
	public Subscription getSessionLogin() {
		// Fetches user info only to prefill the old login. On error the view gets no login, which
		// hides the progress and leaves the field for the user to fill.
		return jsonApi.userInfo()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new PmSub<UserInfoResponse>() {
					@Override
					protected void callOnNext(ChangeLoginFragment aView, UserInfoResponse aResponse) {
						// The login may be empty; the fragment then leaves the field unchanged.
						aView.onReceiveSessionLogin(aResponse.currentLogin);
					}

					@Override
					public void onError(Throwable e) {
						reportError(e);
						ChangeLoginFragment view = getView();
						if (view != null) {
							view.onReceiveSessionLogin(null);
						}
					}
				});
	}

}
