/*
 * Base list fragment for the notification categories. It opens the detail screen for a clicked
 * row, or at once for a message id passed in its arguments. When the detail screen returns
 * successfully, it marks the matching row read through the NtfsListAdapter. The position of the
 * last clicked row is kept between the click and the result so the adapter can try it before
 * searching by id. Reloading also asks the session to refresh the unread count before the list
 * itself reloads.
 */
package ru.fenrivex.physical.ui.ntfs.list.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Toast;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.list.AbstractListFragment;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;

public abstract class AbstractNtfsListFragment<E> extends AbstractListFragment<E> implements NtfsListAdapter.Listener {

    protected static final String EXTRA_MESSAGE_ID = "message_id";
    private static final int VIEW_NTFS_CODE = 5678;

    @Inject Session session;

    private final NtfsListFragmentRouter router = new NtfsListFragmentRouter(this);
    private Integer lastClickedItemPosition;

    protected Menu menu;

    protected String currentCategory = "";

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        Bundle args = getArguments();
        if (args != null) {
            long itemId = args.getLong(EXTRA_MESSAGE_ID);
            // -1 means no message was requested; otherwise the detail screen opens immediately,
            // under the same request code as a click.
            if (itemId != -1) {
                router.viewItemFromPush(itemId, VIEW_NTFS_CODE);
            }
        }
    }

    protected void setActivityTitle(String title) {
        getActivity().setTitle(title);
    }

    @Override
    public void reloadData() {
        // Passes true to the unread counter's update request before the base reload runs.
        session.unreadNtfsCount().requestUpdate(true);
        super.reloadData();
    }

    @Override
    public void onItemClick(NotificationItem c, int position) {
        // Saved for onActivityResult; it stays null when the detail screen was opened from a push.
        lastClickedItemPosition = position;
        router.viewItemFromList(c, VIEW_NTFS_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for this request code, with data and an attached adapter, is
        // handled here; anything else goes to the base class.
        if (requestCode == VIEW_NTFS_CODE && resultCode == Activity.RESULT_OK && data != null && list.getAdapter() != null) {
            long messageId = data.getLongExtra(EXTRA_MESSAGE_ID, -1);
            // -1 is the default when the detail screen sent back no id, and then nothing is
            // marked.
            if (messageId != -1) {
                ((NtfsListAdapter) list.getAdapter()).markRead(messageId, lastClickedItemPosition);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ntfs_menu, menu);
    }

    /**
     * Flags every notification row read in the adapter, then shows the content state again.
     */
    public void onMarkedRead() {
        ((NtfsListAdapter) list.getAdapter()).setAllRead();
        lce.showContent();
    }

    @Override
    public void onError(String message) {
        // Switches back to content before showing the message as a short toast.
        lce.showContent();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_news_tab_list;
    }
}
