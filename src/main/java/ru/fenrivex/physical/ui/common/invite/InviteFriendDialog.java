package ru.fenrivex.physical.ui.common.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.dialog.PresenterViewDialog;

import spike.views.Singletoast;

/**
 * Invites a friend: loads the app's invitation link and hands the invitation text with it to the
 * share chooser.
 */
public class InviteFriendDialog extends PresenterViewDialog {

    @Inject
    InviteFriendDialogPresenter presenter;

    private final Context context;

    public InviteFriendDialog(Context context) {
        super(context);
        this.context = context;
        App.injector().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.invite_friend_title);
        setContentView(R.layout.dialog_invite_friend);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attach(this);
        addSubscription(presenter.loadInviteLink());
    }

    @Override
    protected void onStop() {
        presenter.detach();
        super.onStop();
    }

    void onInviteLinkLoaded(String link) {
        if (TextUtils.isEmpty(link)) {
            onError(context.getString(R.string.invite_friend_unavailable));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_friend_text, link));
        Intent chooser = Intent.createChooser(send, context.getString(R.string.invite_friend_title));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activities.safeStart(context, chooser);
        dismiss();
    }

    @Override
    public void onError(String message) {
        Singletoast.show(context, message);
        dismiss();
    }
}
