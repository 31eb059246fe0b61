/*
 * Stores invoice photo records in one SQLite table and exposes insert, per-customer listing,
 * deletion and an image reference check as RxJava Observables. Each Observable does its database
 * work only when subscribed, and on the scheduler given to the constructor. A null scheduler
 * leaves the work on the subscribing thread. Each operation reports its result through onNext
 * followed by onCompleted. Non-fatal exceptions go to onError while the subscriber is still
 * subscribed.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.exceptions.Exceptions;

public class PhotodeskDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "photodesk.db";
    /**
     * Raising this version makes onUpgrade drop and recreate the table, which discards every
     * stored row.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_PHOTODESK = "photodesk";

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_CUSTOMER_ID = "customer_id";
    private static final String COLUMN_ACCOUNT = "account";
    private static final String COLUMN_COMMENT = "comment";
    private static final String COLUMN_IMAGE = "image";

    /**
     * AUTOINCREMENT ids only grow, so ordering by id descending lists the newest rows first. The
     * declared type LONG gets NUMERIC affinity under SQLite rules, which still stores whole
     * numbers as integers. The image column holds the uri as text.
     */
    private static final String SQL_CREATE_PHOTODESK_TABLE =
        "CREATE TABLE IF NOT EXISTS " + TABLE_PHOTODESK + "(" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_CUSTOMER_ID + " LONG, " +
            COLUMN_ACCOUNT + " TEXT, " +
            COLUMN_COMMENT + " TEXT, " +
            COLUMN_IMAGE + " TEXT)";

    private final Scheduler scheduler;

    public PhotodeskDbHelper(Context context, Scheduler scheduler) {
        super(context, DB_NAME, null, DB_VERSION);
        this.scheduler = scheduler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this on the first open, and onUpgrade reuses it after dropping
        // the table.
        db.execSQL(SQL_CREATE_PHOTODESK_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An equal or lower version leaves the table untouched here.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PHOTODESK);
            onCreate(db);
        }
    }

    public Observable<Boolean> insertInvoicePhoto(final InvoicePhotoModel invoicePhoto) {
        // Nothing is written until subscription, and each subscription inserts another row.
        return Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            final SQLiteDatabase db = getWritableDatabase();
            try {
                final ContentValues cv = new ContentValues();
                cv.put(COLUMN_CUSTOMER_ID, invoicePhoto.customerId);
                cv.put(COLUMN_ACCOUNT, invoicePhoto.account);
                cv.put(COLUMN_COMMENT, invoicePhoto.comment);
                // A null imageUri throws here. The exception is caught below and delivered through
                // onError.
                cv.put(COLUMN_IMAGE, invoicePhoto.imageUri.toString());

                // True is emitted once db.insert has returned.
                db.insert(TABLE_PHOTODESK, null, cv);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // throwIfFatal rethrows errors that RxJava treats as fatal instead of passing them
                // to onError.
                Exceptions.throwIfFatal(e);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        }).compose(withScheduler());
    }

    public Observable<List<InvoicePhotoModel>> getInvoicePhotos(final long customerId) {
        return Observable.create((Observable.OnSubscribe<List<InvoicePhotoModel>>) subscriber -> {
            final SQLiteDatabase db = getReadableDatabase();
            try {
                final List<InvoicePhotoModel> photos = new ArrayList<>();
                // customerId is a long, so concatenation puts a plain number in the WHERE clause.
                // Rows come back newest first.
                final String sql = "SELECT * FROM " + TABLE_PHOTODESK +
                    " WHERE " + COLUMN_CUSTOMER_ID + "=" + customerId +
                    " ORDER BY " + COLUMN_ID + " DESC";
                final Cursor cursor = db.rawQuery(sql, null);
                try {
                    // If the subscriber has already left, this returns without emitting anything,
                    // and the finally block still closes the cursor.
                    if (subscriber.isUnsubscribed()) return;

                    // moveToFirst is false on an empty result, so an empty list is emitted.
                    if (cursor.moveToFirst()) {
                        do {
                            final InvoicePhotoModel photo = parsePhotoModel(cursor);
                            photos.add(photo);
                        } while (cursor.moveToNext());
                    }
                } finally {
                    cursor.close();
                }

                subscriber.onNext(photos);
                subscriber.onCompleted();
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        }).compose(withScheduler());
    }

    public Observable<Integer> deletePhoto(final int id, final long customerId) {
        return Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            final SQLiteDatabase db = getWritableDatabase();
            try {
                // Both conditions must match, so an id that belongs to another customer deletes
                // nothing and emits 0.
                final String whereClause = COLUMN_ID + "=" + id +
                        " AND " + COLUMN_CUSTOMER_ID + "=" + customerId;
                // Emits the count of deleted rows, which is 0 or 1 since id is the primary key.
                final int rows = db.delete(TABLE_PHOTODESK, whereClause, null);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(rows);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        }).compose(withScheduler());
    }

    /**
     * Emits true only when exactly one row references the uri. With one row the result is true,
     * and with zero or two rows it is false. Uris are compared as exact strings.
     */
    public Observable<Boolean> canDeleteImage(Uri uri) {
        return Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            final SQLiteDatabase db = getReadableDatabase();
            try {
                final String sql = "SELECT * FROM " + TABLE_PHOTODESK +
                    " WHERE " + COLUMN_IMAGE + "=?";

                // The uri is passed as a bound argument, so its characters are never read as SQL.
                final Cursor cursor = db.rawQuery(sql, new String[]{ uri.toString() });
                final boolean ok = (cursor.getCount() == 1);
                cursor.close();
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(ok);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        }).compose(withScheduler());
    }

    /**
     * Expects a cursor positioned on a row. Columns are looked up by name, so their order in
     * SELECT * does not matter.
     */
    private static InvoicePhotoModel parsePhotoModel(Cursor c) {
        final InvoicePhotoModel m = new InvoicePhotoModel();
        final int colId = c.getColumnIndex(COLUMN_ID);
        final int colCustomerId = c.getColumnIndex(COLUMN_CUSTOMER_ID);
        final int colAccount = c.getColumnIndex(COLUMN_ACCOUNT);
        final int colComment = c.getColumnIndex(COLUMN_COMMENT);
        final int colImage = c.getColumnIndex(COLUMN_IMAGE);

        m.id = c.getInt(colId);
        m.customerId = c.getLong(colCustomerId);
        m.account = c.getString(colAccount);
        m.comment = c.getString(colComment);
        // Uri.parse rebuilds the uri from the text that insertInvoicePhoto stored with toString.
        m.imageUri = Uri.parse(c.getString(colImage));
        return m;
    }

    /**
     * Every operation applies this. subscribeOn moves the subscribe call, and with it the database
     * work, onto the scheduler.
     */
    private <T> Observable.Transformer<T, T> withScheduler() {
        return obj -> {
            if (scheduler != null) {
                return obj.subscribeOn(scheduler);
            } else {
                return obj;
            }
        };
    }
}
