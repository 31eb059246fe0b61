/*
 * Feeds a RecyclerView whose position 0 is a header holding a CustomerPicker; drawer item i sits
 * at position i + 1. Item clicks and customer changes in the picker both go to one Listener.
 * Customers reach the picker lazily: setCustomers stores them, sets a flag and invalidates
 * position 0, and the next header bind applies them once and clears the flag. getItemCount reads
 * dataset's size, so setDataset is expected to run before the list lays out.
 */
package ru.fenrivex.physical.ui.main.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.Customer;

public class DrawerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ITEM = 1;

  private final LayoutInflater inflater;

  private List<DrawerItem> dataset;

  private Listener listener;

  private List<Customer> customers;
  private Long selected;
  /**
   * True while new customers are waiting to reach the picker. It stops ordinary header rebinds
   * from rebuilding the picker's rows and resetting its selection.
   */
  private boolean updateCustomers = false;

  public interface Listener {

    void onCustomerChanged(Customer customer);

    void onDrawerItemClick(DrawerItem item);
  }

  public DrawerItemAdapter(Context context) {
    this.inflater = LayoutInflater.from(context);
    // The ids come from getItemId: the header gets Long.MIN_VALUE and each item its own id.
    setHasStableIds(true);
  }

  public void setDataset(List<DrawerItem> dataset) {
    // A null list becomes empty, which leaves only the header.
    this.dataset = dataset == null ? Collections.emptyList() : dataset;
    notifyDataSetChanged();
  }

  public void setCustomers(List<Customer> customers) {
    setCustomers(customers, null);
  }

  public void setCustomers(List<Customer> customers, Long selectedCustomerId) {
    this.customers = customers;
    this.selected = selectedCustomerId;
    updateCustomers = true;

    // Only the header is invalidated; the drawer item rows are not rebound.
    notifyItemChanged(0);
  }

  public void setListener(Listener l) {
    this.listener = l;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_ITEM) {
      final View view = inflater.inflate(R.layout.item_drawer, parent, false);

      final DrawerItemHolder holder = new DrawerItemHolder(view);

      view.setOnClickListener(v -> {
        if (listener == null) {
          return;
        }

        // Read at click time because holders are reused across positions. NO_POSITION is skipped,
        // and one is subtracted for the header.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
          listener.onDrawerItemClick(dataset.get(position - 1));
        }
      });

      return holder;
    } else { // TYPE_HEADER
      final View view = inflater.inflate(R.layout.partial_drawer_header, parent, false);

      DrawerHeaderHolder holder = new DrawerHeaderHolder(view);
      holder.customerPicker.setListener(customer -> {
        if (listener != null) {
          listener.onCustomerChanged(customer);
        }
      });

      return holder;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (position == 0) {
      // Example: setCustomers sets the flag, the next bind of position 0 pushes the list once, and
      // later binds of the same header leave the picker untouched.
      if (updateCustomers) {
        updateCustomers = false;

        DrawerHeaderHolder viewHolder = (DrawerHeaderHolder) holder;
        viewHolder.customerPicker.setCustomers(customers, selected);
      }
    } else {
      DrawerItemHolder viewHolder = (DrawerItemHolder) holder;
      DrawerItem item = dataset.get(position - 1);

      viewHolder.textTitle.setText(item.title);
      viewHolder.imageIcon.setImageDrawable(item.icon);

      // item with id 3 shows an unread icon instead of a numeric badge
      if (item.count > 0) {
        if (3 == item.id) {
          viewHolder.notificationUnreadIcon.setVisibility(View.VISIBLE);
          viewHolder.textBadge.setVisibility(View.GONE);
        } else {
          viewHolder.notificationUnreadIcon.setVisibility(View.GONE);
          viewHolder.textBadge.setVisibility(View.VISIBLE);

          // Counts from 1 to 99 show as digits; 100 or more show the drawer_item_count_holder
          // string instead.
          if (item.count < 100) {
            viewHolder.textBadge.setText(String.format(Locale.ROOT, "%d", item.count));
          } else {
            viewHolder.textBadge.setText(R.string.drawer_item_count_holder);
          }
        }
      } else {
        // Reached for a count of 0 or the Builder's default of -1; both branches hide the icon and
        // the badge.
        if (3 == item.id) {
          viewHolder.notificationUnreadIcon.setVisibility(View.GONE);
          viewHolder.textBadge.setVisibility(View.GONE);
        } else {
          viewHolder.notificationUnreadIcon.setVisibility(View.GONE);
          viewHolder.textBadge.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override public long getItemId(int position) {
    if (position == 0) {
      // int item ids can never equal Long.MIN_VALUE, so the header's stable id cannot clash with
      // an item's.
      return Long.MIN_VALUE;
    } else {
      return dataset.get(position - 1).id;
    }
  }

  @Override public int getItemCount() {
    // One extra position for the header row.
    return dataset.size() + 1;
  }

  @Override public int getItemViewType(int position) {
    return (position == 0) ? TYPE_HEADER : TYPE_ITEM;
  }
}
