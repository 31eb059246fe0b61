/*
 * Base tab fragment that shows ATMs and branches on a map and in a sliding list. When the tab is
 * visible and its views exist, it asks once for location permission, then tells the presenter to
 * load with or without a granted permission. The presenter returns data through onReceiveResult. A
 * bit-flag filter then rebuilds the filtered list that the adapter shares, and the subclass
 * redraws the map. Filter requests made before the view or the data exist are queued and replayed
 * when the data arrives.
 */
package ru.fenrivex.physical.ui.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.common.atms.AtmListAdapter;
import ru.fenrivex.physical.ui.common.atms.IAtmModelView;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.SlidingLayout;
import ru.fenrivex.physical.utils.DeferredQueue;
import ru.fenrivex.physical.utils.PermissionUtils;

import spike.i.I;

public abstract class AbstractAtmsFragment extends BaseFragment
        implements TabPagerFragment, AtmListAdapter.Listener {

    /**
     * Matched in onRequestPermissionsResult so that results from other requests are ignored.
     */
    private static final int REQUEST_CODE_LOCATION = 177;
    private static final String[] PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION };

    /**
     * Flag 1 is the ATM filter and flag 2 is the branch filter, following onFilterButtonClick.
     */
    private static final int DEFAULT_FILTER_FLAGS = 1;

    @BindView(R.id.layout_sliding)
    protected SlidingLayout layoutSliding;
    @BindView(R.id.lce)
    PmLceLayout lce;
    @BindView(R.id.btn_filter_branches)
    View btnFilterBranches;
    @BindView(R.id.btn_filter_atms)
    View btnFilterAtms;
    @BindView(R.id.btn_list_toggle)
    View btnListToggle;
    @BindView(R.id.text_list_toggle_1)
    TextView textListToggle;
    @BindView(R.id.text_list_toggle_2)
    TextView textMapToggle;

    @BindView(R.id.list)
    protected RecyclerView list;
    protected AtmListAdapter adapter;

    protected List<IAtmModelView> dataset;
    /**
     * The adapter keeps this same list instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    protected List<IAtmModelView> filtered = new ArrayList<>(0);
    /**
     * Zero means no filter has been applied yet. Any real flag differs from it, so the first
     * applyFilter always rebuilds the list.
     */
    private int filter = 0;

    protected static final float DEFAULT_MAP_ZOOM = 17.0F;
    /**
     * Permissions are requested once per load; an error resets this, so reload asks again.
     */
    private boolean permissionsRequested = false;

    protected abstract int getLayout();

    protected abstract void updateMap();

    protected abstract AbstractAtmsPresenter getPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the presenter when the fragment is destroyed stops later callbacks to a dead
        // fragment.
        getPresenter().detach();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.atms_title);
    }

    @Override
    public int getTabIconRes() {
        return R.drawable.ic_tab_map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        bind(view);
        // Reload goes through requestPermissions, which only runs again after onError has cleared
        // permissionsRequested.
        lce.setOnReloadClickListener(v -> startRequest());
        lce.showProgress();
        adapter = new AtmListAdapter(getContext());
        adapter.setDataset(filtered);
        adapter.setListener(this);
        list.setAdapter(adapter);
        list.addItemDecoration(new ItemSeparatorDecoration(getContext()));
        list.setSaveEnabled(false);
        // The toggle labels swap only at the fully closed and fully open drag positions, and keep
        // their state in between.
        layoutSliding.addOnDragProgressListener(dragProgress -> {
            if (dragProgress == 0f) {
                textListToggle.setVisibility(View.INVISIBLE);
                textMapToggle.setVisibility(View.VISIBLE);
            } else if (dragProgress == 1f) {
                textListToggle.setVisibility(View.VISIBLE);
                textMapToggle.setVisibility(View.INVISIBLE);
            }
        });
        layoutSliding.setSaveEnabled(false);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            requestPermissions();
        }
    }

    @Override
    protected void startRequest() {
        requestPermissions();
    }

    public void requestPermissions() {
        // All three must hold: the tab is visible, no request is pending for this load, and the
        // views are bound.
        if (getUserVisibleHint() && !permissionsRequested && lce != null) {
            permissionsRequested = true;
            lce.showProgress();
            requestPermissions(PERMISSIONS, REQUEST_CODE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            // Granting either the coarse or the fine permission counts as granted. Even a denial
            // still starts the load, with false.
            boolean granted =PermissionUtils.grantedAny(grantResults);
            loadData(granted);
        }
    }

    @OnClick({R.id.btn_filter_branches, R.id.btn_filter_atms})
    void onFilterButtonClick(View target) {
        if (target.getId() == R.id.btn_filter_atms) {
            applyFilter(1);
        } else {
            applyFilter(2);
        }
    }

    @OnClick(R.id.btn_list_toggle)
    void onListToggleClick() {
        // The same button opens the list overlay when it is hidden and closes it when it is shown.
        if (layoutSliding.isOverlayShowing()) {
            layoutSliding.hideOverlay();
        } else {
            layoutSliding.showOverlay();
        }
    }

    public void showAtms() {
        applyFilterDeferred(1);
    }

    public void showBranches() {
        applyFilterDeferred(2);
    }

    // AtmListAdapter.Listener
    @Override
    public void onButtonPhoneClick(IAtmModelView atm) {
        Activities.makeCall(getContext(), atm.getPhone());
    }

    @Override
    public void onButtonRouteClick(IAtmModelView atm) {
        // Items without a route are ignored, and the view intent goes through
        // Activities.safeStart.
        if (atm.getRoute() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(atm.getRoute()));
            Activities.safeStart(getContext(), intent);
        }
    }

    public void onReceiveResult(List<IAtmModelView> dataset, Double latitude, Double longitude) {
        this.dataset = dataset;
        // New data must be filtered again even when the same flags are chosen.
        this.filter = 0;
        DeferredQueue deferredActions = getDeferredActions();
        // Queued filter requests take the place of the default. For example, showBranches before
        // any data queues applyFilter(2), which replays here instead of the ATM default.
        if (deferredActions.isEmpty()) {
            applyFilter(DEFAULT_FILTER_FLAGS);
        } else {
            deferredActions.process();
        }
        lce.showContent();
    }

    private void loadData(boolean permissionsGranted) {
        getPresenter().loadData(permissionsGranted);
    }

    private void applyFilterDeferred(int type) {
        // Filtering waits in the queue while the view or the data is missing.
        if (getView() == null || dataset == null) {
            getDeferredActions().post(() -> applyFilter(type));
        } else {
            applyFilter(type);
        }
    }

    private void applyFilter(int filter) {
        if (dataset != null) {
            // Choosing the same flag again skips the rebuild, but the buttons and the map are
            // still refreshed.
            if (this.filter != filter) {
                this.filter = filter;
                filtered.clear();
                // An item is kept when its type id shares a bit with the filter. A type id of 3
                // would pass both filter 1 and filter 2.
                I.of(dataset)
                        .filter(atm -> (filter & atm.getTypeId()) > 0)
                        .collect(filtered);
                adapter.notifyUpdate();
            }
        }
        syncUiWithFilter();
        updateMap();
    }

    private void syncUiWithFilter() {
        btnFilterBranches.setSelected((filter & 2) > 0);
        btnFilterAtms.setSelected((filter & 1) > 0);
    }

    protected void onInfoWindowClicked(IAtmModelView atm) {
        layoutSliding.showOverlay();
        // The list item that matches the clicked map marker is expanded and scrolled into view.
        int position = filtered.indexOf(atm);
        adapter.setItemExpanded(position, true);
        list.smoothScrollToPosition(position);
    }

    @Override
    public void onError(String message) {
        // Clearing the flag lets the next reload or visibility change ask for permission again.
        permissionsRequested = false;
        lce.showError(message);
    }
}
