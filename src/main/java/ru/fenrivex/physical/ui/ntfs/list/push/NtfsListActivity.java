/*
 * Hosts one notification list fragment, chosen from the push type in its start intent. Security
 * and cards types get their own fragments, and anything else, including a missing type, falls back
 * to the operations list. The message id from the intent, or -1 when absent, is passed to the
 * chosen fragment so it can open that message. Menu selections go to the hosted fragment when it
 * is a notification list; Up instead closes the screen.
 */
package ru.fenrivex.physical.ui.ntfs.list.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.FragmentHolderActivity;
import ru.fenrivex.physical.ui.ntfs.list.push.cards.NtfsCardsListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.operations.NtfsOperationsListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.security.NtfsSecurityListFragment;
import ru.fenrivex.physical.ui.utils.NotificationsMenu;

public class NtfsListActivity extends FragmentHolderActivity {

    private static final String EXTRA_MESSAGE_ID = "message_id";
    private static final String EXTRA_PUSH_TYPE = "push_type";

    public static Intent getStartIntent(Context context) {
        return new Intent(context, NtfsListActivity.class);
    }

    public static Intent getStartIntent(Context context, String pushType, long messageId) {
        Intent intent = getStartIntent(context);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        intent.putExtra(EXTRA_PUSH_TYPE, pushType);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        String pushType = getIntent().getStringExtra(EXTRA_PUSH_TYPE);
        long messageId = getIntent().getLongExtra(EXTRA_MESSAGE_ID, -1);
        // Each category matches both its presenter id constant and a literal name. An empty, null
        // or unknown type drops through to the operations list.
        if (!TextUtils.isEmpty(pushType)) {
            switch (pushType) {
                case AbstractNtfsListPresenter.ID_SECURITY:
                case "security":
                    return NtfsSecurityListFragment.newInstance(messageId);
                case AbstractNtfsListPresenter.ID_CARDS:
                case "push":
                    return NtfsCardsListFragment.newInstance(messageId);
            }
        }
        return NtfsOperationsListFragment.newInstance(messageId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hides the notifications icon layout here, then inflates the shared notifications menu.
        ntfsIconLayout.setVisibility(View.GONE);
        return NotificationsMenu.onCreateOptionsMenu(getMenuInflater(), menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Other items go to the fragment in the container when it is a notification list;
        // otherwise the shared NotificationsMenu handler decides.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof AbstractNtfsListFragment) {
            return fragment.onOptionsItemSelected(item);
        } else {
            return NotificationsMenu.onOptionsItemSelected(this, item);
        }
    }
}
