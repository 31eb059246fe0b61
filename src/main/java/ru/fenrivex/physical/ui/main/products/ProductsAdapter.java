/*
 * Feeds a RecyclerView from an ExpandableList of tagged nodes, using each node's tag as the view
 * type and its hashCode as a stable id. onCreateViewHolder builds a holder for each type and wires
 * click handlers that look the node up again by adapter position at click time and pass its model
 * to the Listener. onBindViewHolder casts node and holder for the same type and calls that
 * holder's bind. Header clicks expand or collapse the header in the dataset and report the
 * inserted or removed rows. As BannersListView's listener, it also drops a banner node once its
 * list reports empty.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.banners.BannersListView;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;

import spike.utils.expandablelist.ExpandableList;
import spike.utils.expandablelist.INode;
import spike.utils.expandablelist.TagNode;

import static ru.fenrivex.physical.ui.main.products.Products.*;

public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BannersListView.Listener {

    /**
     * Row click callbacks; nothing is called while no listener is set, and the card, account,
     * deposit and loan clicks receive the API model, not the node.
     */
    public interface Listener {
        void onHeaderItemClick(Products.Header item);
        void onCardItemClick(Card card);
        void onAccountItemClick(Account account);
        void onDepositItemClick(Deposit deposit);
        void onLoanItemClick(Loan loan);
        void onCardSwitchClick(Card card, int adapterPosition);
        void onLinkItemClick(LinkItem linkItem);
        void onButtonLoanRepayClick();
        void onButtonLoanStatusClick();
        void onButtonLoanCalcClick();
    }

    private final LayoutInflater inflater;

    private final Context context;
    /**
     * Null until setDataset is called; until then getItemCount reports 0.
     */
    private ExpandableList dataset;
    private Listener listener;

    ProductsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Row ids come from getItemId below, which uses node hashCodes.
        setHasStableIds(true);
    }

    public void setDataset(ExpandableList dataset) {
        this.dataset = dataset;
        // Full refresh; expand and collapse use the narrower range notifications instead.
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ExpandableList getDataset() {
        return dataset;
    }

    @Override
    public int getItemViewType(int position) {
        // Every node in the dataset must be a TagNode<Integer>, or this unchecked cast fails.
        TagNode<Integer> node = (TagNode<Integer>) dataset.get(position);
        return node.getTag();
    }

    @Override
    public long getItemId(int position) {
        // For a Header this is its tag, and for BaseItem subclasses it is the model's hashCode, so
        // a rebuilt dataset with equal models keeps its row ids.
        return dataset.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return dataset != null ? dataset.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // header
        if (viewType > 0 && viewType < 0x41) {

            final View view = inflater.inflate(R.layout.item_imagable_header, parent, false);
            final ImagableHeaderViewHolder holder = new ImagableHeaderViewHolder(view);
            view.setOnClickListener(v -> {
                // The position is read at click time because rows shift as headers expand;
                // NO_POSITION means the row no longer has a place in the adapter, so the click is
                // dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                Header item = (Header) dataset.get(position);

                if (item.isExpanded()) {
                    // collapse returns how many child rows it hid directly below the header, so
                    // they are reported as removed from position + 1; expand mirrors this with an
                    // insert. Example: a header at 3 with 2 children removes rows 4 and 5.
                    notifyItemRangeRemoved(position + 1, dataset.collapse(item));
                } else {
                    notifyItemRangeInserted(position + 1, dataset.expand(item));
                }
                // Rebinds the header row itself after its expanded state flips.
                notifyItemChanged(position);

                if (listener != null) {
                    listener.onHeaderItemClick(item);
                }
            });

            return holder;
        }

        switch (viewType) {
            case ITEM_EMPTY: {
                View view = inflater.inflate(R.layout.item_product_empty, parent, false);
                EmptyViewHolder holder = new EmptyViewHolder(view);

                return holder;
            }
            case ITEM_MY_FINANCE: {
                // Built in code rather than inflated; the view sets its own layout params.
                MyFinanceView view = new MyFinanceView(context);
                return new MyFinanceViewHolder(view);
            }
            case ITEM_CARD: {
                final View view = inflater.inflate(R.layout.item_product_card, parent, false);
                final CardViewHolder holder = new CardViewHolder(view);
                view.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    // -1 is the value of RecyclerView.NO_POSITION.
                    if (listener == null || position == -1)
                        return;

                    final CardItem item = (CardItem) dataset.get(position);
                    listener.onCardItemClick(item.model);
                });
                return holder;
            }
            case ITEM_BANNER: {
                BannersListView view = new BannersListView(context);
                // The adapter listens to the banner view so onListEmpty can remove the row.
                view.setListener(this);
                return new BannerViewHolder(view);
            }
            case ITEM_ACCOUNT: {
                final View view = inflater.inflate(R.layout.item_product_account, parent, false);
                final AccountViewHolder holder = new AccountViewHolder(view);
                view.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (listener == null || position == -1)
                        return;

                    final AccountItem item = (AccountItem) dataset.get(position);
                    listener.onAccountItemClick(item.model);
                });
                return holder;
            }
            case ITEM_DEPOSIT: {
                final View view = inflater.inflate(R.layout.item_product_deposit, parent, false);
                final DepositViewHolder holder = new DepositViewHolder(view);
                view.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (listener == null || position == -1)
                        return;

                    final DepositItem item = (DepositItem) dataset.get(position);
                    listener.onDepositItemClick(item.model);
                });
                return holder;
            }
            case ITEM_LOAN: {
                final View view = inflater.inflate(R.layout.item_product_loan, parent, false);
                final LoanViewHolder holder = new LoanViewHolder(view);
                view.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (listener == null || position == -1)
                        return;

                    final LoanItem item = (LoanItem) dataset.get(position);
                    listener.onLoanItemClick(item.model);
                });
                return holder;
            }
            case ITEM_LOAN_INFO: {
                final View view = inflater.inflate(R.layout.item_product_loan_info, parent, false);
                final LoanInfoViewHolder holder = new LoanInfoViewHolder(view);
                // Loan info buttons carry no item data, so their handlers are wired once here and
                // the bind step has nothing to do.
                holder.btnLoanRepay.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onButtonLoanRepayClick();
                    }
                });
                holder.btnLoanStatus.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onButtonLoanStatusClick();
                    }
                });
                holder.btnLoanCalc.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onButtonLoanCalcClick();
                    }
                });
                return holder;
            }
            case ITEM_LINK: {
                final View view = inflater.inflate(R.layout.item_product_link, parent, false);
                final LinkViewHolder holder = new LinkViewHolder(view);
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION)
                            return;
                        LinkItem linkItem = (LinkItem) dataset.get(position);
                        listener.onLinkItemClick(linkItem);
                    }
                });
                return holder;
            }
            // A tag outside the header range with no case here fails at once, when the row is
            // created.
            default: throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same tag that chose the holder at creation, so the casts below match the holder
        // built for it.
        int viewType = getItemViewType(position);

        // header
        if (viewType > 0 && viewType < 0x41) {
            // Headers only need title and image set here; the expanded state is read from the node
            // on click.
            Header item = (Header) dataset.get(position);
            final ImagableHeaderViewHolder h = (ImagableHeaderViewHolder) holder;
            h.setTitle(item.title);
            h.setImage(item.image);
            return;
        }

        switch (viewType) {
            case ITEM_EMPTY: {
                final EmptyItem item = (EmptyItem) dataset.get(position);
                final EmptyViewHolder h = (EmptyViewHolder) holder;
                h.bind(item);

                break;
            }
            case ITEM_MY_FINANCE: {
                final MyFinanceItem item = (MyFinanceItem) dataset.get(position);
                final MyFinanceViewHolder h = (MyFinanceViewHolder) holder;
                // MyFinanceView skips the redraw when this Data object was already applied.
                h.bind(item);

                break;
            }
            case ITEM_BANNER: {
                BannersList list = (BannersList) dataset.get(position);

                BannerViewHolder b = (BannerViewHolder) holder;
                b.bind(list, position);

                break;
            }
            case ITEM_CARD: {
                final CardItem item = (CardItem) dataset.get(position);
                final CardViewHolder h = (CardViewHolder) holder;
                h.bind(item);

                break;
            }
            case ITEM_ACCOUNT: {
                final AccountItem item = (AccountItem) dataset.get(position);
                final AccountViewHolder h = (AccountViewHolder) holder;
                h.bind(item);

                break;
            }
            case ITEM_DEPOSIT: {
                final DepositItem item = (DepositItem) dataset.get(position);
                final DepositViewHolder h = (DepositViewHolder) holder;
                h.bind(item);

                break;
            }
            case ITEM_LOAN: {
                final LoanItem item = (LoanItem) dataset.get(position);
                final LoanViewHolder h = (LoanViewHolder) holder;
                h.bind(item);
                break;
            }
            case ITEM_LOAN_INFO:
                break;

            case ITEM_LINK: {
                final LinkItem linkItem = (LinkItem) dataset.get(position);
                final LinkViewHolder h = (LinkViewHolder) holder;
                h.bind(linkItem);
                break;
            }
            default: throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    @Override
    public void onListEmpty(int adapterPosition) {
        // The node is removed only if it is still a banner list, so a position that now points at
        // another row changes nothing.
        INode item = dataset.get(adapterPosition);
        if (item instanceof Products.BannersList) {
            dataset.delete(item);
            // A single-row removal rather than a full refresh, so the rows around it keep their
            // views.
            notifyItemRemoved(adapterPosition);
        }
    }
}
