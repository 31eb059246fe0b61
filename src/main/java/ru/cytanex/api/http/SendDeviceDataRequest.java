/*
 * Carries a device report as optional attributes: an identifier, battery readings and a location.
 * The nested Builder fills it, and each setter returns the builder so calls can chain.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class SendDeviceDataRequest implements Serializable {
    @Attribute(name = "device_id", required = false)
    public String deviceId;

    /**
     * Boxed so that a reading never set stays null and its attribute is left out, rather than sent
     * as 0.
     */
    @Attribute(name = "battery_level", required = false)
    public Integer batteryLevel;

    @Attribute(name = "battery_temperature", required = false)
    public Integer batteryTemperature;

    @Attribute(name = "battery_voltage", required = false)
    public Integer batteryVoltage;

    @Attribute(name = "latitude", required = false)
    public Double latitude;

    @Attribute(name = "longitude", required = false)
    public Double longitude;

    public static class Builder {
        /**
         * The one instance every setter writes into. Because build returns this same object, a
         * setter called after build still changes the returned request, and two build calls give
         * the same object.
         */
        private final SendDeviceDataRequest request = new SendDeviceDataRequest();

        public Builder setDeviceId(String deviceId) {
            request.deviceId = deviceId;
            return this;
        }

        /**
         * Sets all three battery readings together; the ints are boxed into the Integer fields.
         */
        public Builder setBatteryStatus(int level, int temperature, int voltage) {
            request.batteryLevel = level;
            request.batteryTemperature = temperature;
            request.batteryVoltage = voltage;
            return this;
        }

        /**
         * Both coordinates are set together, so a built request has either both or neither.
         */
        public Builder setLocation(double latitude, double longitude) {
            request.latitude = latitude;
            request.longitude = longitude;
            return this;
        }

        public SendDeviceDataRequest build() {
            return request;
        }
    }
}
