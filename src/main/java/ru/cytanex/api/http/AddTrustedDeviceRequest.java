/*
 * Request naming a device by os_type, device_name and device_id attributes, set by the constructor
 * in that argument order. The constructor checks nothing, and a null argument is simply omitted
 * when written.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class AddTrustedDeviceRequest implements Serializable {
    @Attribute(name = "os_type", required = false)
    public String osType;

    @Attribute(name = "device_name", required = false)
    public String deviceName;

    @Attribute(name = "device_id", required = false)
    public String deviceId;

    public AddTrustedDeviceRequest() {}

    public AddTrustedDeviceRequest(String osType, String deviceName, String deviceId) {
        this.osType = osType;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
    }
}
