package ru.fenrivex.physical.ui.ntfs.list.push.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import java.util.Locale;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.AbstractNtfsListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.push.NtfsListActivity;

/**
 * The push notification categories (operations, cards, security), each with its unread count;
 * a tap opens the category's list.
 */
public class NtfsTabFragment extends BaseFragment {

    @Inject
    NtfsTabPresenter presenter;
    @Inject
    Session session;

    private TextView badgeOperations;
    private TextView badgeCards;
    private TextView badgeSecurity;

    public static NtfsTabFragment newInstance() {
        NtfsTabFragment fragment = new NtfsTabFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.ntfs_tab_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        badgeOperations = addRow(inflater, root, R.string.operations_ntfs_title, AbstractNtfsListPresenter.ID_OPERATIONS);
        badgeCards = addRow(inflater, root, R.string.cards_ntfs_title, AbstractNtfsListPresenter.ID_CARDS);
        badgeSecurity = addRow(inflater, root, R.string.security_ntfs_title, AbstractNtfsListPresenter.ID_SECURITY);
        return root;
    }

    private TextView addRow(LayoutInflater inflater, ViewGroup root, @StringRes int title, String category) {
        View row = inflater.inflate(R.layout.item_ntfs_category, root, false);
        ((TextView) row.findViewById(R.id.text_title)).setText(title);
        row.setOnClickListener(v -> startActivity(NtfsListActivity.getStartIntent(requireContext(), category, -1)));
        root.addView(row);
        return row.findViewById(R.id.text_badge);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addSubscription(presenter.unreadCounts());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lists opened from here change the counts; they are asked for again on return.
        session.unreadNtfsCount().requestUpdate(true);
    }

    void onUnreadCounts(int operations, int cards, int security) {
        setBadge(badgeOperations, operations);
        setBadge(badgeCards, cards);
        setBadge(badgeSecurity, security);
    }

    private static void setBadge(TextView badge, int count) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(String.format(Locale.ROOT, "%d", count));
    }
}
