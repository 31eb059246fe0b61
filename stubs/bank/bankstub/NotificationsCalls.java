// A stand-in of the bank's servers for running the app here: the notification centre's calls of
// the JSON API. Each client's notifications (seed <notifications>, one list per kind: "customer"
// operations, "user" security, "smpp" card pushes) page by pageSize and page (from 0), newest
// first, and keep their read state; the unread counts are counted from that state.
package bankstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.simpleframework.xml.Attribute;

import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;
import ru.cytanex.apijson.push.lists.http.responses.NotificationsUnreadCountResponse;
import ru.cytanex.apijson.push.lists.http.responses.PushListResponse;

public final class NotificationsCalls {

    /** A seeded notification of a client ("login") in one list ("customer", "user" or "smpp"). */
    public static class Item {
        @Attribute(name = "login") public String login;
        @Attribute(name = "list") public String list;
        @Attribute(name = "id") public long id;
        @Attribute(name = "date") public String date;
        @Attribute(name = "title") public String title;
        @Attribute(name = "message") public String message;
        @Attribute(name = "unread", required = false) public boolean unread;
    }

    static void register(Map<String, Function<Call, Object>> calls) {
        calls.put("GET notifications/customer", c -> page(c, "customer"));
        calls.put("GET notifications/user", c -> page(c, "user"));
        calls.put("GET push/list", c -> {
            PushListResponse response = new PushListResponse();
            response.pushList = page(c, c.need("channel"));
            return response;
        });
        calls.put("POST notifications/customer/unread-state", c -> mark(c, "customer"));
        calls.put("POST notifications/user/unread-state", c -> mark(c, "user"));
        calls.put("POST push/mark-read", c -> mark(c, "smpp"));
        calls.put("POST notifications/customer/unread-state-all", c -> markAll(c, "customer"));
        calls.put("POST notifications/user/unread-state-all", c -> markAll(c, "user"));
        calls.put("POST push/mark-read-all", c -> markAll(c, text(c.json(JsonObject.class), "channel")));
        calls.put("GET notifications/unread-count", c -> {
            NotificationsUnreadCountResponse response = new NotificationsUnreadCountResponse();
            response.customer = unread(c, "customer");
            response.user = unread(c, "user");
            response.push = unread(c, "smpp");
            Seed.Client client = c.active().client;
            response.news = (int) c.bank.seed.news.stream().filter(n -> !client.viewedNews.contains(n.id)).count();
            return response;
        });
        // a bank message (type "bank_message") or a notification of any list, by its id
        calls.put("POST notifications/unread-state", c -> {
            boolean unread = Boolean.parseBoolean(c.need("unread"));
            if ("bank_message".equals(c.q("type"))) {
                MessagesCalls.bankMessage(c, c.need("id")).unread = unread;
            } else {
                item(c, null, Long.parseLong(c.need("id"))).unread = unread;
            }
            return ok();
        });
    }

    private static List<Item> items(Call c, String list) {
        String login = c.active().client.login;
        List<Item> items = new ArrayList<>();
        synchronized (c.bank.seed.notifications) {
            for (Item item : c.bank.seed.notifications) {
                if (item.login.equals(login) && (list == null || item.list.equals(list))) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    private static List<NotificationItem> page(Call c, String list) {
        List<Item> all = items(c, list);
        all.sort(Comparator.comparing((Item i) -> i.date).reversed());
        Integer size = c.qInt("pageSize");
        Integer number = c.qInt("page");
        if (size == null || size <= 0 || number == null || number < 0) {
            throw new BankError(400, "INVALID_FIELD", "Неверные параметры страницы", "pageSize");
        }
        List<NotificationItem> page = new ArrayList<>();
        for (int i = number * size; i < Math.min(all.size(), (number + 1) * size); i++) {
            Item item = all.get(i);
            page.add(new NotificationItem(item.id, item.date, item.message, item.title, item.unread, item.list, null));
        }
        return page;
    }

    private static Item item(Call c, String list, long id) {
        for (Item item : items(c, list)) {
            if (item.id == id) {
                return item;
            }
        }
        throw new BankError(404, "NOT_FOUND", "Уведомление не найдено", "id");
    }

    private static JsonSuccessResponse mark(Call c, String list) {
        JsonObject body = c.json(JsonObject.class);
        if (!body.has("id") || body.get("id").isJsonNull()) {
            throw new BankError(400, "FIELD_REQUIRED", "Не задано уведомление", "id");
        }
        item(c, list, body.get("id").getAsLong()).unread = Boolean.parseBoolean(text(body, "unread"));
        return ok();
    }

    private static JsonSuccessResponse markAll(Call c, String list) {
        boolean unread = Boolean.parseBoolean(text(c.json(JsonObject.class), "unread"));
        for (Item item : items(c, list == null ? "" : list)) {
            item.unread = unread;
        }
        return ok();
    }

    private static int unread(Call c, String list) {
        return (int) items(c, list).stream().filter(i -> i.unread).count();
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static JsonSuccessResponse ok() {
        JsonSuccessResponse response = new JsonSuccessResponse();
        response.success = true;
        return response;
    }
}
