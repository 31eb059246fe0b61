/*
 * Wraps a SocketApi that serializes Command objects and decodes incoming text with FrameFactory
 * into STOMP frames. Both notification streams open the socket on the io scheduler, answer an Open
 * by sending CONNECT, and keep only MESSAGE frames with a String body. getNotificationsStream
 * reduces these to a true signal for keyword matches, while getAllNotificationsStream passes
 * bodies through. subcribe sends over the same socketApi, which is built once in the constructor
 * from the Builder's settings.
 */
package ru.cytanex.stomper;

import java.util.UUID;

import okhttp3.OkHttpClient;

import ru.cytanex.socket.Deserializer;
import ru.cytanex.socket.Logger;
import ru.cytanex.socket.Serializer;
import ru.cytanex.socket.SocketApi;
import ru.cytanex.stomp.Frame;
import ru.cytanex.stomp.FrameBase;
import ru.cytanex.stomp.FrameFactory;
import ru.cytanex.stomp.StompType;
import ru.cytanex.stomp.downstream.Open;
import ru.cytanex.stomp.upstream.Command;
import ru.cytanex.stomp.upstream.Connect;
import ru.cytanex.stomp.upstream.Subscribe;
import ru.cytanex.stomp.upstream.Unsubscribe;

import rx.Observable;
import rx.schedulers.Schedulers;

public class Stomper {

    /**
     * Swaps "api_xml/" for "stomp/<uuid>/<uuid>/websocket" with one random UUID used twice, then
     * turns the first "http" into "ws", so an https endpoint becomes wss; a string lacking either
     * piece keeps that part unchanged.
     */
    public static String generateEndpoint(String wsEndpoint) {
        String restId = UUID.randomUUID().toString();
        return wsEndpoint.replace("api_xml/", String.format("stomp/%s/%s/websocket", restId, restId)).replaceFirst("http", "ws");
    }

    /**
     * The single connection wrapper; every send and both streams go through it.
     */
    private final SocketApi<StompType> socketApi;

    /**
     * Auto-reconnect is switched on; the logger and OkHttpClient are passed through even when the
     * Builder left them null.
     */
    private Stomper(final Builder builder) {
        this.socketApi = new SocketApi.Builder<Serializer<Command, String>, Deserializer<String, StompType>>()
                .addSerializer(Command::serialize)
                .addDeserializer(FrameFactory::fromString)
                .setLogger(builder.logger)
                .setAutoReconnect(true)
                .setOkHttpClient(builder.okHttpClient)
                .setEndpoint(builder.wsEndpoint)
                .build();
    }

    /**
     * Always uses id 0, so it first removes any earlier "sub-0" subscription and, only after that
     * send emits, subscribes "sub-0" to "/topic/" plus the tenant id; a null tenantId yields
     * "/topic/null".
     */
    public void subcribe(final Long tenantId) {
        int id = 0;
        socketApi
                .sendWs(new Unsubscribe(id))
                .flatMap(unused -> socketApi.sendWs(new Subscribe("/topic/" + tenantId, id)))
                .subscribe();
    }

    /**
     * Слушает обновления порт-фолио.
     *
     * @return эмиттит {@code true} при получении обновления порт-фолио.
     */
    public Observable<Boolean> getNotificationsStream() {
        return socketApi.openSocket()
                .subscribeOn(Schedulers.io())
                .flatMap(stompType -> {
                    // The Open item is replaced by whatever sending CONNECT emits; every other
                    // item passes on unchanged.
                    if (stompType.getType() == StompType.Type.INCOMING && stompType instanceof Open) {
                        return socketApi.sendWs(new Connect());
                    }
                    return Observable.just(stompType);
                })
                .filter(stompType -> {
                    // After the flatMap the item may be a send result rather than a decoded frame,
                    // so its type is checked before casting.
                    if (stompType instanceof StompType) {
                        final StompType type = (StompType) stompType;
                        if (type.getType() == StompType.Type.INCOMING && stompType instanceof Frame) {
                            final Frame frame = (Frame) stompType;
                            // Matches when any of the listed words appears anywhere in the body,
                            // for example a body containing "deposit".
                            return (frame.getFrameType() == FrameBase.FrameType.MESSAGE && frame.body instanceof String) &&
                                    ((String) frame.body).matches("(.*)(account|deposit|loan|card|update|gisGmpResponse)(.*)");
                        }
                    }
                    return false;
                })
                .map(stompType -> true);
    }

    public Observable<String> getAllNotificationsStream() {
        // As in getNotificationsStream, Open is answered by sending CONNECT. Each MESSAGE body is
        // emitted unchanged.
        return socketApi.openSocket()
                .subscribeOn(Schedulers.io())
                .flatMap(stompType -> {
                    if (stompType.getType() == StompType.Type.INCOMING && stompType instanceof Open) {
                        return socketApi.sendWs(new Connect());
                    }
                    return Observable.just(stompType);
                })
                .filter(stompType -> {
                    if (stompType instanceof StompType) {
                        final StompType type = (StompType) stompType;
                        if (type.getType() == StompType.Type.INCOMING && stompType instanceof Frame) {
                            final Frame frame = (Frame) stompType;
                            // Unlike getNotificationsStream, no keyword check is applied, so every
                            // String-bodied MESSAGE passes.
                            return (frame.getFrameType() == FrameBase.FrameType.MESSAGE && frame.body instanceof String);
                        }
                    }
                    return false;
                })
                .map(stompType -> ((Frame) stompType).body.toString());
    }

    /**
     * Delegates the change to SocketApi.
     */
    public void setEndpoint(String wsEndpoint) {
        socketApi.setEndpoint(wsEndpoint);
    }

    public void close() {
        socketApi.close();
    }

    /**
     * Only the endpoint is required; the client and the logger are optional.
     */
    public static final class Builder {
        private OkHttpClient okHttpClient;
        private String wsEndpoint;
        private Logger logger;

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder setLogger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setEndpoint(String wsEndpoint) {
            this.wsEndpoint = wsEndpoint;
            return this;
        }

        public Stomper build() {
            // Fails fast here instead of handing a null endpoint to SocketApi.
            if (wsEndpoint == null) {
                throw new IllegalArgumentException("wsEndpoint == null");
            }
            return new Stomper(this);
        }
    }
}
