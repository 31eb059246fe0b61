/*
 * Shows pending warnings one at a time and lets the user read or postpone each. onCreate asks the
 * presenter for the list, and onLoaded stores it and shows the first message; notificationsCount
 * is the index on screen. Reading marks and closes the warning through the presenter before moving
 * on, postponing only moves on, and either button finishes the activity once the last warning is
 * passed.
 */
package ru.fenrivex.physical.ui.main.notifications.required;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.InfoView;
import ru.cytanex.apijson.warning.http.responses.WarningResponse;

public class RequiredNotificationsFragment extends BaseFragment {

    @BindView(R.id.notificationText)
    InfoView notificationText;
    @BindView(R.id.btn_read)
    Button buttonRead;
    @BindView(R.id.btn_postpone)
    Button buttonPostpone;

    @Inject
    RequiredNotificationsPresenter presenter;

    /**
     * Null until onLoaded runs; a tap before then falls to the else branch and just finishes the
     * activity.
     */
    private List<WarningResponse> notificationsList;
    /**
     * Index of the warning on screen; it only grows, by one per tap that moves on.
     */
    private int notificationsCount = 0;

    public static RequiredNotificationsFragment newInstance() {
        Bundle arguments = new Bundle();
        RequiredNotificationsFragment fragment = new RequiredNotificationsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // The presenter must be injected before onCreate calls it, and attach links it to this
        // fragment so results can be delivered back.
        App.injector().inject(this);
        presenter.attach(this);
        super.onActivityAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.getWarningMessage();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_required_notifications, container, false);
        bind(view);
        return view;
    }

    public void onLoaded(List<WarningResponse> warningLoaded) {
        notificationsList = warningLoaded;
        // Index 0 on the first load; the presenter calls this only with a non-empty list.
        notificationText.setContentText(notificationsList.get(notificationsCount).message);
    }

    @OnClick(R.id.btn_read)
    public void readNotification() {
        // True while a later warning exists: with 3 warnings, indexes 0 and 1 pass (1 < 2), and
        // index 2 goes to the else branch.
        if (notificationsList != null && notificationsCount < notificationsList.size() - 1 && notificationsList.size() != 0) {
            presenter.setUnreadStateWarningMessage(notificationsList.get(notificationsCount).id);
            presenter.removeWarningMessage(notificationsList.get(notificationsCount).id);
            // Pre-increment moves the index before reading it, so the next warning is shown.
            notificationText.setContentText(notificationsList.get(++notificationsCount).message);
        } else {
            // The last warning read is closed on the server too, as each before it.
            if (notificationsList != null && !notificationsList.isEmpty()) {
                presenter.setUnreadStateWarningMessage(notificationsList.get(notificationsCount).id);
                presenter.removeWarningMessage(notificationsList.get(notificationsCount).id);
            }
            getActivity().finish();
        }
    }

    @OnClick(R.id.btn_postpone)
    public void postponeNotification() {
        if (notificationsList != null && notificationsCount < notificationsList.size() - 1 && notificationsList.size() != 0) {
            // The postponed warning is neither marked nor closed.
            notificationText.setContentText(notificationsList.get(++notificationsCount).message);
        } else {
            getActivity().finish();
        }
    }
}
