/*
 * Sink for log lines; SocketApi wraps it so a missing logger is allowed.
 */
package ru.cytanex.socket;

public interface Logger {
    void log(String msg);
}
