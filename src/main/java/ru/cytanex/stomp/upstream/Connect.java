/*
 * CONNECT command with no headers; its command line is just the enum name, and Stomper sends it
 * when an Open arrives.
 */
package ru.cytanex.stomp.upstream;

import ru.cytanex.stomp.FrameBase;

public class Connect extends FrameBase implements Command {

    public Connect() {
    }

    public FrameType getFrameType() {
        return FrameType.CONNECT;
    }

    @Override
    public String serializeCommand() {
        return getFrameType().toString();
    }
}
