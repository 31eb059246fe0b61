/*
 * SUBSCRIBE command whose headers are set once, in the constructor.
 */
package ru.cytanex.stomp.upstream;

import ru.cytanex.stomp.FrameBase;

public class Subscribe extends FrameBase implements Command {

    static final String PREFIX_SUB = "sub-";
    static final String HEADER_ID = "id";
    static final String HEADER_DESTINATION = "destination";

    /**
     * The destination is stored as given and the id gets the sub- prefix, so id 0 becomes "sub-0".
     */
    public Subscribe(String destination, int id) {
        headers.put(HEADER_DESTINATION, destination);
        headers.put(HEADER_ID, PREFIX_SUB + id);
    }

    public FrameType getFrameType() {
        return FrameType.SUBSCRIBE;
    }

    @Override
    public String serializeCommand() {
        return getFrameType().toString();
    }
}
