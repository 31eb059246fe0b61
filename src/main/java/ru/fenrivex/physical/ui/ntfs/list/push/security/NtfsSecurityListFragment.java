/*
 * Shows the security notifications on the shared push-list fragment base, with NtfsListAdapter for
 * the rows and NtfsSecurityListPresenter for loading and marking all read. On attaching to its
 * activity it injects, attaches the presenter and sets the title and category; onDetach detaches
 * the presenter. The read-all menu item shows progress and starts markAllRead; other items go to
 * NotificationsMenu.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.security;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.push.AbstractNtfsListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.NtfsListAdapter;
import ru.fenrivex.physical.ui.ntfs.list.push.models.NtfsModelView;
import ru.fenrivex.physical.ui.utils.NotificationsMenu;

/**
 * Security notification list. Its category string "user" must match the one
 * NtfsSecurityListPresenter passes when updating the unread count.
 */
public class NtfsSecurityListFragment extends AbstractNtfsListFragment<NtfsModelView> implements NtfsListAdapter.Listener {

    @Inject NtfsSecurityListPresenter presenter;

    public static NtfsSecurityListFragment newInstance(long messageId) {
        Bundle args = new Bundle();
        args.putLong("message_id", messageId);
        NtfsSecurityListFragment fragment = new NtfsSecurityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, since presenter is null until the injector runs.
        App.injector().inject(this);
        presenter.attach(this);

        setActivityTitle(getString(R.string.security_ntfs_title));
        // currentCategory is a base-class field, set here after the presenter is attached, to the
        // category this list stands for.
        currentCategory = "user";
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.security_ntfs_title);
    }

    @Override
    protected AbstractListAdapter<?, NtfsModelView> createAdapter(Context context) {
        NtfsListAdapter adapter = new NtfsListAdapter(context);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected AbstractListPresenter<?, NtfsModelView> getPresenter() {
        return presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_ntfs_read_all) {
            // The list is covered by the progress layer while the request runs. The presenter's
            // callbacks report the outcome to the fragment.
            lce.showProgress();
            addSubscription(presenter.markAllRead());
            return true;
        }
        // Returns whatever NotificationsMenu decides, with no fallback to the superclass.
        return NotificationsMenu.onOptionsItemSelected(getHostActivity(), item);
    }

}
