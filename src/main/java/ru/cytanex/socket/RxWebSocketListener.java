/*
 * Bridges OkHttp WebSocket callbacks into RxJava subjects: each text frame goes to the message
 * subject, while opening, closing and failure become SocketState values on the state subject.
 * Every event is also logged.
 */
package ru.cytanex.socket;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import rx.subjects.SerializedSubject;

public class RxWebSocketListener extends WebSocketListener {

    private final SerializedSubject<String, String> subject;
    private final SerializedSubject<SocketState, SocketState> stateSubject;
    private final Logger logger;

    public RxWebSocketListener(SerializedSubject<String, String> subject, SerializedSubject<SocketState, SocketState> stateSubject, Logger logger) {
        this.subject = subject;
        this.stateSubject = stateSubject;
        this.logger = logger;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        logger.log("onOpen: " + response.message());
        stateSubject.onNext(SocketState.OPEN);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        logger.log("onClosed: " + reason);
        // The message stream completes before CLOSE is pushed, so a reconnect started by CLOSE
        // finds this stream already ended.
        subject.onCompleted();
        stateSubject.onNext(SocketState.CLOSE);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        logger.log("onMessage: " + text);
        subject.onNext(text);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        logger.log("onFailure: " + t.getMessage());
        // onError ends the message subject and Rx subjects ignore later events, so each connection
        // needs a fresh listener and fresh subjects.
        subject.onError(t);
        stateSubject.onNext(SocketState.CLOSE);
    }
}
