/*
 * Reads and deletes the current customer's invoice photos through the database helper and reports
 * results to the history activity through PmSub callbacks. loadData keeps the last list in
 * `dataset`, and deleteAll walks that list, so it acts only on what was last loaded and does
 * nothing before the first load. A single delete runs as deleteRequest, then the activity's
 * answer, then deleteItem. delete removes the file and then the database row on the IO scheduler,
 * and reports the row count on the main thread.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk.history;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.payments.photodesk.InvoicePhotoModel;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskDbHelper;
import ru.fenrivex.physical.utils.Store;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PhotodeskHistoryActivityPresenter extends Presenter<PhotodeskHistoryActivity> {

    private final Session            session;
    private final Store              store;
    private final PhotodeskDbHelper  dbHelper;
    /**
     * Last list from loadData; it is null until the first load delivers.
     */
    private List<InvoicePhotoModel>  dataset;

    @Inject
    PhotodeskHistoryActivityPresenter(final Session session, final Store store, final PhotodeskDbHelper dbHelper) {
        this.session = session;
        this.store = store;
        this.dbHelper = dbHelper;
    }

    /**
     * The query is keyed by the current customer id. withIo and toMainThread move the database
     * work off the main thread and bring the callback back to it.
     */
    Subscription loadData() {
        return dbHelper.getInvoicePhotos(getCurrentCustomerId())
            .compose(this.<List<InvoicePhotoModel>>withIo())
            .compose(this.<List<InvoicePhotoModel>>toMainThread())
            .subscribe(new PmSub<List<InvoicePhotoModel>>() {
                @Override
                protected void callOnNext(final PhotodeskHistoryActivity host, final List<InvoicePhotoModel> list) {
                    dataset = list;
                    host.onDataLoaded(list);
                }
            });
    }

    Subscription deleteRequest(final InvoicePhotoModel model) {
        // Only the result is moved to the main thread; no withIo is applied to this check.
        return dbHelper.canDeleteImage(model.imageUri)
            .compose(this.<Boolean>toMainThread())
            .subscribe(new PmSub<Boolean>() {
                @Override
                protected void callOnNext(final PhotodeskHistoryActivity host, final Boolean result) {
                    host.onDeleteGrant(model, result);
                }

                @Override
                protected void callOnError(final PhotodeskHistoryActivity host, final Throwable e, final String message) {
                    host.onDeleteError(message);
                }
            });
    }

    Subscription deleteItem(final InvoicePhotoModel model, final boolean deleteFile) {
        // Файл фото удаляется только если это разрешено; запись в базе удаляется всегда
        File imageFile = null;
        if (deleteFile) {
            final InvoicePhotoModel modelExtra = model;
            // The path joins the photodesk directory, a slash, and the URI's last segment; a URI
            // ending in a.jpg gives that directory path followed by /a.jpg.
            final String filepath = store.getPhotodeskDir().getPath() + "/" + modelExtra.imageUri.getLastPathSegment();
            imageFile = new File(filepath);
        }
        // A null imageFile makes delete skip the file step.
        return delete(imageFile, dbHelper.deletePhoto(model.id, model.customerId));
    }

    Subscription deleteAll() {
        // The composite groups one subscription per photo so the activity can hold them as one. It
        // stays empty when nothing was loaded yet.
        final CompositeSubscription subscription = new CompositeSubscription();
        if (dataset != null) {
            for (final InvoicePhotoModel model : dataset) {
                // Always passes true, so delete-all skips the canDeleteImage check that a single
                // delete makes.
                subscription.add(deleteItem(model, true));
            }
        }
        return subscription;
    }

    private Subscription delete(final File file, final Observable<Integer> delete) {
        // The file delete runs inside fromCallable, on the IO scheduler. flatMap ignores its
        // boolean, so the row delete runs even when the file is absent or was not removed.
        return Observable.fromCallable(() -> file != null && file.delete())
            .flatMap(deleted -> delete)
            .compose(this.<Integer>withIo())
            .compose(this.<Integer>toMainThread())
            .subscribe(new PmSub<Integer>() {
                @Override
                protected void callOnNext(final PhotodeskHistoryActivity host, final Integer result) {
                    // result is the count that deletePhoto emits.
                    host.onDeleteSuccess(result);
                }

                @Override
                protected void callOnError(final PhotodeskHistoryActivity host, final Throwable e, final String message) {
                    host.onDeleteError(message);
                }
            });
    }

    /**
     * The customer id is read from the session on each call, not cached.
     */
    private long getCurrentCustomerId() {
        return session.getCurrentCustomer().id;
    }

}
