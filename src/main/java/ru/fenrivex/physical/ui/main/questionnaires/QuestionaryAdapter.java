/*
 * Shows a list of QuestionaryModelView as RecyclerView rows and forwards taps to an optional
 * Listener. The list is kept by reference, so the owner must call a notify method after changing
 * it for the rows to update.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.fenrivex.physical.R;

/**
 * One row per questionnaire: its title and, when there is one, its description.
 */
class QuestionaryAdapter extends RecyclerView.Adapter<QuestionaryAdapter.Holder> {

    interface Listener {
        void onItemClick(QuestionaryModelView item);
    }

    private final LayoutInflater inflater;
    private final List<QuestionaryModelView> dataset;
    private Listener listener;

    QuestionaryAdapter(Context context, List<QuestionaryModelView> dataset) {
        this.inflater = LayoutInflater.from(context);
        this.dataset = dataset;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_questionary, parent, false);
        Holder holder = new Holder(view);
        // Set once per holder, the listener reads the position at click time, so a recycled holder
        // reports the row it shows now. A NO_POSITION value or a missing listener drops the tap.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(dataset.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        QuestionaryModelView item = dataset.get(position);
        holder.textTitle.setText(item.title);
        holder.textSub.setText(item.description);
        // Visibility is set both ways on every bind because holders are reused. A null or empty
        // description hides the line, so a title-only row has no blank gap.
        holder.textSub.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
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
