/*
 * Holds a MESSAGE frame's body; FrameFactory builds it from the text after the blank line, then
 * sets the headers.
 */
package ru.cytanex.stomp.downstream;

import ru.cytanex.stomp.Frame;
import ru.cytanex.stomp.FrameBase;

public class Message<T> extends Frame<T> implements Incoming {

    public Message(T body) {
        this.body = body;
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.MESSAGE;
    }
}
