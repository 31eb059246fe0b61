/*
 * Adds a history button to the edit field. setHistoryItems fills a private list and shows the
 * button only when that list has entries, and a click opens a fresh dialog over a copy of the
 * list.
 */
package ru.fenrivex.physical.ui.widgets.textHistoryView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.ui.widgets.PmEditField;

/**
 * A text field with the values entered before: a button beside it opens them in a
 * {@link TextHistoryViewDialog}, and the one chosen becomes the field's value.
 */
public class TextHistoryView extends PmEditField {

    private final List<String> historyItems = new ArrayList<>();
    private final ImageButton historyButton;

    public TextHistoryView(Context context) {
        // Delegates so the button is built and attached in one constructor only.
        this(context, null);
    }

    public TextHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        historyButton = new ImageButton(context);
        historyButton.setImageResource(android.R.drawable.arrow_down_float);
        historyButton.setBackground(null);
        historyButton.setOnClickListener(v -> showHistory());
        historyButton.setVisibility(GONE);
        addCustomButton(historyButton);
    }

    public void setHistoryItems(List<String> items) {
        historyItems.clear();
        // Null counts as no history: the list is emptied and the button hidden.
        if (items != null) {
            historyItems.addAll(items);
        }
        historyButton.setVisibility(historyItems.isEmpty() ? GONE : VISIBLE);
    }

    private void showHistory() {
        TextHistoryViewDialog dialog = new TextHistoryViewDialog(getContext());
        dialog.setCallbacks(this::setCurrentValue);
        // Passes a copy, so later setHistoryItems calls leave an open dialog's list unchanged.
        dialog.setListItems(new ArrayList<>(historyItems));
        dialog.show();
    }
}
