/*
 * Holds the views of one petition row, which ButterKnife finds on construction, and fills them
 * from a PetitionListItemModelView in bind. The state text colour and the visibility of the extra
 * state info are chosen from the lower-cased stateId. The petition number is inserted into a
 * formatted string resource.
 */
package ru.fenrivex.physical.ui.main.petition.history.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.fenrivex.physical.R;

class PetitionListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_date)
    TextView numberAndDate;

    @BindView(R.id.text_state)
    TextView state;

    @BindView(R.id.text_state_info)
    TextView stateInfo;

    @BindView(R.id.text_title)
    TextView name;

    @BindView(R.id.text_num)
    TextView number;

    @BindView(R.id.stateIcon)
    ImageView stateIcon;

    PetitionListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    void bind(final PetitionListItemModelView item) {
        numberAndDate.setText(item.date);
        state.setText(item.state);
        // Only rejected petitions show stateInfo. Processed and draft use the accepted colour, and
        // editable and accepted use the draft colour. Any other id leaves the text colour as it
        // was, which on a recycled row may be the previous item's.
        switch (item.stateId.toLowerCase()) {
            case "processed":
            case "draft":
                state.setTextColor(ContextCompat.getColor(state.getContext(), R.color.operation_state_accepted));
                stateInfo.setVisibility(View.GONE);
                break;
            case "rejected":
                stateInfo.setVisibility(View.VISIBLE);
                stateInfo.setText(item.stateInfo);
                state.setTextColor(ContextCompat.getColor(state.getContext(), R.color.operation_state_rejected));
                break;
            case "editable":
            case "accepted":
                state.setTextColor(ContextCompat.getColor(state.getContext(), R.color.operation_state_draft));
                stateInfo.setVisibility(View.GONE);
                break;
            default:
                stateInfo.setVisibility(View.GONE);
                break;
        }
        stateIcon.setImageResource(item.iconState);
        name.setText(item.name);
        number.setText(itemView.getContext().getString(R.string.loan_petition_history_number, item.number));
    }
}
