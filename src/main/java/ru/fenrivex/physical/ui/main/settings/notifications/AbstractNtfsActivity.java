/*
 * Base screen for editing which channels each notification event uses. A subclass loads a list of
 * items, and the user changes an item's channels in a dialog. The whole list is then sent back
 * through saveSettings. Subclass overrides of startRequest call super, which shows the progress
 * state, and then start loading. Subclasses report back through onReceiveResult, onError,
 * onSaveSettingsSuccess or onSaveSettingsError.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import spike.views.Singletoast;

public abstract class AbstractNtfsActivity
                    extends ToolbarActivity
                    implements NtfsItemAdapter.Listener
{
    @BindView(R.id.list) RecyclerView list;
    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.btn_save) View btnSave;

    private NtfsItemAdapter adapter;
    private List<NtfsItem> data;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_ntfs);
        ButterKnife.bind(this);
        setupToolbar();

        list.addItemDecoration(new ItemSeparatorDecoration(this));

        // Retry after an error goes through startRequest, so a subclass override that starts the
        // load is reused here.
        lce.setOnErrorReloadClickListener(view -> startRequest());
    }

    protected void startRequest()
    {
        lce.showProgress();
    }

    protected abstract void saveSettings(List<NtfsItem> data);

    public void onReceiveResult(List<NtfsItem> data)
    {
        // The adapter gets this same list, so edits made in the dialog to its items are what
        // onButtonSaveClick later sends.
        this.data = data;

        // An empty result shows the empty state and hides the save button, since there is nothing
        // to save.
        if (data.isEmpty())
        {
            lce.showEmpty(R.string.settings_ntfs_list_empty);
            btnSave.setVisibility(View.GONE);
        }
        else
        {
            adapter = new NtfsItemAdapter(this, this.data);
            adapter.setListener(this);
            list.setAdapter(adapter);
            lce.showContent();
        }
    }

    @Override
    public void onError(String error)
    {
        lce.showError(error);
    }

    @OnClick(R.id.btn_save)
    void onButtonSaveClick()
    {
        showProgress();
        saveSettings(data);
    }

    public void onSaveSettingsError(String error)
    {
        hideProgress();
        Singletoast.show(this, error);
    }

    public void onSaveSettingsSuccess()
    {
        hideProgress();
        // Reloads the list after a successful save.
        startRequest();
        Singletoast.show(this, R.string.settings_ntfs_save_success);
    }

    @Override
    public void onItemClick(NtfsItem item, int position)
    {
        // The dialog changes item in place and calls back only when its flags change. The captured
        // position means only that row is redrawn.
        showDialog(NtfsUtils.createDialog(this, item,
                                        ntfsItem -> adapter.notifyItemChanged(position)));
    }
}
