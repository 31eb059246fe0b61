/*
 * Shows a flat list of NewsModelView entries in which entries with a null id render as header rows
 * and the rest as clickable news rows. Clicks go to a single Listener with the unwrapped News and
 * the row position. The host later calls markRead or setAllRead to set viewed flags and refresh
 * the affected rows, so ItemViewHolder restyles their titles.
 */
package ru.fenrivex.physical.ui.ntfs.list.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;
import ru.fenrivex.physical.ui.ntfs.list.news.models.NewsModelView;
import ru.cytanex.api.model.News;

import spike.i.I;

class NewsListTabAdapter extends AbstractListAdapter<RecyclerView.ViewHolder, NewsModelView>
{
    /**
     * View type codes chosen by getItemViewTypeForPosition; holder creation and binding test only
     * for TYPE_HEADER, so any other value is handled as an item.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;

    private Listener listener;

    NewsListTabAdapter(Context context)
    {
        super(context);
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createHolderForType(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = getLayoutInflater();
        if (viewType == TYPE_HEADER)
        {
            View itemView = inflater.inflate(R.layout.item_history_header, parent, false);
            return new HeaderViewHolder(itemView);
        }

        final View itemView = inflater.inflate(R.layout.item_news, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(itemView);
        // The listener is read at click time, so setListener may be called after holders exist;
        // the adapter position is read again because the row may have moved or been removed since
        // binding.
        itemView.setOnClickListener(v ->
        {
            if (listener != null)
            {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                {
                    NewsModelView model = dataset.get(position);
                    News news = model.getModelItem();
                    listener.onItemClick(news, position);
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolderForType(RecyclerView.ViewHolder holder, int position, int typeView)
    {
        if (typeView == TYPE_HEADER)
        {
            ((HeaderViewHolder) holder).bind(dataset.get(position));
        }
        else
        {
            ((ItemViewHolder) holder).bind(dataset.get(position));
        }
    }

    @Override
    protected int getItemViewTypeForPosition(int position)
    {
        // The id alone decides the type: a model with a null id is a header row, any other is an
        // item.
        return dataset.get(position).getId() != null ? TYPE_ITEM : TYPE_HEADER;
    }

    @Override
    protected long getItemId(NewsModelView model)
    {
        // Stable ids come from the model's hashCode, so they follow whatever equality the model
        // defines.
        return model.hashCode();
    }

    public interface Listener
    {
        void onItemClick(News news, int position);
    }

    public void markRead(long id, int position)
    {
        if(dataset == null) return;

        NewsModelView foundModel;

        // Fast path: use the remembered position when it is in range and holds a model with the
        // wanted id; for example id 42 found at position 3 is marked without a scan.
        if(position < dataset.size() && dataset.get(position).getId() != null && dataset.get(position).getId() == id)
            foundModel = dataset.get(position);
        else
        {
            // Otherwise the model is looked up by a non-null, equal id; a null result leaves
            // everything untouched, and the real position is recovered with indexOf.
            foundModel = I.of(dataset).first(m -> m.getId() != null && m.getId().equals(id));
            if (foundModel == null)
                return;
            position = dataset.indexOf(foundModel);
        }

        foundModel.setViewed(true);
        notifyItemChanged(position);
    }

    public void setAllRead()
    {
        if(dataset == null) return;

        for(int i = 0; i < dataset.size(); i++)
        {
            // Header rows have no id, so only items are flagged, though the whole range is
            // refreshed.
            if(dataset.get(i).getId() != null)
                dataset.get(i).setViewed(true);
        }

        notifyItemRangeChanged(0, dataset.size());
    }
}
