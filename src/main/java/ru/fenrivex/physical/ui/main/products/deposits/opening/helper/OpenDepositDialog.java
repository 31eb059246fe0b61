/*
 * Dialog that loads the metal account types and lists them by name; tapping one opens that type's
 * opening petition. The dialog builds its view in code, a progress bar above a list. onStart
 * attaches the injected presenter and starts loading, and onStop detaches it. Results arrive in
 * onReceiveSettings and failures in onError. An empty result and an error both close the dialog
 * after a toast.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening.helper;

import android.app.Activity;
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
import ru.fenrivex.physical.ui.base.dialog.PresenterViewDialog;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivityRouter;
import ru.cytanex.api.model.DepositCalcSettings;

import spike.views.Singletoast;

/**
 * Lists the metal account types; choosing one opens its opening petition.
 */
public class OpenDepositDialog extends PresenterViewDialog {

    /**
     * Filled by App.injector() in the constructor, so it is set before onStart uses it.
     */
    @Inject
    OpenDepositDialogPresenter presenter;

    private final Context context;
    private ProgressBar progress;
    private ListView list;

    public OpenDepositDialog(Context context) {
        super(context, R.style.Pervomay_Dialog);
        this.context = context;
        // Injection happens at construction, before any lifecycle callback touches presenter.
        App.injector().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.open_metal_account_title);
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
        // Loading restarts on every onStart, so a dialog that is shown again reloads its list.
        addSubscription(presenter.loadData());
    }

    @Override
    protected void onStop() {
        presenter.detach();
        super.onStop();
    }

    void onReceiveSettings(List<DepositCalcSettings> settings) {
        progress.setVisibility(View.GONE);
        if (settings.isEmpty()) {
            Singletoast.show(context, R.string.list_empty);
            dismiss();
            return;
        }
        // names keeps the order of settings, so a clicked list position indexes straight back into
        // settings.
        List<String> names = new ArrayList<>(settings.size());
        for (DepositCalcSettings item : settings) {
            names.add(item.name);
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            DepositCalcSettings chosen = settings.get(position);
            // The router needs an Activity. With any other Context no petition opens, but the
            // dialog is still dismissed.
            if (context instanceof Activity) {
                // false keeps the host activity open behind the petition.
                new DepositSettingsActivityRouter((Activity) context)
                        .createDepositPetition(chosen, chosen.currency, false);
            }
            dismiss();
        });
    }

    @Override
    public void onError(String message) {
        Singletoast.show(context, message);
        dismiss();
    }
}
