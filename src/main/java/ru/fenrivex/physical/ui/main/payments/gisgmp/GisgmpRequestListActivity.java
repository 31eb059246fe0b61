/*
 * Shows the list of submitted requests and opens the charge list for any request that has a count.
 * onCreate binds the views, wires reload and pull-to-refresh to startRequest(false), and loads
 * once with true. The presenter answers with onReceiveResult or onError, and both stop the refresh
 * spinner. The nested adapter binds the request rows and reports clicks through a listener the
 * activity sets.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class GisgmpRequestListActivity extends ToolbarActivity {
    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.list) RecyclerView list;
    @BindView(R.id.refresh) public SwipeRefreshLayout refresh;

    @Inject GisgmpRequestListPresenter presenter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, GisgmpRequestListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        presenter.attach(this);
        setContentView(R.layout.activity_gisgmp_request_list);
        ButterKnife.bind(this);

        // Reload and pull-to-refresh pass false; only the first load from onCreate passes true.
        lce.setOnReloadClickListener(view -> startRequest(false));
        list.addItemDecoration(new ItemSeparatorDecoration(this));
        refresh.setOnRefreshListener(() -> startRequest(false));
        refresh.setColorSchemeResources(R.color.colorPrimary);
        startRequest(true);
    }

    private void startRequest(boolean isFirstStart) {
        lce.showProgress();
        addSubscription(presenter.loadRequestList(isFirstStart));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches only after the base onDestroy has run.
        presenter.detach();
    }

    @Override
    public void onError(String error) {
        refresh.setRefreshing(false);
        lce.showError(error);
    }

    public void onReceiveResult(List<RequestModelView> requests) {
        // An empty list shows the empty state. Otherwise a new adapter is built on each result,
        // replacing the previous rows.
        if (requests.isEmpty()) {
            lce.showEmpty(R.string.gisgmp_request_list_empty);
        } else {
            Adapter adapter = new Adapter(getContext());
            list.setAdapter(adapter);
            adapter.setDataset(requests);
            // A click opens the charges only when count is non-empty; other rows do nothing.
            adapter.setListener((item, position) -> {
                if (!TextUtils.isEmpty(item.count)) {
                    showCharges(item.requestId);
                }
            });
            lce.showContent();
        }
        // Stops the pull-to-refresh spinner in both branches.
        refresh.setRefreshing(false);
    }

    private void showCharges(Long requestId) {
        Intent intent = GisgmpChargeListActivity.getStartIntent(this, requestId);
        startActivity(intent);
    }

    private static class Adapter extends RecyclerView.Adapter<Adapter.ItemHolder> {

        private final LayoutInflater inflater;
        /**
         * Null until setDataset runs, and getItemCount returns 0 until then.
         */
        private List<RequestModelView> dataset;
        private Listener listener;

        Adapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setDataset(List<RequestModelView> dataset) {
            this.dataset = dataset;
            notifyDataSetChanged();
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        @Override
        public Adapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View root = inflater.inflate(R.layout.item_gisgmp_request, parent, false);
            final ItemHolder itemHolder = new ItemHolder(root);
            // The listener is set once per holder, and the position is read at click time because
            // holders are reused for other rows. NO_POSITION, seen while a row is being removed or
            // a layout is pending, is ignored.
            root.setOnClickListener(v -> {
                if (listener != null) {
                    int position = itemHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(dataset.get(position), position);
                    }
                }
            });
            return itemHolder;
        }

        @Override
        public void onBindViewHolder(Adapter.ItemHolder holder, int position) {
            RequestModelView item = dataset.get(position);

            holder.date.setText(item.date);
            // The label comes from the IdentifyDocumentType entry whose id matches the item's
            // documentType.
            holder.documentType.setText(IdentifyDocumentType.getById(item.documentType).name);
            holder.documentNumber.setText(item.documentNumber);
            holder.state.setText(item.state);
            holder.state.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.stateIcon, 0);
            holder.state.setTextColor(item.stateColor);
            // The count line is shown only when the underlying model state is "DONE". Its text is
            // the fines count when count is non-empty, and the no-fines message otherwise.
            holder.count.setVisibility("DONE".equals(item.getModel().state) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.count)) {
                holder.count.setText(App.core().getContext().getString(R.string.gisgmp_charge_list_count_fines, item.count));
            } else {
                holder.count.setText(App.core().getContext().getString(R.string.gisgmp_charge_list_no_fines));
            }
        }

        @Override
        public int getItemCount() {
            return dataset != null ? dataset.size() : 0;
        }

        public interface Listener {
            void onItemClick(RequestModelView item, int position);
        }

        static class ItemHolder extends RecyclerView.ViewHolder {
            TextView date;
            TextView state;
            TextView documentType;
            TextView documentNumber;
            TextView count;

            ItemHolder(View itemView) {
                super(itemView);
                date = (TextView) itemView.findViewById(R.id.date);
                state = (TextView) itemView.findViewById(R.id.state);
                documentType = (TextView) itemView.findViewById(R.id.document_type);
                documentNumber = (TextView) itemView.findViewById(R.id.document_number);
                count = (TextView) itemView.findViewById(R.id.count);
            }
        }
    }
}
