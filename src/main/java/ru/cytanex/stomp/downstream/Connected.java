/*
 * Stands for a parsed CONNECTED frame; FrameFactory sets its headers after construction.
 */
package ru.cytanex.stomp.downstream;

import ru.cytanex.stomp.FrameBase;

public class Connected extends FrameBase implements Incoming {

    public Connected() {
    }
    public FrameType getFrameType() {
        return FrameType.CONNECTED;
    }
}
