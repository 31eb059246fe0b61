/*
 * Loads a card's statement for a date range and turns it into list rows, and saves a statement
 * transaction as a payment template. loadStatement makes sure the MCC groups are cached, fetching
 * them only while mccGroups is null, then requests the statement. It builds one list: a leading
 * date selector, then each day's header followed by that day's transactions. The work runs on the
 * IO scheduler and the list goes to the attached CardStatementTab on the main thread. saveTemplate
 * first obtains the customer template data for its default group id, then posts the request.
 * mccGroups is shared between loads, and the static calendar and parser are shared under one lock.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.http.TemplateFromCardAccountStatementRequest;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.MccGroup;
import ru.cytanex.api.model.Transaction;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.exceptions.Exceptions;

import spike.i.I;

public class CardStatementPresenter extends Presenter<CardStatementTab> {

    /**
     * Shared by every instance and touched only inside the DATE_FORMAT_TX lock in getDay, because
     * neither Calendar nor SimpleDateFormat is thread-safe.
     */
    private static final Calendar CALENDAR = Calendar.getInstance();
    /**
     * Parses server timestamps whose zone is a numeric offset such as +0300, which the Z pattern
     * letter expects.
     */
    private static final DateFormat DATE_FORMAT_TX =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

    private final IsFrontApi api;
    private final Session session;
    private final Flavor flavor;

    /**
     * MCC groups keyed by group id, filled by the first load and reused by later ones; volatile so
     * a map written on an IO thread is seen by the next load.
     */
    private volatile Map<String, MccGroup> mccGroups;

    @Inject
    public CardStatementPresenter(IsFrontApi api, Session session, Flavor flavor) {
        this.api = api;
        this.session = session;
        this.flavor = flavor;
    }

    Subscription loadStatement(final Card card, Date start, Date end) {
        // Emits one dummy value when groups are already cached and completes empty otherwise, so
        // the switchIfEmpty below fetches groups only while the cache is null.
        return Observable.<Object>create(e -> {
            if (mccGroups != null) {
                e.onNext(1);
            }
            e.onCompleted();
        }, Emitter.BackpressureMode.NONE)
            .switchIfEmpty(api.mccGroups().doOnNext(list -> {
                // The fetched list becomes the id-keyed cache, and the emitted list then triggers
                // the statement request just as the dummy value does.
                mccGroups = I.of(list).toMap(g -> g.id);
            }))
            .flatMap(ignored -> {
                // Both range ends go through Format.toServerDate before the request; the card is
                // identified by its pan and validThru.
                return api.cardStatement(card.pan, card.validThru, 50, Format.toServerDate(start), Format.toServerDate(end));
            })
            .map(list -> {
                final List<ITransactionItem> items = new ArrayList<>(list.size() + 8);
                // вводим заголовок, приводим порядок элементов, мапим транзакции в елементы
                final DateSelectorItem dateSelectorItem = new DateSelectorItem(start, end);
                items.add(dateSelectorItem);
                // LinkedHashMap keeps days in the order their first transaction arrives. A day
                // seen again joins its earlier group: transactions dated day A, day B, day A give
                // [header A, tx1, tx3] then [header B, tx2].
                final Map<Date, List<ITransactionItem>> datedItems = new LinkedHashMap<>(list.size());
                for (Transaction tx : list) {
                    final Date date = getDay(tx.txTime);
                    List<ITransactionItem> itms = datedItems.get(date);
                    if (itms == null) {
                        itms = new ArrayList<>(8);
                        datedItems.put(date, itms);
                        itms.add(new DateHeaderItem(date));
                    }
                    final CardTransactionItem item = new CardTransactionItem(tx, flavor.isCorporate());
                    // Group name and icon are filled only when the transaction has an MCC whose
                    // groupId is cached; otherwise both stay null and the row adapter falls back
                    // to its default icon.
                    if (tx.mcc != null && mccGroups.containsKey(tx.mcc.groupId)) {
                        final MccGroup mccGroup = mccGroups.get(tx.mcc.groupId);
                        item.group = mccGroup.nameRus;
                        item.iconUrl = mccGroup.imageUrl;
                    }
                    itms.add(item);
                }
                // Flattening in map order puts each header directly above its own transactions,
                // after the date selector added first.
                for (Map.Entry<Date, List<ITransactionItem>> entry : datedItems.entrySet()) {
                    items.addAll(entry.getValue());
                }
                return items;
            })
            .compose(this.<List<ITransactionItem>>withIo())
            .compose(toMainThread())
            .subscribe(new PmSub<List<ITransactionItem>>() {
                @Override
                protected void callOnNext(CardStatementTab view, List<ITransactionItem> items) {
                    view.onReceiveResult(items);
                }
            });
    }

    private Observable<List<Transaction>> loadTransactions(final Card card, Date start, Date end) {
        return Observable.<Object>create(id -> {
            try {
                if (mccGroups != null) {
                    id.onNext(1);
                }
                id.onCompleted();
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                id.onError(e);
            }
        })
            .switchIfEmpty(api.mccGroups().doOnNext(list -> {
                mccGroups = I.of(list).toMap(g -> g.id);
            }))
            .switchMap(ignored -> {
                return api.cardStatement(card.pan, card.validThru, 50, Format.toServerDate(start), Format.toServerDate(end));
            });
    }

    /**
     * Truncates a server timestamp to local midnight, which is the grouping key, so a 14:35 and a
     * 09:10 transaction on the same day share one header. An unparseable string returns new
     * Date(0), so all such transactions fall into one shared group.
     */
    private Date getDay(String dateString) {
        // One lock guards both the shared parser and the shared CALENDAR, which getDay mutates and
        // then reads back.
        synchronized (DATE_FORMAT_TX) {
        try {
            final Date date = DATE_FORMAT_TX.parse(dateString);
            CALENDAR.setTime(date);
            CALENDAR.set(Calendar.HOUR_OF_DAY, 0);
            CALENDAR.set(Calendar.MINUTE, 0);
            CALENDAR.set(Calendar.SECOND, 0);
            CALENDAR.set(Calendar.MILLISECOND, 0);
            return CALENDAR.getTime();
        } catch (ParseException e) {
            return new Date(0);
        }
        }
    }

    /**
     * The template request needs the default group id from the customer's template data, so that
     * data is fetched first and the request is sent from flatMap. A transaction number alone
     * identifies the source when present. Otherwise the request carries the absolute amount, the
     * source card, and either the phone number or the destination card.
     */
    Subscription saveTemplate(final Card card, final CardTransactionItem item, final String name) {
        return session.customerTemplates().firstOrLoad(false, false)
            .flatMap(ctd -> {
                final Transaction tx = item.getModel();
                final TemplateFromCardAccountStatementRequest model = new TemplateFromCardAccountStatementRequest();
                model.name = name;
                if (!TextUtils.isEmpty(tx.tranNum)) {
                    model.tranNum = tx.tranNum;
                } else {
                    // Math.abs turns the negative amount of an outgoing transaction into a
                    // positive sum. The parse cannot fail for rows that show the save button,
                    // because CardTransactionItem allows saving only after the amount parsed to a
                    // value below zero.
                    model.amount = Math.abs(Double.parseDouble(tx.amount));
                    model.sourcePan = card.pan;
                    if (!TextUtils.isEmpty(tx.phoneNumber)) {
                        model.phoneNumberTo = tx.phoneNumber;
                    } else {
                        model.destinationPan = tx.destinationPan;
                    }
                }
                model.templateGroupId = ctd.getDefaultTemplateGroupId();
                return api.templateFromCardAccountStatement(model);
            })
            .compose(this.<SuccessResponse>withIo())
            .compose(this.toMainThread())
            .subscribe(new PmSub<SuccessResponse>() {
                @Override
                protected void callOnNext(CardStatementTab view, SuccessResponse o) {
                    // Asks the session to refresh the customer templates so the new one appears,
                    // then lets the view close its progress dialog.
                    session.customerTemplates().requestUpdate(true);
                    view.onSaveTemplateCompleted();
                }

                @Override
                protected void callOnError(CardStatementTab view, Throwable e, String errorMessage) {
                    view.onSaveTemplateError(errorMessage);
                }
            });
    }
}
