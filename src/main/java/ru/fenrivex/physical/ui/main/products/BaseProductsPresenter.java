/*
 * Builds and refreshes the products list: a card section, an optional banner carousel, then
 * accounts, deposits and loans, each under a collapsible header. A long-lived combineLatest stream
 * over the session's product sources fills the list fields and rebuilds the tree whenever any
 * source changes; a separate forced reload runs alongside it and sets a flag that makes the stream
 * skip its rebuilds until the reload ends. Both paths push finished trees into one subject, which
 * the fragment reads through updates(). Header expansion is kept as bits in a stored flags word,
 * and card suspend/resume and loan-repay template lookup run as their own one-shot requests.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankAvailableCurrencyRate;
import ru.fenrivex.physical.api.params.IbankLoanPaymentTypeId;
import ru.fenrivex.physical.documents.specs.AccountIssuePetitionSpec;
import ru.fenrivex.physical.documents.specs.CardIssuePetitionSpec;
import ru.fenrivex.physical.documents.specs.LoanOpeningPetitionSpec;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.banners.BannersListView;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.utils.RateConverter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.Signature;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.banner.responses.BannersResponse;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subjects.PublishSubject;

import spike.i.I;
import spike.utils.expandablelist.ExpandableList;
import spike.utils.expandablelist.TagNode;

import timber.log.Timber;

public class BaseProductsPresenter extends Presenter<BaseProductsFragment>
{
    private final IsFrontApi api;
    private final Session session;
    private final Store store;
    private final IsFrontParams isFrontParams;
    private final Flavor flavor;
    /**
     * Set as a side effect each time getRates combines its two sources; it stays null until then.
     */
    private RateConverter rateConverter;
    private Subscription dataStreamsSub;
    private Subscription forceUpdateSub;
    /**
     * True only while a forced reload is subscribed; the data stream's combiner reads it to drop
     * its own rebuilds.
     */
    private AtomicBoolean forceUpdateFlag = new AtomicBoolean(false);
    /**
     * Both the data stream and the forced reload publish here; a PublishSubject replays nothing,
     * so a tree sent before updates() is subscribed is lost.
     */
    private PublishSubject<ExpandableList> listUpdates = PublishSubject.create();
    /**
     * These four lists and the accounts list are written by the data stream's doOnNext steps and
     * read by createDataset, so that method needs every source to have emitted at least once.
     */
    private List<BannersResponse> banners;
    private List<Account> accounts;
    private List<Deposit> deposits;
    private List<Card> cards;
    private List<Loan> loans;

    @Override
    public void detach()
    {
        // Subscriptions are cancelled before the base detach, so no emission arrives while the
        // view is being released.
        shutdownSubs();
        super.detach();
    }

    private void shutdownSubs()
    {
        if(forceUpdateSub != null && !forceUpdateSub.isUnsubscribed())
        {
            forceUpdateSub.unsubscribe();
            forceUpdateSub = null;
        }
        if(dataStreamsSub != null && !dataStreamsSub.isUnsubscribed())
        {
            dataStreamsSub.unsubscribe();
            dataStreamsSub = null;
        }
    }

    @Inject
    BaseProductsPresenter(IsFrontApi api, Session session, Store store,
            IsFrontParams isFrontParams, Flavor flavor)
    {
        this.api = api;
        this.session = session;
        this.store = store;
        this.isFrontParams = isFrontParams;
        this.flavor = flavor;
    }

    /**
     * Each header's tag is a bit mask within the stored flags word: expanding sets its bits and
     * collapsing clears them. With flags 0b0101 and tag 0b0010, expanding gives 0b0111; with tag
     * 0b0100, collapsing gives 0b0001.
     */
    void saveHeaderState(Products.Header headerItem)
    {
        int flags = store.getProductHeadersFlags(0xffff);
        flags = headerItem.isExpanded()? flags | headerItem.getTag() : flags & ~(headerItem.getTag());
        store.setProductHeadersFlags(flags);
    }

    private void restoreHeaderState(Products.Header headerItem)
    {
        // A header counts as expanded when any of its tag bits is set in the stored word.
        headerItem.setExpanded((store.getProductHeadersFlags(0xffff) & headerItem.getTag()) > 0);
    }

    /**
     * The caller owns the returned subscription. Each tree is logged, then handed to the fragment
     * only if a view is still attached.
     */
    Subscription updates()
    {
        return listUpdates.subscribe(list ->
        {
            Timber.d("%s", list);
            BaseProductsFragment fragment = getView();
            if(fragment != null)
                fragment.onReceiveResult(list);
        });
    }

    /**
     * A new stream is built when none is live, and the force argument is ignored in that case.
     * When a stream is already running, only a forced call does anything, and it starts a reload
     * next to the stream.
     */
    public void loadData(boolean force)
    {
        if(dataStreamsSub != null && !dataStreamsSub.isUnsubscribed())
        {
            if(force)
                forceLoad(force);
        }
        else
            createDataStreamsSub();
    }

    private void createDataStreamsSub()
    {
        // combineLatest emits only after every source has emitted once. onErrorEmpty turns a
        // failed product source into an empty list, so the stream does not end. The doOnNext steps
        // fill the fields that createDataset reads; accounts keep only non-card accounts of type
        // "current", compared ignoring case. A failed getRates is reported and emits null instead.
        dataStreamsSub = Observable.combineLatest(
            session.accounts().streamOrLoad(false).lift(onErrorEmpty()).doOnNext(accs -> this.accounts = I.of(accs).filter(it -> !it.cardAccount && "current".equalsIgnoreCase(it.type)).toList()),
            session.sbpAccounts().streamOrLoad(false).lift(onErrorEmpty()).doOnNext(accs -> {}),
            session.deposits().streamOrLoad(false).lift(onErrorEmpty()).doOnNext(deps -> this.deposits = deps),
            session.cards().streamOrLoad(false).lift(onErrorEmpty()).doOnNext(cards -> this.cards = cards),
            session.loans().streamOrLoad(false).lift(onErrorEmpty()).doOnNext(loans -> this.loans = loans),
            session.productBanners().streamOrLoad(false).lift(onErrorEmpty()).doOnNext(banners -> this.banners = banners),
            getRates().onErrorReturn(e -> { BaseProductsPresenter.reportError(e); return null; }),
            (acc, sbp, dep, cards, loans, banners, rates) ->
            {
                // A null here is removed by the filter below, so a stream change during a forced
                // reload yields no tree and the reload's own tree wins.
                if(forceUpdateFlag.get())
                {
                    Timber.d("Force load is in progress, skip stream update");
                    return null;
                }
                else
                    return createDataset();
            })
            .filter(o -> o != null)
            .compose(toMainThread())
            .subscribe(new PmSub<ExpandableList>()
            {
                @Override
                protected void callOnNext(BaseProductsFragment view, ExpandableList list)
                {
                    listUpdates.onNext(list);
                }
            });
    }

    // Reports an upstream error and emits an empty list in its place
    private <T> Observable.Operator<List<T>, List<T>> onErrorEmpty()
    {
        // Wraps the downstream subscriber so that its completion is still passed on, while an
        // error becomes one empty list.
        return subscriber -> new Subscriber<List<T>>(subscriber)
        {
            @Override
            public void onCompleted()
            {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e)
            {
                BaseProductsPresenter.reportError(e);
                // The upstream has ended by this point, so this empty list stays that source's
                // latest value inside combineLatest.
                subscriber.onNext(Collections.emptyList());
            }

            @Override
            public void onNext(List<T> ts)
            {
                subscriber.onNext(ts);
            }
        };
    }

    private Observable<RateConverter> getRates()
    {
        // Emits a new converter, and stores it in the field, whenever either the customer rates or
        // the available currency-rate parameter emits, once both have emitted at least once.
        return Observable.combineLatest(
            api.getRatesForCustomer(flavor.getCustomerTypeParam(), null, null, false),
            isFrontParams.getOrLoad(IbankAvailableCurrencyRate.class),
            (rates, numCodes) -> rateConverter = new RateConverter(rates, numCodes.value()));
    }

    private void forceLoad(boolean force)
    {
        // A reload already in flight is cancelled first; its unsubscribe clears the flag before
        // the new subscription sets it again.
        if(forceUpdateSub != null && !forceUpdateSub.isUnsubscribed())
            forceUpdateSub.unsubscribe();

        // The loaded values are dropped (the combiner returns null). The tree is built afterwards
        // from the fields that the data stream's doOnNext steps fill.
        forceUpdateSub = Observable.combineLatest(
                session.accounts().load(force),
                session.sbpAccounts().load(force),
                session.deposits().load(force),
                session.cards().load(force),
                session.loans().load(force),
                session.productBanners().load(force),
            (acc, sbp, debits, cards, loans, banners) -> null)
            .doOnSubscribe(() -> forceUpdateFlag.set(true))
            .doOnUnsubscribe(() -> forceUpdateFlag.set(false))
            .map(result -> createDataset())
            .compose(toMainThread())
            .subscribe(new PmSub<ExpandableList>()
            {
                @Override
                protected void callOnNext(BaseProductsFragment view, ExpandableList list)
                {
                    listUpdates.onNext(list);
                }
            });
    }

    /**
     * Returns null when no view is attached, because string resources come from the fragment's
     * context.
     */
    private ExpandableList createDataset()
    {
        BaseProductsFragment fragment = getView();
        if(fragment == null)
            return null;
        Context context = fragment.getContext();

        // For foreign users the tree holds only the card section.
        if(session.isForeignUser())
        {
            ExpandableList rootNode = new ExpandableList();
            Products.Header cardsNode = createCardsNode(context);
            rootNode.insert(cardsNode);
            return rootNode;
        }

        ExpandableList rootNode = new ExpandableList();
        Products.Header cardsNode = createCardsNode(context);
        rootNode.insert(cardsNode);

        if(!banners.isEmpty())
        {
            List<BannersListView.Item> list = new ArrayList<>();
            long tag = 0L;
            for(BannersResponse b : banners)
            {
                if(!TextUtils.isEmpty(b.imageLink))
                    list.add(new BannersListView.Item(b.imageLink.replaceFirst("^http://", "https://"), b.url, b.switchIntervalSeconds == null? 2 : b.switchIntervalSeconds, tag++));
            }
            // The carousel goes right after the cards header and only when at least one banner
            // remained.
            if(!list.isEmpty())
                rootNode.insert(bannerCarouselItem(list));
        }

        Products.Header accountsNode = createAccountsNode(context);
        rootNode.insert(accountsNode);

        Products.Header depositsNode = createDepositsNode(context);
        rootNode.insert(depositsNode);

        Products.Header loansNode = createLoansNode(context);
        rootNode.insert(loansNode);

        return rootNode;
    }

    private Products.Header createMyFinanceNode(Context context)
    {
        Products.Header node = Products.newMyFinanceHeader();
        node.title = context.getString(R.string.products_header_finance);
        MyFinanceView.Data data = new FinanceCalculator().process(context, accounts, cards, deposits, loans, rateConverter);
        Products.MyFinanceItem financeItem = new Products.MyFinanceItem(data);
        node.insert(financeItem);
        restoreHeaderState(node);
        return node;
    }

    private TagNode bannerCarouselItem(List<BannersListView.Item> items)
    {
        return new Products.BannersList(items);
    }

    private Products.Header createCardsNode(Context context)
    {
        Products.Header node;
        TagNode emptyItem;
        node = Products.newCardsHeader();
        node.title = context.getString(R.string.products_header_cards);
        node.image = R.drawable.ic_products_header_card;
        // The saved expansion is restored on every rebuild, so a refresh keeps what the user
        // opened or closed.
        restoreHeaderState(node);
        if(cards.isEmpty())
        {
            String text = context.getString(R.string.products_cards_empty);
            emptyItem = new Products.EmptyItem(text);
            node.insert(emptyItem);
        }
        else
            for(Card card : cards)
            {
                Products.CardItem cardItem = new Products.CardItem(card);
                node.insert(cardItem);
            }
        // The card-issue link is always the last child, after the card rows or after the empty
        // placeholder.
        TagNode linkItem = createCardIssueItem(context);
        node.insert(linkItem);
        return node;
    }

    private Products.Header createAccountsNode(Context context)
    {
        Products.Header node = Products.newAccountsHeader();
        node.title = context.getString(R.string.products_header_accounts);
        node.image = R.drawable.ic_products_header_account;
        restoreHeaderState(node);
        if(accounts.isEmpty())
        {
            String text = context.getString(R.string.products_accounts_empty);
            TagNode emptyItem = new Products.EmptyItem(text);
            node.insert(emptyItem);
        }
        else
            I.of(accounts).map(Products.AccountItem::new).withEach(node::insert);
        TagNode linkItem = createAccountIssueItem(context);
        node.insert(linkItem);
        return node;
    }

    private Products.Header createDepositsNode(Context context)
    {
        Products.Header node = Products.newDepositsHeader();
        node.title = context.getString(R.string.products_header_deposits);
        node.image = R.drawable.ic_products_header_deposit;
        restoreHeaderState(node);
        if(deposits.isEmpty())
        {
            String text = context.getString(R.string.products_deposits_empty);
            TagNode emptyItem = new Products.EmptyItem(text);
            node.insert(emptyItem);
        }
        else
            for(Deposit d : deposits)
            {
                Products.DepositItem depositItem = new Products.DepositItem(d);
                node.insert(depositItem);
            }
        TagNode linkItem = createDepositIssueItem(context);
        node.insert(linkItem);
        return node;
    }

    private Products.Header createLoansNode(Context context)
    {
        Products.Header node = Products.newLoansHeader();
        node.title = context.getString(R.string.products_header_loans);
        node.image = R.drawable.ic_products_header_loan;
        restoreHeaderState(node);
        if(loans.isEmpty())
        {
            String text = context.getString(R.string.products_loans_empty);
            TagNode emptyItem = new Products.EmptyItem(text);
            node.insert(emptyItem);
        }
        else
            for(Loan loan : loans)
            {
                Products.LoanItem loanItem = new Products.LoanItem(loan);
                node.insert(loanItem);
            }
        // The loan info row appears only for non-corporate flavors and sits before the issue link.
        if(!flavor.isCorporate())
            node.insert(new Products.LoanInfoItem());
        TagNode linkItem = createLoanIssueItem(context);
        node.insert(linkItem);
        return node;
    }

    private TagNode createDepositIssueItem(final Context context)
    {
        final LinkView.Data rootData = new LinkView.Data();
        rootData.imageLinkId = R.drawable.ic_add;
        rootData.titleId = R.string.action_open_deposit;
        // Unlike the other issue links, which open a prefilled petition document, this one opens
        // the deposit settings screen.
        rootData.intent = DepositSettingsActivity.getStartIntent(context);
        return new Products.LinkItem(rootData);
    }

    private TagNode createAccountIssueItem(final Context context)
    {
        final LinkView.Data data = new LinkView.Data();
        data.imageLinkId = R.drawable.ic_add;
        data.titleId = R.string.action_account;
        data.intent = DocumentActivity.fromDocument(context, new AccountIssuePetitionSpec().createDocument(null));
        return new Products.LinkItem(data);
    }

    private TagNode createCardIssueItem(final Context context)
    {
        final LinkView.Data data = new LinkView.Data();
        data.imageLinkId = R.drawable.ic_add;
        data.titleId = R.string.action_card;
        data.intent = DocumentActivity.fromDocument(context, new CardIssuePetitionSpec().createDocument(null));
        return new Products.LinkItem(data);
    }

    private TagNode createLoanIssueItem(final Context context)
    {
        final LinkView.Data data = new LinkView.Data();
        data.imageLinkId = R.drawable.ic_add;
        data.titleId = R.string.action_open_loan;
        data.intent = DocumentActivity.fromDocument(context, new LoanOpeningPetitionSpec().createDocument(null));
        return new Products.LinkItem(data);
    }

    Subscription suspendResumeCard(Card card, int position)
    {
        // The requested state is the opposite of the current one: "Open" asks for "suspended", and
        // any other state asks for "open". The comparison is case-sensitive.
        String state = "Open".equals(card.state)? "suspended" : "open";

        return api
            .createCardLockingPetition(card.id, state, null)
            .flatMap(id -> api
                .preSignDocument(id, "card_locking_petition", session.getSignMethod())
                .flatMap(response ->
                {
                    SignDocumentRequest request = new SignDocumentRequest();
                    request.document = new Document(id, "card_locking_petition");
                    request.signature = new Signature(session.getSignMethod(), null);
                    // Poll the signing until the server stops asking for a retry
                    return api.signDocument(request)
                        .delay(3, TimeUnit.SECONDS)
                        .repeat()
                        .takeUntil(r -> !r.retry)
                        .filter(r -> !r.retry)
                        .map(r -> true);
                })
            )
            .compose(toMainThread())
            .doOnNext(any ->
            {
                // The local card state is switched only after signing succeeds, on the main
                // thread, just before the view is told to redraw that position.
                if("Open".equals(card.state))
                    card.state = "Suspended";
                else
                    card.state = "Open";
            })
            .subscribe(new PmSub<Object>()
            {
                @Override
                protected void callOnNext(BaseProductsFragment view, Object o)
                {
                    view.onCardStateUpdate(position);
                }

                @Override
                protected void callOnError(BaseProductsFragment view, Throwable e, String msg)
                {
                    view.onCardStateChangeError(msg, position);
                }
            });
    }

    Subscription loadLoanRepayTemplate()
    {
        return isFrontParams
                .getOrLoad(IbankLoanPaymentTypeId.class)
                .map(IsFrontParam::value)
                .flatMap(id -> {
                    // A missing parameter value ends the chain with an error, so the view gets
                    // onLoanRepayTemplateLoadError rather than a null template id.
                    if(id == null)
                    {
                        class LoanTemplateNotFoundException extends Exception
                        {

                        }
                        return Observable.error(new LoanTemplateNotFoundException());
                    }
                    else
                        return session
                                .templates()
                                .firstOrLoad(false, false)
                                .map(tt -> tt.getTemplateById(id));
                })
                .compose(toMainThread())
                .subscribe(new PmSub<Template>() {

                    @Override
                    protected void callOnNext(BaseProductsFragment view, Template template) {
                        view.onLoanRepayTemplateLoaded(template.id);
                    }

                    @Override
                    protected void callOnError(BaseProductsFragment view, Throwable e, String msg) {
                        view.onLoanRepayTemplateLoadError(msg);
                    }
                });
    }
}
