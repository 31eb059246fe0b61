/*
 * Base fragment for a paged list that binds a RecyclerView, swipe-to-refresh and a
 * progress/content/empty/error layout, and drives an AbstractListPresenter. The first page is
 * requested in startRequest, further pages when scrolling nears the end, and reloads come from a
 * swipe or the retry buttons. The presenter reports back through onReceiveData,
 * onReceiveEmptyData, onError when nothing was loaded, and onLoadNextError when at least one page
 * exists. The reloading flag blocks overlapping reloads, and each of these callbacks resets it.
 */
package ru.fenrivex.physical.ui.base.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import spike.recyclerview.ScrollListener;
import spike.views.Singletoast;

public abstract class AbstractListFragment<E> extends BaseFragment {

    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    @BindView(R.id.lce)
    public PmLceLayout lce;

    protected AbstractListAdapter<?, E> adapter;
    /**
     * Created on attach from the host's main looper; used to post load-more work out of the scroll
     * callback.
     */
    protected Handler handler;

    /**
     * Set when a reload starts and cleared by every result and error callback, so a second swipe
     * or retry during a reload does nothing.
     */
    private boolean reloading = false;

    protected abstract AbstractListPresenter<?, E> getPresenter();

    @Override
    protected void onActivityAttach(BaseActivity parent) {
        super.onActivityAttach(parent);

        handler = new Handler(parent.getMainLooper());
    }

    protected abstract AbstractListAdapter<?, E> createAdapter(Context context);

    @LayoutRes
    protected int getLayout() {
        return R.layout.fragment_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Context context = getContext();

        adapter = createAdapter(context);
        list.setAdapter(adapter);
        list.addItemDecoration(new ItemSeparatorDecoration(context));
        LinearLayoutManager llm = new LinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e){
                    //ignore
                }
            }
        };
        list.setLayoutManager(llm);
        list.addOnScrollListener(new ScrollListener(llm, 10) {
            @Override
            public void onLoadMore() {
                // The work is posted rather than run inside the scroll callback, and the preloader
                // is shown only when loadNext actually started a request.
                handler.post(() -> {
                    if (getPresenter().loadNext()) {
                        adapter.showPreloadIndicator(true);
                    }
                });
            }
        });
        lce.setOnErrorReloadClickListener(v -> {
            lce.showProgress();
            reloadData();
        });
        lce.setOnEmptyReloadClickListener(getString(R.string.lce_refresh), v -> {
            lce.showProgress();
            reloadData();
        });
        refresh.setOnRefreshListener(this::reloadData);
        refresh.setColorSchemeResources(R.color.colorPrimary);
    }

    @Override
    protected void startRequest() {
        // loadNext returns false once all data has arrived or while a request is still running;
        // only a started request disables swipe and shows progress.
        if (getPresenter().loadNext()) {
            refresh.setEnabled(false);
            lce.showProgress();
        }
    }

    @SuppressWarnings("WeakerAccess,unused")
    public void onReceiveEmptyData() {
        reloading = false;
        adapter.showPreloadIndicator(false);
        // After an empty result swipe stays disabled, so the empty view's reload button is the way
        // to retry.
        refresh.setEnabled(false);
        adapter.setDataset(null);
        lce.showEmpty(R.string.list_empty);
    }

    public void onReceiveData(List<E> data) {
        reloading = false;
        adapter.setDataset(data);
        refresh.setEnabled(true);
        refresh.setRefreshing(false);
        adapter.showPreloadIndicator(false);
        lce.showContent();
    }

    public boolean isReloading() {
        return reloading;
    }

    @Override
    public void reloadData() {
        // Ignored during a running reload and once the view is gone, when the bound widgets are no
        // longer valid.
        if (!reloading && getView() != null) {
            reloading = true;
            // The swipe spinner shows only when the adapter already has rows; the retry listeners
            // show lce progress themselves before calling this.
            refresh.setRefreshing(adapter.getItemCount() > 0);
            adapter.showPreloadIndicator(false);
            getPresenter().reloadData();
        }
    }

    @Override
    public void onError(String error) {
        reloading = false;
        // Replaces the whole list with the error state; the presenter routes here when no page was
        // loaded yet.
        lce.showError(error);
    }

    /**
     * A failure after data exists keeps the list on screen, shows a toast and re-enables swipe for
     * a retry.
     */
    public void onLoadNextError(String  error) {
        reloading = false;
        refresh.setEnabled(true);
        refresh.setRefreshing(false);
        adapter.showPreloadIndicator(false);
        Singletoast.show(getContext(), error);
    }

}
