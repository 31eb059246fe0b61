/*
 * Shows the three push-notification categories with their unread counts and opens a category's
 * list on tap. onCreate injects the presenter and session, then attaches the presenter to this
 * fragment. startRequest subscribes to the presenter's count stream, whose values come back
 * through onUnreadCounts. onResume asks the session to refresh the counts, and onDestroy detaches
 * the presenter.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.AbstractNtfsListPresenter;

/**
 * Notifications tab of the notification centre: the three push categories (operations, cards,
 * security) with their unread counts. A tap opens the category's list.
 */
public class NtfsTabFragment extends BaseFragment {

    @Inject NtfsTabPresenter presenter;
    @Inject Session session;

    @BindView(R.id.ntfs_operations) TextView operationsView;
    @BindView(R.id.ntfs_cards) TextView cardsView;
    @BindView(R.id.ntfs_security) TextView securityView;

    private final NtfsTabFragmentRouter router = new NtfsTabFragmentRouter(this);

    public static NtfsTabFragment newInstance() {
        return new NtfsTabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first: presenter and session stay null until this call fills them.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_ntfs_tab);
    }

    @Override
    protected void startRequest() {
        super.startRequest();
        // The subscription goes to the base fragment's addSubscription; each count update arrives
        // later through onUnreadCounts.
        addSubscription(presenter.unreadCounts());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts may have changed while a list or a push was open.
        session.unreadNtfsCount().requestUpdate(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.main_drawer_notifications);
    }

    /**
     * The argument order is set by NtfsTabPresenter, which passes customerCount, pushCount and
     * userCount in that order.
     */
    void onUnreadCounts(int operations, int cards, int security) {
        showCount(operationsView, R.string.operations_ntfs_title, operations);
        showCount(cardsView, R.string.cards_ntfs_title, cards);
        showCount(securityView, R.string.security_ntfs_title, security);
    }

    /**
     * A positive count is appended in bold style, so a count of 3 shows the title followed by "
     * (3)". Zero or a negative count shows the bare title in the default style.
     */
    private void showCount(TextView view, int titleRes, int count) {
        if (count > 0) {
            view.setText(getString(titleRes) + " (" + count + ")");
            view.setTextAppearance(requireContext(), R.style.tabNtfsTextBold);
        } else {
            view.setText(titleRes);
            view.setTextAppearance(requireContext(), R.style.tabNtfsTextDefault);
        }
    }

    @OnClick(R.id.ntfs_operations)
    void onOperationsClick() {
        router.showList(AbstractNtfsListPresenter.ID_OPERATIONS);
    }

    @OnClick(R.id.ntfs_cards)
    void onCardsClick() {
        router.showList(AbstractNtfsListPresenter.ID_CARDS);
    }

    @OnClick(R.id.ntfs_security)
    void onSecurityClick() {
        router.showList(AbstractNtfsListPresenter.ID_SECURITY);
    }
}
