/*
 * Stands for an "o" socket message; Stomper answers it by sending CONNECT.
 */
package ru.cytanex.stomp.downstream;

public class Open implements Incoming {
    public Open() {
    }
}
