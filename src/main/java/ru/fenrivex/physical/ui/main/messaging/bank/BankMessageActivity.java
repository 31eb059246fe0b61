/*
 * Shows one bank message passed in the start intent and lets the user reply to it or mark it as
 * read. onCreate injects and attaches the presenter, reads the message from the extras and only
 * then fills the UI, because fillUi and every handler read bankMessage. Both buttons send the same
 * mark-as-read request and then ask the session to refresh the unread count; reply then opens the
 * message composer through the router, while mark simply closes the screen. Back and the Up arrow
 * both go through markReadLaterFinish, which reports the message to the server as postponed before
 * closing.
 */
package ru.fenrivex.physical.ui.main.messaging.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivityPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.BankMessage;

import timber.log.Timber;

public class BankMessageActivity extends AbstractMessageActivity {

    /**
     * Key under which getStartIntent stores the message and onCreate reads it back with
     * getSerializableExtra.
     */
    private static final String EXTRA_DATA = "data";

    /**
     * The activity must be started with this intent, since onCreate casts the extra to BankMessage
     * and later code dereferences it without a null check.
     */
    public static Intent getStartIntent(Context context, BankMessage message) {
        Intent intent = new Intent(context, BankMessageActivity.class);
        intent.putExtra(EXTRA_DATA, message);
        return intent;
    }

    @Inject
    BankMessageActivityPresenter presenter;

    /**
     * Built at field initialisation with this activity, so it is available from onCreate onwards.
     */
    private final BankMessageActivityRouter router = new BankMessageActivityRouter(this);
    private BankMessage bankMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attach, because the presenter field stays null until the
        // injector fills it.
        App.injector().inject(this);
        presenter.attach(this);
        // Must run before fillUi, which reads every field of the message.
        bankMessage = (BankMessage) getIntent().getSerializableExtra(EXTRA_DATA);
        fillUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onBackPressed() {
        // super is not called; closing the screen is left to markReadLaterFinish.
        markReadLaterFinish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow is handled exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            markReadLaterFinish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Progress is shown first, then the read-later request is sent and its success callback closes
     * the screen; an error is ignored and does not finish the activity.
     */
    private void markReadLaterFinish() {
        showProgress();
        // Example: requiresToBeRead true and unread false finishes at once; only a message that
        // must be read and is still unread waits for the server reply.
        if (!bankMessage.requiresToBeRead || !bankMessage.unread) {
            finish();
        }
        addSubscription(presenter.messageReadLater(bankMessage.id).subscribe(response -> finish(), e -> {
        }));
    }

    @Override
    protected AbstractMessageActivityPresenter<?> getPresenter() {
        return presenter;
    }

    private void fillUi() {
        // The mark button is only made visible here, so for other messages it keeps the visibility
        // the layout gives it.
        if (bankMessage.requiresToBeRead && bankMessage.unread) {
            btnMark.setVisibility(View.VISIBLE);
        }
        btnReply.setVisibility(View.VISIBLE);
        textDate.setText(Format.timestampToHumanDateExact(bankMessage.createDate));
        textTitle.setText(bankMessage.subject);
        loadMessageContent(bankMessage.content);
        processAttachments(bankMessage.attachments);
    }

    @OnClick(R.id.btn_reply)
    @Override
    public void onButtonReplyClick() {
        // Opening the reply composer happens inside the success callback, whatever
        // response.isSuccessful() reports; on error only a log line is written.
        addSubscription(presenter.markRequiredMessage(bankMessage.id).subscribe(response -> {
            session.unreadCount().requestUpdate(true);
            Timber.d("markAsRead: %b", response.isSuccessful());
            router.createMessage(bankMessage);
        }, e -> Timber.e(e, "markAsRead:")));
    }

    @OnClick(R.id.btn_mark)
    public void onBtnMarkClick() {
        // Same request as the reply button, but on success the screen closes instead of opening
        // the composer.
        addSubscription(presenter.markRequiredMessage(bankMessage.id).subscribe(response -> {
                    session.unreadCount().requestUpdate(true);
                    Timber.d("markAsRead: %b", response.isSuccessful());
                    finish();
                },
                e -> Timber.e(e, "markAsRead:")));
    }
}
