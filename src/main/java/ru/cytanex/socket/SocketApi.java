/*
 * Wraps an OkHttp WebSocket in RxJava: openSocket builds a new listener and subjects per
 * connection, turns each text frame into a T through the deserializers, and republishes it on one
 * long-lived subject kept across reconnects. sendWs serializes outgoing values the same way. The
 * connected flag and the webSocket reference are the shared state: openSocket sets them, close
 * clears them, and auto-reconnect reopens only while both still match the live socket.
 */
package ru.cytanex.socket;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public class SocketApi<T> {

    /**
     * True from openSocket until close; the reconnect check reads it to tell an explicit close
     * from a dropped connection.
     */
    private boolean connected = false;
    private String wsEndpoint;
    private OkHttpClient okHttpClient;
    /**
     * Lives as long as the instance and is never completed or errored here, so subscribers survive
     * every reopen.
     */
    private final SerializedSubject<T, T> socketSubject;
    private final Observable<T> socketObservable;
    private final SerializedSubject<T, T> socketStateSubject;
    private final Observable<T> socketStateObservable;
    private List<Serializer> serializers;
    private List<Deserializer> deserializers;
    private final InternalLogger logger;
    private final boolean autoReconnect;

    private WebSocket webSocket;
    private Subscription socketPuplishSubscription;

    private SocketApi(Builder builder) {
        this.wsEndpoint = builder.wsEndpoint;
        this.okHttpClient = builder.okHttpClient;
        this.socketSubject = PublishSubject.<T>create().toSerialized();
        this.socketObservable = this.socketSubject.asObservable();
        this.socketStateSubject = BehaviorSubject.<T>create().toSerialized();
        this.socketStateObservable = this.socketSubject.asObservable();
        this.serializers = builder.serializers;
        this.deserializers = builder.deserializers;
        this.logger = new InternalLogger(builder.logger);
        this.autoReconnect = builder.autoReconnect;
    }

    public Observable<T> getSocketObservable() {
        return this.socketObservable;
    }

    public boolean isConnected() {
        return webSocket != null && connected;
    }

    /**
     * Connection to websocket and subscribing to all signals
     */
    synchronized public Observable<T> openSocket() {
        // Detach the previous connection's pipeline first, so frames still arriving from an old
        // socket no longer reach socketSubject.
        if (socketPuplishSubscription != null && !socketPuplishSubscription.isUnsubscribed()) {
            socketPuplishSubscription.unsubscribe();
        }

        // New subjects per connection, because the old ones may already be completed or errored by
        // the listener and would ignore further events.
        final SerializedSubject<String, String> stringSubject = PublishSubject.<String>create().toSerialized();
        final SerializedSubject<SocketState, SocketState> stateSubject = BehaviorSubject.<SocketState>create().toSerialized();
        RxWebSocketListener rxWebSocketListener = new RxWebSocketListener(stringSubject, stateSubject, logger);
        this.socketPuplishSubscription = stringSubject
                .flatMap(s -> {
                    // A frame no deserializer accepts becomes null, which the filter below drops,
                    // so one bad frame does not end the stream.
                    try {
                        T obj = deserialize(s);
                        return Observable.just(obj);
                    } catch (Exception e) {
                        return Observable.just(null);
                    }
                })
                .filter(obj -> obj != null)
                .subscribe(socketSubject::onNext, e -> {
                });

        Request request = new Request.Builder().url(wsEndpoint).build();

        // OkHttp connects in the background; this returns at once and the listener reports OPEN or
        // failure later.
        this.webSocket = okHttpClient.newWebSocket(request, rxWebSocketListener);
        // Captured for the reconnect check: if setEndpoint has already closed and reopened, the
        // old socket's later CLOSE finds webSocket pointing at the new socket and does nothing.
        final WebSocket socket = this.webSocket;

        if (autoReconnect) {
            stateSubject.distinctUntilChanged().subscribe(state -> {
                // connected is still true only if close() was not called, so an explicit close
                // never reconnects. distinctUntilChanged keeps a repeated CLOSE from reopening
                // twice. Only the socket that is still current may reopen.
                synchronized (SocketApi.this) {
                    if (state == SocketState.CLOSE && connected && webSocket == socket) {
                        openSocket();
                    }
                }
            });

        }

        // Set before the handshake finishes, so isConnected can be true while the socket is still
        // opening.
        connected = true;

        return getSocketObservable();
    }

    /**
     * Tries each deserializer in the order added and returns the first result that does not throw;
     * if all throw, a plain Exception goes up. At least one deserializer must be added in the
     * Builder, since the list stays null until then.
     */
    private T deserialize(String value) throws Exception {
        for (Deserializer deserializer : deserializers) {
            try {
                return (T) deserializer.deserialize(value);
            } catch (Exception ignored) {
            }
        }
        throw new Exception();
    }

    private String serialize(T obj) throws Exception {
        for (Serializer serializer : serializers) {
            try {
                return (String) serializer.serialize(obj);
            } catch (Exception ignored) {
            }
        }
        throw new Exception();
    }

    /**
     * connected goes false first, so the CLOSE this causes does not reconnect. close returns false
     * when the socket is already closing or closed, and cancel then drops it at once.
     */
    synchronized public Observable<Boolean> close() {
        connected = false;
        if (webSocket != null && !webSocket.close(1001, "bored")) {
            webSocket.cancel();
        }
        this.webSocket = null;

        return Observable.just(true);
    }

    /**
     * Nothing is sent until the Observable is subscribed; it emits false when no socket exists,
     * otherwise the result of send, and an error when no serializer accepts msg.
     */
    public Observable<Boolean> sendWs(T msg) {
        return Observable.fromCallable(() -> {
            if (webSocket == null) return false;
            String data = serialize(msg);
            logger.log("Sending: " + data);
            return webSocket.send(data);
        });
    }

    public void setEndpoint(String wsEndpoint) {
        this.wsEndpoint = wsEndpoint;
        // With no live connection the new endpoint is only stored for the next openSocket.
        if (isConnected()) {
            close().flatMap(c -> openSocket()).subscribe();
        }
    }

    static class InternalLogger implements Logger {

        private final Logger clientLogger;

        InternalLogger(Logger logger) {
            this.clientLogger = logger;
        }

        @Override
        public void log(String msg) {
            if (clientLogger != null) clientLogger.log(msg);
        }
    }

    public final static class Builder<S extends Serializer, D extends Deserializer> {
        private String wsEndpoint;
        private OkHttpClient okHttpClient;
        private List<S> serializers;
        private List<D> deserializers;
        private Logger logger;
        private Boolean autoReconnect = false;

        public Builder<S, D> setOkHttpClient(OkHttpClient client) {
            okHttpClient = client;
            return this;
        }

        public Builder<S, D> addSerializer(S serializer) {
            if (serializers == null) {
                serializers = new ArrayList<>();
            }
            serializers.add(serializer);
            return this;
        }

        public Builder<S, D> addDeserializer(D deserializer) {
            if (deserializers == null) {
                deserializers = new ArrayList<>();
            }
            deserializers.add(deserializer);
            return this;
        }

        public Builder<S, D> setLogger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder<S, D> setAutoReconnect(Boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public Builder<S, D> setEndpoint(String wsEndpoint) {
            this.wsEndpoint = wsEndpoint;
            return this;
        }

        public SocketApi build() {
            if (wsEndpoint == null) {
                throw new IllegalArgumentException("wsEndpoint == null");
            }
            return new SocketApi(this);
        }
    }

}
