/*
 * Stands for an "h" socket message; it has no headers, so getHeaders throws.
 */
package ru.cytanex.stomp.downstream;

public class Heartbeat implements Incoming {
    public Heartbeat() {
    }
}
