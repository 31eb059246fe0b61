package ru.fenrivex.physical.ui.common.invite;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;

import rx.Subscription;

/**
 * Loads the link a friend installs the app by, from the bank's configuration.
 */
public class InviteFriendDialogPresenter extends Presenter<InviteFriendDialog> {

    /** The configuration parameter holding the invitation link. */
    static final String PARAM_INVITE_URL = "IbankInviteFriendUrl";

    private final IsFrontApi api;

    @Inject
    public InviteFriendDialogPresenter(IsFrontApi api) {
        this.api = api;
    }

    Subscription loadInviteLink() {
        return api.getConfigParameter(PARAM_INVITE_URL)
                .compose(toMainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(InviteFriendDialog view, String link) {
                        view.onInviteLinkLoaded(link);
                    }
                });
    }
}
