/*
 * Stores push notification messages in a local SQLite table and offers reads and writes as RxJava
 * Observables. Each operation is deferred: its SQL runs only when the returned Observable is
 * subscribed. It runs on the scheduler given to the constructor, or on the subscribing thread when
 * that scheduler is null. Every write also pushes a number into the shared updates subject, so
 * observers of updates() can refresh after inserts, deletes, read-state changes or wipes. Lookups,
 * updates and deletes match rows on the message_id column, while the autoincrement id column only
 * numbers rows locally.
 */
package ru.fenrivex.physical.ui.ntfs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import ru.weldavel.push.Message;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import timber.log.Timber;

/**
 * Data manipulation subsystem.
 */
public class NotificationsDbHelper extends SQLiteOpenHelper {

    /**
     * Raising DB_VERSION makes onUpgrade drop and recreate the messages table, which discards
     * every stored message.
     */
    public static final String DB_NAME = "notifications.db";
    public static final int DB_VERSION = 4;

    public static final String TABLE_MESSAGES = "messages";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_MESSAGE_ID = "message_id";
    public static final String COLUMN_MESSAGE_NUMBER = "message_number";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_TIMEOUT = "timeout";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_MESSAGE_BODY = "message_body";
    public static final String COLUMN_LAYOUT = "layout";
    public static final String COLUMN_TICKER_TEXT = "ticker_text";
    public static final String COLUMN_UNREAD = "unread";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_UUID = "uuid";
    // Database creation SQL statement
    public static final String SQL_CREATE_TABLE_NOTIFICATIONS = "CREATE TABLE IF NOT EXISTS "
        + TABLE_MESSAGES + "("
        + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
        + COLUMN_MESSAGE_ID + " INTEGER, "
        + COLUMN_MESSAGE_NUMBER + " INTEGER, "
        + COLUMN_TIME + " TEXT, "
        + COLUMN_CODE + " TEXT, "
        + COLUMN_TIMEOUT + " TEXT, "
        + COLUMN_TITLE + " TEXT, "
        + COLUMN_MESSAGE_BODY + " TEXT, "
        + COLUMN_LAYOUT + " TEXT, "
        + COLUMN_TICKER_TEXT + " TEXT, "
        + COLUMN_UNREAD + " INTEGER, "
        + COLUMN_TYPE + " TEXT, "
        + COLUMN_UUID + " TEXT"
        + ")";
    /**
     * One subject is shared by all operations. It is serialized because writes running on
     * different scheduler threads may call onNext at the same time. A PublishSubject replays
     * nothing, so a subscriber sees only changes made after it subscribes. Inserts and updates
     * emit 1, deleteMessage emits -1, and wipeMessages emits the number of rows removed, for
     * example 5 after clearing five messages.
     */
    private final Subject<Integer, Integer> updates = PublishSubject.<Integer>create().toSerialized();
    /**
     * May be null; withScheduler then leaves each operation on the thread that subscribes.
     */
    private final Scheduler scheduler;

    public NotificationsDbHelper(Context context, Scheduler scheduler) {
        super(context, DB_NAME, null, DB_VERSION);
        this.scheduler = scheduler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this again right after dropping the table.
        db.execSQL(SQL_CREATE_TABLE_NOTIFICATIONS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version rise, for example 3 to 4, drops the table with all its messages and
        // recreates it empty; no columns are migrated.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
            onCreate(db);
        }
    }

