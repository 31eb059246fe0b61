/*
 * Shows a list of NtfsItem as RecyclerView rows and reports taps with both the item and its
 * adapter position. The list is kept by reference, so changes made by the owner show only after a
 * notify call.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.fenrivex.physical.R;

/**
 * One row per notification type: its title and the channels it is sent through.
 */
class NtfsItemAdapter extends RecyclerView.Adapter<NtfsItemAdapter.Holder> {

    interface Listener {
        void onItemClick(NtfsItem item, int position);
    }

    private final LayoutInflater inflater;
    private final List<NtfsItem> dataset;
    private Listener listener;

    NtfsItemAdapter(Context context, List<NtfsItem> dataset) {
        this.inflater = LayoutInflater.from(context);
        this.dataset = dataset;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_settings_ntfs, parent, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time, so a recycled holder reports its current row.
            // NO_POSITION or a missing listener drops the tap.
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(dataset.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NtfsItem item = dataset.get(position);
        holder.textTitle.setText(item.title);
        // A preset flagsStr wins. Only when it is null is the text built from flags by
        // NtfsUtils.flagsToString.
        holder.textSub.setText(item.flagsStr != null ? item.flagsStr : NtfsUtils.flagsToString(item.flags));
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView textTitle;
        final TextView textSub;

        Holder(View view) {
            super(view);
            textTitle = view.findViewById(R.id.text_title);
            textSub = view.findViewById(R.id.text_sub);
        }
    }
}
