/*
 * Lists SBP subscriptions in a RecyclerView that can be filtered by merchant name, and turns row
 * taps into edit or delete callbacks. Each bind stores the row's position as a tag on the row
 * container and on its delete button. The adapter itself is the click listener for both views; it
 * reads that tag back and hands the item at that position to the Listener.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.rx.RxFilter;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.utils.SbpSubscriptionModelView;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;
import ru.cytanex.apijson.sbp.dto.QrSubscription;

class SbpSubscriptionsListAdapter extends FilterableAdapter<SbpSubscriptionsListAdapter.SubscriptionHolder, SbpSubscriptionModelView>
        implements View.OnClickListener {

    private final LayoutInflater inflater;
    private Listener listener;

    /**
     * A null list is replaced by an empty one, so the base adapter always receives a list.
     */
    SbpSubscriptionsListAdapter(Context context, List<SbpSubscriptionModelView> accounts) {
        super(accounts == null ? new ArrayList<SbpSubscriptionModelView>() : accounts);
        inflater = LayoutInflater.from(context);
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public SubscriptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View subscriptionView = inflater.inflate(R.layout.item_sbp_subscription, parent, false);

        final SubscriptionHolder holder = new SubscriptionHolder(subscriptionView);
        // One listener instance serves every row, and onClick tells rows apart by the position tag
        // set in onBindViewHolder rather than by the holder.
        holder.container.setOnClickListener(this);
        holder.ibDeleteButton.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(SubscriptionHolder holder, int position) {
        SbpSubscriptionModelView subscription = getItem(position);
        holder.setPosition(position);

        // The service name is shown when present; an empty or null service name falls back to the
        // subscription purpose text.
        if (TextUtils.isEmpty(subscription.getModel().subscriptionServiceName)) {
            holder.tvSubscriptionPurpose.setText(subscription.getModel().subscriptionPurpose);
        } else
            holder.tvSubscriptionPurpose.setText(subscription.getModel().subscriptionServiceName);

        holder.tvMerchantName.setText(subscription.getModel().merchantName);
    }

    @Override
    protected boolean applyFilterForItem(SbpSubscriptionModelView subscriptionModelView, String filter) {
        // An item matches when its merchant name contains the filter text, ignoring case; purpose
        // and service name are not searched.
        return RxFilter.containsIgnoreCase(subscriptionModelView.getModel().merchantName, filter);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the model's hashCode rather than the row position.
        return getItem(position).getModel().hashCode();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (listener == null) return;

        // The tag is the Integer stored by setPosition and is unboxed here, so it reflects the
        // position at the row's last bind.
        int position = (int) v.getTag();

        // Of the two views wired to this listener, the delete button is the ImageButton, so it
        // maps to delete and the container maps to edit.
        if (v instanceof ImageButton)
            listener.onSubscriptionDelete(getItem(position));
        else
            listener.onSubscriptionEdit(getItem(position));
    }

    protected static class SubscriptionHolder extends RecyclerView.ViewHolder {
        protected final TextView tvMerchantName;
        protected final TextView tvSubscriptionPurpose;
        protected final ImageButton ibDeleteButton;
        final LinearLayout container;

        protected SubscriptionHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            tvMerchantName = itemView.findViewById(R.id.merchant_name);
            tvSubscriptionPurpose = itemView.findViewById(R.id.subscription_purpose);
            ibDeleteButton = itemView.findViewById(R.id.delete_button);
        }

        void setPosition(int position) {
            container.setTag(position);
            ibDeleteButton.setTag(position);
        }
    }

    interface Listener {
        void onSubscriptionEdit(SbpSubscriptionModelView subscriptionModelView);

        void onSubscriptionDelete(SbpSubscriptionModelView subscriptionModelView);
    }
}
