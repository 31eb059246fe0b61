/*
 * Connection states pushed by RxWebSocketListener; SocketApi reopens on CLOSE when reconnecting is
 * on.
 */
package ru.cytanex.socket;

public enum SocketState {
    OPEN,
    CLOSE
}
