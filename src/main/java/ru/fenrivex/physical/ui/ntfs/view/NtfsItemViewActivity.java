/*
 * Shows one notification, taken either from a serialized item in the start intent or by id from
 * stored push messages, and marks it as read on the server. onCreate injects dependencies,
 * attaches the presenter, binds the views and sets a cancelled result. startRequest then picks the
 * source: a list item is converted at once, while an id is loaded asynchronously and answered
 * through onReceiveData or onLoadMessageError. onReceiveData fills the views and starts a
 * mark-read request; when it succeeds, onMarked sets the result to OK. When the activity finishes,
 * onPause asks the session to refresh the unread count.
 */
package ru.fenrivex.physical.ui.ntfs.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;

public class NtfsItemViewActivity extends ToolbarActivity {

    /**
     * Key for the serialized NotificationItem; it is private, so callers must build the intent
     * through getStartIntent.
     */
    private static final String EXTRA_JSON_NTFS_ITEM = "ntfs_item";
    /**
     * Also used by onMarked to return the marked id in the result intent.
     */
    public static final String EXTRA_MESSAGE_ID = "message_id";

    @Inject
    NtfsItemViewPresenter presenter;
    @Inject
    Session session;

    @BindView(R.id.lce) PmLceLayout lce;

    @BindView(R.id.text_date) TextView textDate;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.text_message) TextView textMessage;

    /**
     * An id of -1 is read as "no id" by startRequest and leads to the error state.
     */
    public static Intent getStartIntent(Context context, long ntfsId) {
        final Intent intent = new Intent(context, NtfsItemViewActivity.class);
        intent.putExtra(EXTRA_MESSAGE_ID, ntfsId);
        return intent;
    }

    public static Intent getStartIntent(Context context, NotificationItem ntfsItem) {
        final Intent intent = new Intent(context, NtfsItemViewActivity.class);
        intent.putExtra(EXTRA_JSON_NTFS_ITEM, ntfsItem);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        presenter.attach(this);
        setContentView(R.layout.activity_ntfs_view);
        ButterKnife.bind(this);
        // Cancelled is the default result until onMarked replaces it after a successful mark-read.
        setResult(RESULT_CANCELED);

        // Null when the activity was started through the id variant of getStartIntent.
        NotificationItem item = (NotificationItem) getIntent().getSerializableExtra(EXTRA_JSON_NTFS_ITEM);
        startRequest(item);
    }

    private void startRequest(NotificationItem item) {
        lce.showProgress();
        // The -1 default means the intent carries no id extra.
        final long ntfsId = getIntent().getLongExtra(EXTRA_MESSAGE_ID, -1);

        // A list item wins over an id when both extras are present.
        if (item != null) {
            onReceiveData(presenter.loadFromList(item));
        } else if (ntfsId != -1) {
            addSubscription(presenter.loadFromPush(ntfsId));
        } else {
            lce.showError(getString(R.string.err_general));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Checked so that the refresh runs only when the activity is leaving, not on every pause.
        if (isFinishing()) {
            // sync message list on upper activity after any action with message
            session.unreadNtfsCount().requestUpdate(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    protected boolean isSessionAware() {
        return App.core().getSession().isActive();
    }

    public void onLoadMessageError(String message) {
        lce.showError(message);
    }

    public void onReceiveData(NtfsItemViewModelView data) {
        textDate.setText(Format.toHumanDate(data.date));
        textTitle.setText(data.title);
        textMessage.setText(data.message);
        textMessage.setClickable(true);
        // The message is HTML-parsed text, so this movement method lets the user tap its links.
        textMessage.setMovementMethod(LinkMovementMethod.getInstance());

        // A mark-read request is sent only for a non-empty type, and a non-empty uuid takes
        // priority over the numeric id. List items always pass this check because loadFromList
        // fills in "customer" for an empty type.
        if (!TextUtils.isEmpty(data.type))
            if (!TextUtils.isEmpty(data.uuid))
                addSubscription(presenter.markReadByUuid(data.uuid, data.type));
            else
                addSubscription(presenter.markRead(data.messageId, data.type));
        lce.showContent();
    }

    /**
     * ntfsId is -1 when the message was marked through its uuid.
     */
    public void onMarked(Long ntfsId) {
        Intent data = new Intent();
        data.putExtra(EXTRA_MESSAGE_ID, ntfsId);
        setResult(RESULT_OK, data);
    }
}
