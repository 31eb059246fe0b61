/*
 * Reads session_id and user_id attributes plus an optional device_info element. deviceInfo is null
 * when device_info is absent; inside it the fields are primitives, so a missing attribute reads as
 * false or 0, the same as an explicit one.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class CreateIsFrontSessionResponse implements Serializable {
    @Attribute(name = "session_id", required = false)
    public String sessionId;

    @Attribute(name = "user_id", required = false)
    public String userId;

    @Element(name = "device_info", required = false)
    public DeviceInfo deviceInfo;

    @Root
    public static class DeviceInfo implements Serializable {
        @Attribute(name = "trusted", required = false)
        public boolean trusted;

        @Attribute(name = "can_add_device", required = false)
        public boolean canAddDevice;

        @Attribute(name = "trusted_count_left", required = false)
        public int trustedCountLeft;
    }
}
