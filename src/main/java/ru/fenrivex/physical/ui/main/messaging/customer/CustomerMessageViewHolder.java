/*
 * Holds the date, title and text views of one message row and fills them from a
 * CustomerMessageModelView.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class CustomerMessageViewHolder extends RecyclerView.ViewHolder {

    private final TextView textDate;
    private final TextView textTitle;
    private final TextView textMessage;


    CustomerMessageViewHolder(View v) {
        super(v);
        textDate = v.findViewById(R.id.text_date);
        textTitle = v.findViewById(R.id.text_title);
        textMessage = v.findViewById(R.id.text_message);
    }

    void bind(CustomerMessageModelView item, Context context) {
        textDate.setText(item.date);
        textTitle.setText(item.title);
        textMessage.setText(item.message);
        // Every bind sets all three texts to the grey_light colour, so each row is drawn in the
        // same muted colour whatever its message holds.
        int colorDisabled = ContextCompat.getColor(context, R.color.grey_light);
        textMessage.setTextColor(colorDisabled);
        textTitle.setTextColor(colorDisabled);
        textDate.setTextColor(colorDisabled);
    }
}
