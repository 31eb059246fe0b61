/*
 * Backs a searchable drop-down list of template items. Its RxFilter keeps items whose description
 * contains the typed text, then moves those whose description starts with that text to the front
 * before the list redraws. Rows are inflated once and reused through a ViewHolder. The row whose
 * value equals selectionValue is drawn as the selected type and shows selectionText as an extra
 * label.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.rx.RxFilter;
import ru.cytanex.api.model.TemplateControl;

class SearchableAdapter extends BaseAdapter {

    /**
     * View types returned by getItemViewType: ordinary rows hide the highlight label and the
     * selected row shows it.
     */
    private static final int TYPE_ORDINARY = 0;
    private static final int TYPE_SELECTED = 1;

    private LayoutInflater inflater;
    private String selectionValue;
    private String selectionText;

    private List<TemplateControl.Item> filteredData;

    RxFilter<TemplateControl.Item> filter;

    SearchableAdapter(Context context, List<TemplateControl.Item> filteredData, String selectionValue, String selectionText) {
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        this.filteredData = filteredData == null ? new ArrayList<>(0) : filteredData;
        this.selectionValue = selectionValue;
        this.inflater = LayoutInflater.from(context);

        // The filter is built over the list passed in, and its results replace filteredData when
        // they are published.
        this.filter = new RxFilter<TemplateControl.Item>(filteredData) {

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                if (((List) results.values).size() > 0)
                    SearchableAdapter.this.filteredData = (ArrayList<TemplateControl.Item>) results.values;

                if (constraint.length() > 0) {
                    // The typed text and each description are lowercased with the same default
                    // locale, so the prefix test ignores case.
                    final String prefix = constraint.toString().toLowerCase(Locale.getDefault());
                    // items starting with the typed text go first
                    Collections.sort(SearchableAdapter.this.filteredData, (lhs, rhs) -> {
                        boolean isLhsContains = lhs.description.toLowerCase(Locale.getDefault())
                                .startsWith(prefix);
                        boolean isRhsContains = rhs.description.toLowerCase(Locale.getDefault())
                                .startsWith(prefix);
                        // Items that agree on the prefix test compare equal, and Collections.sort
                        // is stable, so each group keeps its filtered order; for prefix "mo",
                        // "Moscow" (true) against "Samoa" (false) returns -1 and Moscow goes
                        // first.
                        if (isLhsContains == isRhsContains) return 0;
                        if (isLhsContains) return -1;
                        return 1;
                    });

                }

                // Runs even when the constraint is empty, so the list redraws after every filter
                // pass.
                SearchableAdapter.this.notifyDataSetChanged();
            }

            @Override
            protected boolean applyFilter(TemplateControl.Item o, String constraint) {
                // Decides which items pass; the sort in publishResults only reorders items that
                // have already passed.
                return containsIgnoreCase(o.description, constraint);
            }
        };
        this.selectionText = selectionText;
    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public TemplateControl.Item getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current filtered list, so it changes whenever filtering
        // reorders or shrinks the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the row's two TextViews only for a new row; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_widget_spinner, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.item_widget_spinner_txt);
            holder.highlightText = (TextView) convertView.findViewById(R.id.highlight_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(filteredData.get(position).description);

        // A recycled row may have shown the label before, so ordinary rows must set it back to
        // GONE.
        if (getItemViewType(position) == TYPE_SELECTED) {
            holder.highlightText.setVisibility(View.VISIBLE);
            holder.highlightText.setText(selectionText);
        } else {
            holder.highlightText.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // With no selectionValue, no row is ever drawn as selected.
        if (selectionValue != null && selectionValue.equals(getItem(position).value))
            return TYPE_SELECTED;
        return TYPE_ORDINARY;
    }

    static class ViewHolder {
        TextView text;
        TextView highlightText;
    }
}
