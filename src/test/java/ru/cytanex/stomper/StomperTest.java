package ru.cytanex.stomper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import rx.schedulers.Schedulers;

/**
 * Live updates of the client's products: the socket is opened, the server's open frame is answered
 * with CONNECT, and only a MESSAGE whose body names a product becomes an update.
 * Runs under Robolectric, the app's host: RxJava sees Android there.
 */
@RunWith(RobolectricTestRunner.class)
public class StomperTest {

    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private Stomper stomper;

    /** The bank's side: opens with "o", answers CONNECT with a heartbeat and two messages. */
    @Before
    public void setUp() throws Exception {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Stomper subscribes to the socket on an io thread after opening it: a server a
                // little slower than the loopback keeps a loaded machine from losing the frame.
                Schedulers.io().createWorker().schedule(() -> webSocket.send("o"), 300, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(text);
                if (text.contains("CONNECT")) {
                    webSocket.send("h");
                    webSocket.send(message("{\\\"event\\\":\\\"logout\\\"}"));
                    webSocket.send(message("{\\\"event\\\":\\\"deposit\\\",\\\"id\\\":12}"));
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }
        }));
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        if (stomper != null) stomper.close();
        server.shutdown();
    }

    private static String message(String body) {
        return "a[\"MESSAGE\\ndestination:/topic/7\\nsubscription:sub-0\\n\\n" + body + "\\u0000\"]";
    }

    @Test
    public void productMessageEmitsUpdateAfterConnect() throws Exception {
        String endpoint = Stomper.generateEndpoint(server.url("/api_xml/").toString());
        assertTrue(endpoint.startsWith("ws://"));

        stomper = new Stomper.Builder().setOkHttpClient(new OkHttpClient()).setEndpoint(endpoint).build();
        Boolean update = stomper.getNotificationsStream().timeout(10, TimeUnit.SECONDS).toBlocking().first();

        assertTrue(update);
        assertEquals("[\"CONNECT\\n\\n\\u0000\"]", received.poll(5, TimeUnit.SECONDS));
        String path = server.takeRequest().getPath();
        assertTrue(path, path.matches("/stomp/([0-9a-f-]+)/\\1/websocket"));
    }

    @Test
    public void subscribeDropsThePreviousSubscriptionFirst() throws Exception {
        stomper = new Stomper.Builder().setOkHttpClient(new OkHttpClient())
                .setEndpoint(Stomper.generateEndpoint(server.url("/api_xml/").toString())).build();
        stomper.getAllNotificationsStream().subscribe();

        stomper.subcribe(7L);

        assertEquals("[\"UNSUBSCRIBE\\nid:sub-0\\n\\n\\u0000\"]", received.poll(5, TimeUnit.SECONDS));
        String subscribe = received.poll(5, TimeUnit.SECONDS);
        assertTrue(subscribe, subscribe.startsWith("[\"SUBSCRIBE\\n") && subscribe.contains("destination:/topic/7\\n")
                && subscribe.contains("id:sub-0\\n") && subscribe.endsWith("\\n\\n\\u0000\"]"));
    }
}
