/*
 * UNSUBSCRIBE command that carries only an id header, built the same way as in Subscribe.
 */
package ru.cytanex.stomp.upstream;

import ru.cytanex.stomp.FrameBase;

public class Unsubscribe extends FrameBase implements Command {

    static final String PREFIX_SUB = "sub-";
    static final String HEADER_ID = "id";

    /**
     * The same number yields the same header here as in Subscribe, so passing 0 to both gives
     * "sub-0" in each.
     */
    public Unsubscribe(int id) {
        headers.put(HEADER_ID, PREFIX_SUB + id);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.UNSUBSCRIBE;
    }

    @Override
    public String serializeCommand() {
        return getFrameType().toString();
    }
}
