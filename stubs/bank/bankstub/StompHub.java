// A stand-in of the bank's servers for running the app here: the STOMP notification socket
// (stomp/<id>/<id>/websocket) in SockJS frames as the app's ru.cytanex.stomp classes read and
// write them: "o" on open, "h" heartbeats, a["<frame>"] with the frame JSON-escaped. It answers
// CONNECT, keeps each socket's SUBSCRIBE destinations and sends MESSAGE frames to a topic, on a
// socket whose session CONNECT has opened.
package bankstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class StompHub {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Open sockets and their subscriptions (id → destination). */
    private final Map<WebSocket, Map<String, String>> sockets = new ConcurrentHashMap<>();
    /** Sockets that have sent CONNECT. */
    private final Set<WebSocket> connected = ConcurrentHashMap.newKeySet();
    private final AtomicLong messageIds = new AtomicLong();
    private final ScheduledExecutorService heartbeat = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "bank-stomp-heartbeat");
        thread.setDaemon(true);
        return thread;
    });

    StompHub() {
        heartbeat.scheduleAtFixedRate(() -> sockets.keySet().forEach(ws -> ws.send("h")), 25, 25, TimeUnit.SECONDS);
    }

    MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                sockets.put(ws, new ConcurrentHashMap<>());
                ws.send("o");
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                String[] frames;
                try {
                    frames = GSON.fromJson(text, String[].class);
                } catch (JsonParseException e) {
                    return;
                }
                for (String frame : frames == null ? new String[0] : frames) {
                    onFrame(ws, frame);
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                sockets.remove(ws);
                ws.close(code, null);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                sockets.remove(ws);
            }
        });
    }

    private void onFrame(WebSocket ws, String frame) {
        int end = frame.indexOf("\n\n");
        String[] lines = (end < 0 ? frame : frame.substring(0, end)).split("\n");
        Map<String, String> headers = new ConcurrentHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1).trim());
            }
        }
        Map<String, String> subscriptions = sockets.get(ws);
        switch (lines[0].trim()) {
            case "CONNECT":
            case "STOMP":
                connected.add(ws);
                ws.send(sockJs("CONNECTED\nversion:1.1\nheart-beat:0,0\n\n"));
                break;
            case "SUBSCRIBE":
                if (subscriptions != null && headers.containsKey("id") && headers.containsKey("destination")) {
                    subscriptions.put(headers.get("id"), headers.get("destination"));
                }
                break;
            case "UNSUBSCRIBE":
                if (subscriptions != null && headers.containsKey("id")) {
                    subscriptions.remove(headers.get("id"));
                }
                break;
            case "DISCONNECT":
                sockets.remove(ws);
                ws.close(1000, null);
                break;
            default:
                break;
        }
    }

    /** Sends a MESSAGE with this body to every subscription of the destination; returns how many got it. */
    int send(String destination, String body) {
        int sent = 0;
        for (Map.Entry<WebSocket, Map<String, String>> socket : sockets.entrySet()) {
            if (!connected.contains(socket.getKey())) {
                continue;
            }
            for (Map.Entry<String, String> subscription : socket.getValue().entrySet()) {
                if (subscription.getValue().equals(destination)) {
                    socket.getKey().send(sockJs("MESSAGE\ndestination:" + destination + "\nsubscription:"
                            + subscription.getKey() + "\nmessage-id:" + messageIds.incrementAndGet() + "\n\n" + body));
                    sent++;
                }
            }
        }
        return sent;
    }

    private static String sockJs(String frame) {
        return "a" + GSON.toJson(new String[] {frame + "\u0000"});
    }

    void close() {
        heartbeat.shutdownNow();
        for (WebSocket ws : sockets.keySet()) {
            ws.close(1001, "server stops");
        }
        sockets.clear();
    }
}
