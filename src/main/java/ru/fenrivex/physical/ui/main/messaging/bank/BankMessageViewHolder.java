/*
 * Holds the three text views of a message row and fills them from a BankMessageModelView, giving
 * all three the same colour by unread state.
 */
package ru.fenrivex.physical.ui.main.messaging.bank;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

/**
 * Класс, хранящий ссылки на виджеты для элемента списка сообщений банка
 */
class BankMessageViewHolder extends RecyclerView.ViewHolder {

    private final TextView textDate;
    private final TextView textTitle;
    private final TextView textMessage;

    BankMessageViewHolder(View itemView) {
        super(itemView);
        // Views are looked up once per holder, so bind does not search the layout again.
        textDate = itemView.findViewById(R.id.text_date);
        textTitle = itemView.findViewById(R.id.text_title);
        textMessage = itemView.findViewById(R.id.text_message);
    }

    void bind(BankMessageModelView viewModel, Context ctx) {
        textDate.setText(viewModel.date);
        textTitle.setText(viewModel.title);
        textMessage.setText(viewModel.message);
        // Unread rows use colorSecondary and read rows grey_light; because the colour is set on
        // every bind, a recycled row never keeps the previous item's colour.
        int color = ContextCompat.getColor(ctx, viewModel.getModel().unread ? R.color.colorSecondary : R.color.grey_light);
        textMessage.setTextColor(color);
        textTitle.setTextColor(color);
        textDate.setTextColor(color);
    }
}