    public Observable<Boolean> insertMessage(Message message, boolean isUnread) {
        return Observable.create((Subscriber<? super Boolean> subscriber) -> {
            boolean success;
            SQLiteDatabase db = getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put(COLUMN_MESSAGE_ID, message.messageId);
                values.put(COLUMN_MESSAGE_NUMBER, message.messageNumber);
                values.put(COLUMN_TIME, message.time);
                values.put(COLUMN_CODE, message.code);
                values.put(COLUMN_TIMEOUT, message.timeout);
                values.put(COLUMN_TITLE, message.title);
                values.put(COLUMN_MESSAGE_BODY, message.msgHtml);
                values.put(COLUMN_LAYOUT, message.layout);
                values.put(COLUMN_TICKER_TEXT, message.tickerText);
                // The unread flag is stored as the integer 1 or 0; parseMessage reads it back as
                // true only for an exact 1.
                values.put(COLUMN_UNREAD, isUnread ? 1 : 0);
                values.put(COLUMN_TYPE, message.type);
                values.put(COLUMN_UUID, message.uuid);

                Timber.d("insertMessage: %d -> %b", message.messageId, isUnread);

                // The row id returned by insert is not checked, so success is true whenever no
                // exception is thrown. The table has no unique constraint, so inserting the same
                // message id twice stores two rows.
                db.insert(TABLE_MESSAGES, null, values);
                success = true;
                // updates fires before the subscriber receives its result, and it fires even if
                // the subscriber has already unsubscribed.
                updates.onNext(1);

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(success);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // throwIfFatal rethrows fatal errors, such as virtual machine errors, instead of
                // sending them to onError.
                Exceptions.throwIfFatal(e);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        }).compose(withScheduler());
    }

