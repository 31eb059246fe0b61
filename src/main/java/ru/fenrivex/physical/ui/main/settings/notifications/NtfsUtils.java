/*
 * Helpers for the notification settings screens and for fetching push messages. The API keeps
 * separate SMS and email lists; the conversion methods map these to and from one NtfsItem per
 * event type, with both channels held as bit flags. createDialog edits those flags in place, and
 * flagsToString builds their label. getAndSaveMessages answers a server challenge with an HMAC,
 * downloads messages and stores each one locally.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.HttpException;
import ru.weldavel.push.Message;
import ru.weldavel.push.PushApiClient;
import ru.weldavel.push.PushApiUtils;
import ru.cytanex.api.model.Settings;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NtfsUtils
{
    private static final String                    OPTION_NONE       = "Отключено";
    private static final String                    OPTION_SMS        = "SMS";
    private static final String                    OPTION_EMAIL      = "E-mail";
    /**
     * Maps an event type to its title; a whitelisted type missing from this map would get a null
     * title in settingsToItems.
     */
    private static final Map<String, String>       SETTINGS_NAMES    = new HashMap<>();
    /**
     * Only event types in this set reach the list; the set is filled by the static block at the
     * end of the class.
     */
    private static final Set<String>               SETTINGS_WHITELIST;
    private static final NotModifiedHandler        NOT_MODIFIED_HANDLER;

    static
    {
        SETTINGS_NAMES.put("paymentAccepted",
                           "Отправка документа в АБС");
        SETTINGS_NAMES.put("paymentProcessed",
                           "Оплата/аннулирование оплаты документа");
        SETTINGS_NAMES.put("inpaymentProcessed",
                           "Поступление/аннулирование поступления на счет");
        SETTINGS_NAMES.put("messageReceived",
                           "Поступление ответа/сообщения из банка");
        SETTINGS_NAMES.put("payPacketActivated",
                           "Активация пакета платежей");
        SETTINGS_NAMES.put("periodicPaymentProcessed",
                           "Формирование платежа на основе заявления на периодический платеж");
        SETTINGS_NAMES.put("registryPaymentCreated",
                           "Создание документа в картотеке 1/2");
        SETTINGS_NAMES.put("blockagesChanged",
                           "Ввод в действие/аннулирование приостановлений");
        SETTINGS_NAMES.put("petitionProcessedAndRejected",
                           "Исполнение/отказ заявления");
        SETTINGS_NAMES.put("logon",
                           "Вход в систему");
        SETTINGS_NAMES.put("ipChanged",
                           "Смена IP-адреса");
    }

    public static Settings itemsToSettings(List<NtfsItem> items)
    {
        // Both lists start empty rather than null, so an empty input gives a Settings with two
        // empty lists.
        Settings settings = new Settings();

        settings.email = new ArrayList<>();
        settings.sms = new ArrayList<>();

        // Each item adds one SMS entry and one email entry, in the same order. For example, flags
        // 2 gives a disabled SMS entry and an enabled email entry.
        for (NtfsItem item : items)
        {
            Settings.Item itemSms = new Settings.Item();
            itemSms.type = item.type;
            itemSms.enabled = (item.flags & NtfsItem.FLAG_SMS) > 0;
            settings.sms.add(itemSms);

            Settings.Item itemEmail = new Settings.Item();
            itemEmail.type = item.type;
            itemEmail.enabled = (item.flags & NtfsItem.FLAG_EMAIL) > 0;
            settings.email.add(itemEmail);
        }

        return settings;
    }

    public static List<NtfsItem> settingsToItems(Settings settings)
    {
        // A LinkedHashMap keeps the SMS list's order. If a type repeats, the later entry replaces
        // the earlier one but keeps the first position.
        Map<String, NtfsItem> itemMap = new LinkedHashMap<>();

        for (Settings.Item item : settings.sms)
        {
            // Types not on the whitelist are dropped here, so the email pass below cannot find
            // them either.
            if (!SETTINGS_WHITELIST.contains(item.type)) continue;

            NtfsItem ntfsItem = new NtfsItem(item.type, SETTINGS_NAMES.get(item.type));
            ntfsItem.flags = item.enabled ? NtfsItem.FLAG_SMS : 0;
            itemMap.put(ntfsItem.type, ntfsItem);
        }

        // Email entries only add to items built from the SMS list, and a type with only an email
        // entry is ignored. flagsStr is set only for items that have an email entry. Example: SMS
        // logon enabled and email logon disabled gives flags 1 and the SMS label.
        for (Settings.Item item : settings.email)
        {
            NtfsItem ntfsItem = itemMap.get(item.type);
            if (ntfsItem != null)
            {
                ntfsItem.flags |= item.enabled ? NtfsItem.FLAG_EMAIL : 0;
                ntfsItem.flagsStr = flagsToString(ntfsItem.flags);
            }
        }

        return new ArrayList<>(itemMap.values());
    }

    /**
     * Flags 3 give the SMS and email labels joined by a comma. Flags 1 or 2 give one label, and 0
     * gives OPTION_NONE.
     */
    public static String flagsToString(int flags)
    {
        String s = "";

        if ((flags & NtfsItem.FLAG_SMS) > 0)
        {
            s += OPTION_SMS;
        }
        if ((flags & NtfsItem.FLAG_EMAIL) > 0)
        {
            if (!s.isEmpty()) s += ", ";
            s += OPTION_EMAIL;
        }

        return s.isEmpty() ? OPTION_NONE : s;
    }

    interface DialogListener
    {
        void onFlagsChanged(NtfsItem item);
    }

    public static AlertDialog createDialog(Context context,
                                           NtfsItem item,
                                           DialogListener listener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Pervomay_AlertDialog);
        builder.setTitle(item.title);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = context.getResources().getDimensionPixelSize(R.dimen.screen_default_padding);
        layout.setPadding(pad, pad, pad, pad);

        CheckBox sms = new CheckBox(context);
        sms.setText(OPTION_SMS);
        sms.setChecked((item.flags & NtfsItem.FLAG_SMS) > 0);
        layout.addView(sms);

        CheckBox email = new CheckBox(context);
        email.setText(OPTION_EMAIL);
        email.setChecked((item.flags & NtfsItem.FLAG_EMAIL) > 0);
        layout.addView(email);

        builder.setView(layout);

        // Cancel has no listener, so it just closes the dialog and leaves the item as it was.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // Flags are rebuilt from both boxes; for example, only email checked gives 2.
            int flags = (sms.isChecked() ? NtfsItem.FLAG_SMS : 0)
                            | (email.isChecked() ? NtfsItem.FLAG_EMAIL : 0);
            // Pressing OK without changes does nothing; only a real difference updates the item
            // and notifies the listener.
            if (item.flags != flags)
            {
                item.flags = flags;
                item.flagsStr = flagsToString(flags);
                listener.onFlagsChanged(item);
            }
        });

        return builder.create();
    }

    public static Observable<Message> getAndSaveMessages(PushApiClient apiClient,
                                                         Store store,
                                                         NotificationsDbHelper db)
    {
        // Both stored values are needed; if either is null, the observable completes without
        // emitting anything.
        String url = store.getPushKeyHash();
        String key = store.getPushKeyHex();

        if (url == null || key == null)
        {
            return Observable.empty();
        }

        // The challenge request subscribes on the IO scheduler. Its reply is signed with hmacSha1
        // using the key, and the result goes out with the message request.
        return apiClient
            .getChallenge(url)
            .subscribeOn(Schedulers.io())
            .flatMapObservable(challenge -> {
                String response = PushApiUtils.hmacSha1(challenge, key);
                // Lifting the handler here makes a reply with code 304 end the message stream
                // normally.
                return apiClient.getMessage(key, url, response).lift(NOT_MODIFIED_HANDLER);
            })
            .flatMap(msg -> db.insertMessage(msg, true)
                .map(insertedId -> {
                    // Each message is inserted into the database and then the message itself is
                    // emitted, not the inserted id. Insert errors are logged and still passed
                    // downstream, which ends the stream.
                    Timber.d("insertMessage: messageId=%d", msg.messageId);
                    return msg;
                })
                .doOnError(throwable -> Timber.e(throwable, "insertMesage:"))
            );
    }

    // Treats HTTP 304 (no new messages) as normal completion
    private static class NotModifiedHandler implements Observable.Operator<Message,Message>
    {
        @Override
        public Subscriber<? super Message> call(Subscriber<? super Message> subscriber)
        {
            // Passing subscriber to the constructor shares its subscription list and backpressure
            // with the downstream subscriber.
            return new Subscriber<Message>(subscriber)
            {
                @Override
                public void onCompleted()
                {
                    subscriber.onCompleted();
                }

                @Override
                public void onError(Throwable throwable)
                {
                    // Fatal errors are rethrown at once rather than delivered.
                    Exceptions.throwIfFatal(throwable);
                    if (throwable instanceof HttpException)
                    {
                        HttpException httpEx = (HttpException)throwable;
                        // Only an HttpException with code 304 becomes completion; every other
                        // error passes through unchanged.
                        if (httpEx.getCode() == 304)
                        {
                            subscriber.onCompleted();
                            return;
                        }
                    }
                    subscriber.onError(throwable);
                }

                @Override
                public void onNext(Message message)
                {
                    subscriber.onNext(message);
                }
            };
        }
    }

    static
    {
        // Static blocks run in textual order, before any method here. Every whitelisted type has a
        // title, while payPacketActivated has a title but is left out.
        SETTINGS_WHITELIST = new HashSet<>();
        SETTINGS_WHITELIST.add("paymentAccepted");
        SETTINGS_WHITELIST.add("paymentProcessed");
        SETTINGS_WHITELIST.add("inpaymentProcessed");
        SETTINGS_WHITELIST.add("messageReceived");
        SETTINGS_WHITELIST.add("periodicPaymentProcessed");
        SETTINGS_WHITELIST.add("registryPaymentCreated");
        SETTINGS_WHITELIST.add("blockagesChanged");
        SETTINGS_WHITELIST.add("petitionProcessedAndRejected");
        SETTINGS_WHITELIST.add("logon");
        SETTINGS_WHITELIST.add("ipChanged");

        NOT_MODIFIED_HANDLER = new NotModifiedHandler();
    }

    private NtfsUtils()
    {
        throw new AssertionError();
    }
}
