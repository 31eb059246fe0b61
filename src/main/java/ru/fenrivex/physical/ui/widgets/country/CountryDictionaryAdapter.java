/*
 * Feeds a RecyclerView with country entries, each row showing a name, a "+"-prefixed dial code and
 * a flag loaded through Picasso. onCreateViewHolder inflates each row with the adapter itself as
 * click handler. onBindViewHolder stores the row position as the view tag, and onClick reads it
 * back to report the item to a weakly held Listener. A flag URL is an endpoint prefix fixed at
 * construction with the item id appended. Every flag request carries one Picasso tag, so stop()
 * can cancel them together. An item whose flag failed once is marked, so later binds skip the
 * network.
 */
package ru.fenrivex.physical.ui.widgets.country;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.rx.RxFilter;
import ru.fenrivex.physical.ui.dictionary.CountryDictionary;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;

class CountryDictionaryAdapter extends FilterableAdapter<CountryDictionaryAdapter.CountryDictionaryHolder, CountryDictionary>
        implements View.OnClickListener {

    private final Picasso picasso;
    private final LayoutInflater inflater;
    /**
     * Held weakly, so the adapter does not keep the listener alive; once it has been collected,
     * clicks are ignored.
     */
    private WeakReference<Listener> listener;
    private final String endpoint;

    CountryDictionaryAdapter(Context context, List<CountryDictionary> dataset) {
        // A null dataset is replaced by an empty list, so the base class always receives a list.
        super(dataset == null ? new ArrayList<>() : dataset);
        this.inflater = LayoutInflater.from(context);
        this.picasso = App.core().getPicasso();
        // Computed once; bind appends the item id, so endpoint "E" and id "de" give
        // "Ejson/country/flag_icon?twoLettersCode=de".
        endpoint = String.format("%1$sjson/country/flag_icon?twoLettersCode=", App.core().getJsonApi().getEndpoint());
    }

    void stop() {
        // Cancels the pending flag loads started by bind, since each of them is tagged with
        // COUNTRY_PICASSO_TAG.
        picasso.cancelTag(CountryDictionaryHolder.COUNTRY_PICASSO_TAG);
    }

    @NonNull
    @Override
    public CountryDictionaryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dictionary_country, parent, false);
        // One handler serves all rows; the clicked row is identified through the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new CountryDictionaryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryDictionaryHolder holder, int position) {
        // onClick uses the position from the latest bind to find the item, so it is rewritten on
        // every bind.
        holder.itemView.setTag(position);
        holder.bind(getItem(position), endpoint, picasso);
    }

    @Override
    protected boolean applyFilterForItem(CountryDictionary item, String criteria) {
        // An empty or null criteria lets every item through.
        if (TextUtils.isEmpty(criteria)) return true;
        // An item matches when the criteria occurs in its name, id or digits-only dial code,
        // ignoring case; for example "44" matches an item with dial code "44".
        return RxFilter.containsIgnoreCase(item.getName(), criteria) ||
                RxFilter.containsIgnoreCase(item.getId(), criteria) ||
                RxFilter.containsIgnoreCase(item.getDialCode(), criteria);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item's hashCode, so items with equal hash codes share an id.
        return getItem(position).hashCode();
    }

    public void setListener(Listener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onClick(View v) {
        if (listener != null && listener.get() != null) {
            // Views whose tag is not an Integer are ignored.
            if (v.getTag() instanceof Integer) {
                CountryDictionary item = getItem((Integer) v.getTag());
                listener.get().onItemClicked(item);
            }
        }
    }

    interface Listener {
        void onItemClicked(CountryDictionary item);
    }

    protected static class CountryDictionaryHolder extends RecyclerView.ViewHolder {
        public static final String COUNTRY_PICASSO_TAG = "CountryPicassoTag";

        private final AppCompatImageView countryIcon;
        private final TextView countryName;
        private final TextView countryCode;

        private CountryDictionaryHolder(@NonNull View itemView) {
            super(itemView);

            countryIcon = itemView.findViewById(R.id.country_icon);
            countryName = itemView.findViewById(R.id.country_name);
            countryCode = itemView.findViewById(R.id.country_code);
        }

        private void bind(CountryDictionary item, String endpoint, Picasso picasso) {
            countryName.setText(item.getName());
            // For example, dial code "44" is shown as "+44".
            countryCode.setText(String.format("+%1$s", item.getDialCode()));

            // Items whose flag already failed once skip the request and show the fallback icon
            // directly.
            if (item.isIconErrored()) {
                countryIcon.setImageResource(R.drawable.dummy_white_icon);
            } else {
                picasso.load(String.format("%1$s%2$s", endpoint, item.getId()))
                        .tag(COUNTRY_PICASSO_TAG)
                        .error(R.drawable.dummy_white_icon)
                        .placeholder(R.drawable.dummy_white_icon)
                        .into(countryIcon, new Callback() {

                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                // The error mark is stored on the item itself, so it outlives view
                                // recycling, and the next bind of this item takes the fallback
                                // branch instead of retrying.
                                item.setIconErrored(true);
                            }
                        });
            }
        }
    }
}
