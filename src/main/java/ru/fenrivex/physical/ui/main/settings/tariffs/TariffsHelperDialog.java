package ru.fenrivex.physical.ui.main.settings.tariffs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.dialog.PresenterViewDialog;

import spike.views.Singletoast;

/**
 * The bank's tariff documents; choosing one opens it in the browser.
 */
public class TariffsHelperDialog extends PresenterViewDialog {

    @Inject
    TariffsHelperDialogPresenter presenter;

    private final Context context;
    private ProgressBar progress;
    private ListView list;

    public TariffsHelperDialog(Context context) {
        super(context);
        this.context = context;
        App.injector().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.main_drawer_tariffs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        progress = new ProgressBar(context);
        list = new ListView(context);
        root.addView(progress);
        root.addView(list);
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attach(this);
        addSubscription(presenter.loadLinks());
    }

    @Override
    protected void onStop() {
        presenter.detach();
        super.onStop();
    }

    void onLinksLoaded(List<TariffsHelperDialogPresenter.Link> links) {
        progress.setVisibility(View.GONE);
        if (links.isEmpty()) {
            Singletoast.show(context, R.string.list_empty);
            dismiss();
            return;
        }
        List<String> titles = new ArrayList<>(links.size());
        for (TariffsHelperDialogPresenter.Link link : links) {
            titles.add(context.getString(link.titleRes));
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Activities.openUrl(context, links.get(position).url);
            dismiss();
        });
    }

    @Override
    public void onError(String message) {
        Singletoast.show(context, message);
        dismiss();
    }
}
