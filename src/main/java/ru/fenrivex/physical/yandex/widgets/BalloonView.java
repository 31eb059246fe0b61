/*
 * Map balloon view that inflates its own layout, finds the title and snippet text views in it, and
 * lets callers fill both at once through setInfo.
 */
package ru.fenrivex.physical.yandex.widgets;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import ru.fenrivex.physical.R;

public class BalloonView extends LinearLayoutCompat {

    private final TextView titleTextView;
    private final TextView snippetTextView;

    public BalloonView(Context context) {
        super(context);

        // Inflating with this as root adds the layout's children to this view, so the two lookups
        // below find them.
        inflate(context, R.layout.balloon_view, this);

        titleTextView = findViewById(R.id.map_element_title);
        snippetTextView = findViewById(R.id.map_element_snippet);
    }

    public void setInfo(String title, String snippet) {
        titleTextView.setText(title);
        snippetTextView.setText(snippet);

        // A null snippet hides the snippet row with GONE so the balloon shrinks to the title; any
        // non-null value, even an empty string, shows it again.
        if (snippet == null) {
            snippetTextView.setVisibility(GONE);
        } else {
            snippetTextView.setVisibility(VISIBLE);
        }
    }
}
