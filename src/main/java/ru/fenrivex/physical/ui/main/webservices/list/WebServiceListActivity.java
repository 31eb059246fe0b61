/*
 * Shows the customer's web services in a list inside a PmLceLayout, which switches between
 * progress, content, empty and error states. onCreate injects and attaches the presenter, binds
 * the views, then starts a load; the presenter answers through onLoadDataSuccess or onError. The
 * add button opens the editor and a row tap opens the detail screen, both for a result.
 * onActivityResult reloads the list when either screen reports a change, and onDestroy detaches
 * the presenter.
 */
package ru.fenrivex.physical.ui.main.webservices.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.main.webservices.detail.WebServiceDetailActivity;
import ru.fenrivex.physical.ui.main.webservices.edit.WebServiceEditorActivity;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class WebServiceListActivity extends ToolbarActivity {

    /**
     * These request codes tell the editor and detail results apart in onActivityResult; their
     * values only need to differ from each other.
     */
    private static final int REQUEST_CODE_CREATE = 83;
    private static final int REQUEST_CODE_DETAIL = 12;

    @BindView(R.id.lce)
    PmLceLayout lce;

    @BindView(R.id.list)
    RecyclerView list;

    @Inject
    WebServiceListPresenter presenter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, WebServiceListActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.injector().inject(this);
        // The presenter is attached before startRequest runs, and startRequest is only called
        // after ButterKnife.bind has set lce and list.
        presenter.attach(this);

        setContentView(R.layout.activity_webservice_list);
        ButterKnife.bind(this);

        list.addItemDecoration(new ItemSeparatorDecoration(this));

        lce.setOnErrorReloadClickListener(v -> startRequest());
        // Both the error state and the empty state offer a reload that repeats the whole request.
        lce.setOnEmptyReloadClickListener(getString(R.string.lce_refresh), v -> startRequest());

        startRequest();
    }

    /**
     * Progress is shown first. The Subscription returned by loadData is then passed to
     * addSubscription.
     */
    private void startRequest() {
        lce.showProgress();
        addSubscription(presenter.loadData());
    }

    @OnClick(R.id.fab_add) void onFabAddClick() {
        Intent intent = WebServiceEditorActivity.getStartIntent(this);
        startActivityForResult(intent, REQUEST_CODE_CREATE);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case REQUEST_CODE_CREATE:
            // Only RESULT_OK from the editor triggers a reload; a cancelled editor leaves the
            // current list as it is.
            if (resultCode == RESULT_OK) {
                startRequest();
            }
            break;
        case REQUEST_CODE_DETAIL:
            // the detail screen reports a change with result code 2 or 3
            if (resultCode == 2 || resultCode == 3) {
                startRequest();
            }
            break;

        default:
            // Results for request codes not listed here are passed unchanged to the base class.
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    public void onLoadDataSuccess(final List<WebServiceModelView> data) {
        // An empty result shows the list_empty message and returns before setAdapter, so any
        // adapter from an earlier load stays on the RecyclerView.
        if (data.isEmpty()) {
            lce.showEmpty(R.string.list_empty);
            return;
        }

        // Each load builds a fresh adapter that replaces the previous one, so a reload after an
        // edit rebuilds every row.
        WebServiceAdapter adapter = new WebServiceAdapter(this, data);
        adapter.setListener((model, position) -> {
            // The detail screen receives the underlying model from getModel, not the view model.
            Intent intent = WebServiceDetailActivity.getStartIntent(this, model.getModel());
            startActivityForResult(intent, REQUEST_CODE_DETAIL);
        });

        list.setAdapter(adapter);
        lce.showContent();
    }

    /**
     * The message is shown in the error state, whose reload button calls startRequest again.
     */
    @Override public void onError(String message) {
        lce.showError(message);
    }
}