    public Observable<Boolean> deleteMessage(long messageId) {
        return Observable.create((Subscriber<? super Boolean> subscriber) -> {
            boolean success;
            SQLiteDatabase db = getWritableDatabase();
            try {
                // Removes every row with this message id, including duplicates. A delete that
                // matches nothing still reports success.
                db.delete(TABLE_MESSAGES, COLUMN_MESSAGE_ID + "=" + messageId, null);
                success = true;
                // Emits -1 regardless of how many rows were actually deleted, whether zero or
                // several.
                updates.onNext(-1);

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(success);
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

    public Observable<Boolean> updateMessage(long messageId, boolean isUnread) {
        return Observable.create((Subscriber<? super Boolean> subscriber) -> {
            boolean success;
            SQLiteDatabase db = getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put(COLUMN_UNREAD, isUnread ? 1 : 0);
                // Changes the flag on every row with this message id. updates still emits 1 when
                // no row matched.
                db.update(TABLE_MESSAGES, values, COLUMN_MESSAGE_ID + "=" + messageId, null);
                success = true;
                updates.onNext(1);

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(success);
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

    public Observable<NotificationMessage> getMessage(long messageId) {
        return Observable.create((Subscriber<? super NotificationMessage> subscriber) -> {
            SQLiteDatabase db = getReadableDatabase();

            NotificationMessage message = null;
            try {
                // The id is inserted as a number directly into the SQL text, so a value such as 42
                // gives WHERE message_id=42.
                String select = "SELECT * FROM " + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID + "=" + messageId;

                Cursor cursor = db.rawQuery(select, null);

                try {
                    // If the subscriber has left, nothing is parsed, but the finally block still
                    // closes the cursor.
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    // Only the first matching row is read; any duplicates are ignored.
                    if (cursor.moveToNext()) {
                        message = parseMessage(cursor);
                    }
                } finally {
                    cursor.close();
                }

                if (message != null) {
                    subscriber.onNext(message);
                    subscriber.onCompleted();
                } else {
                    // A missing row becomes an IllegalArgumentException through onError. For
                    // example, getMessage(42) after deleteMessage(42) fails instead of completing
                    // empty.
                    subscriber.onError(new IllegalArgumentException());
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
     * Reads all stored messages as a single list.
     */
    public Observable<List<NotificationMessage>> getMessages() {
        return Observable.create((Subscriber<? super List<NotificationMessage>> subscriber) -> {
            SQLiteDatabase db = getReadableDatabase();

            List<NotificationMessage> messages = new ArrayList<>();
            try {
                NotificationMessage message;
                // Sorts by server message id, highest first: ids 7, 12 and 9 come back as 12, 9,
                // 7.
                String select = "SELECT * FROM " + TABLE_MESSAGES + " ORDER BY " + COLUMN_MESSAGE_ID + " DESC";

                Cursor cursor = db.rawQuery(select, null);

                try {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    // On an empty table moveToFirst returns false, and the method emits an empty
                    // list rather than an error.
                    if (cursor.moveToFirst()) {
                        do {
                            message = parseMessage(cursor);
                            Timber.d("getMessages: %d -> %b", message.messageId, message.unread);
                            messages.add(message);
                        } while (cursor.moveToNext());
                    }
                } finally {
                    cursor.close();
                }

                // Emits exactly one list and then completes.
                subscriber.onNext(messages);
                subscriber.onCompleted();
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        })
            .compose(withScheduler());
    }

    public Observable<Boolean> wipeMessages() {
        return Observable.create((Subscriber<? super Boolean> subscriber) -> {
            boolean success;
            SQLiteDatabase db = getWritableDatabase();
            try {
                // A null where clause deletes every row, and delete returns how many rows were
                // removed.
                int deletedRows = db.delete(TABLE_MESSAGES, null, null);
                success = true;
                updates.onNext(deletedRows);

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(success);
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
     * Stays live for the helper's lifetime: it has no initial value and is never completed by this
     * class.
     */
    public Observable<Integer> updates() {
        return updates;
    }

    /**
     * Reverses insertMessage's mapping: message_body goes back to msgHtml, and the unread integer
     * becomes a boolean. Column indexes are looked up by name, which suits the SELECT * queries
     * above.
     */
    private static NotificationMessage parseMessage(Cursor cursor) {
        NotificationMessage message = new NotificationMessage();

        int idIndex = cursor.getColumnIndex(COLUMN_ID);
        int messageIdIndex = cursor.getColumnIndex(COLUMN_MESSAGE_ID);
        int messageNumberIndex = cursor.getColumnIndex(COLUMN_MESSAGE_NUMBER);
        int timeIndex = cursor.getColumnIndex(COLUMN_TIME);
        int codeIndex = cursor.getColumnIndex(COLUMN_CODE);
        int timeoutIndex = cursor.getColumnIndex(COLUMN_TIMEOUT);
        int titleIndex = cursor.getColumnIndex(COLUMN_TITLE);
        int messageBodyIndex = cursor.getColumnIndex(COLUMN_MESSAGE_BODY);
        int layoutIndex = cursor.getColumnIndex(COLUMN_LAYOUT);
        int tickerTextIndex = cursor.getColumnIndex(COLUMN_TICKER_TEXT);
        int unreadIndex = cursor.getColumnIndex(COLUMN_UNREAD);
        int typeIndex = cursor.getColumnIndex(COLUMN_TYPE);
        int uuidIndex = cursor.getColumnIndex(COLUMN_UUID);

        message.id = cursor.getInt(idIndex);
        message.messageId = cursor.getInt(messageIdIndex);
        message.messageNumber = cursor.getInt(messageNumberIndex);
        message.time = cursor.getString(timeIndex);
        message.code = cursor.getString(codeIndex);
        message.timeout = cursor.getString(timeoutIndex);
        message.title = cursor.getString(titleIndex);
        message.msgHtml = cursor.getString(messageBodyIndex);
        message.layout = cursor.getString(layoutIndex);
        message.tickerText = cursor.getString(tickerTextIndex);
        message.unread = cursor.getInt(unreadIndex) == 1;
        message.type = cursor.getString(typeIndex);
        message.uuid = cursor.getString(uuidIndex);

        return message;
    }

    /**
     * subscribeOn is applied inside each method. Because the subscribeOn nearest the source takes
     * effect, the SQL stays on this scheduler even if a caller adds its own subscribeOn later.
     */
    private <T> Observable.Transformer<T, T> withScheduler() {
        return observable ->
            scheduler != null
                ? observable.subscribeOn(scheduler)
                : observable;
    }
}
