/*
 * Lists questionnaires loaded by the injected presenter, with the LCE layout showing a progress,
 * error, empty or content state. The presenter answers a load through onError or onReceiveResult.
 * Tapping an item opens it through the router for a result, and an OK result for REQUEST_CODE
 * reloads the list with reload set to true. The presenter stays attached from onCreate until
 * onDestroy.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class QuestionaryListActivity extends ToolbarActivity implements QuestionaryAdapter.Listener {
    private static final int REQUEST_CODE = 899;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, QuestionaryListActivity.class);
    }

    @Inject
    QuestionaryListPresenter presenter;
    @BindView(R.id.lce)
    PmLceLayout lce;
    @BindView(R.id.list)
    RecyclerView list;
    private final QuestionaryListActivityRouter router = new QuestionaryListActivityRouter(this);

    @Override
    protected void onCreate(Bundle args) {
        super.onCreate(args);
        // Injection has to come first, because the presenter attached on the next line is an
        // injected field.
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_questionary_list);
        ButterKnife.bind(this);

        // Retry after an error repeats the first load with reload false.
        lce.setOnErrorReloadClickListener(v -> startRequest(false));

        list.addItemDecoration(new ItemSeparatorDecoration(this));

        startRequest(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    private void startRequest(boolean reload) {
        lce.showProgress();
        // Progress is shown before the request starts; the returned subscription goes to
        // addSubscription.
        addSubscription(presenter.loadData(reload));
    }

    @Override
    public void onError(String error) {
        lce.showError(error);
    }

    public void onReceiveResult(List<QuestionaryModelView> items) {
        if (items.isEmpty()) {
            lce.showEmpty(R.string.questionary_list_empty);
        } else {
            // Each non-empty result builds a new adapter, replacing any list shown before.
            QuestionaryAdapter adapter = new QuestionaryAdapter(getContext(), items);
            adapter.setListener(this);
            list.setAdapter(adapter);
            lce.showContent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            startRequest(true);
        }
    }

    @Override
    public void onItemClick(QuestionaryModelView item) {
        router.openQuestionary(item.getModel(), REQUEST_CODE);
    }
}
