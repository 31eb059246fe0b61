package com.huawei.hms.push;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for Huawei Mobile Services (HMS Core), a device service that no registry serves. A test
 * or run builds a message and hands it to the app's HmsMessageService. Holds only what the app uses.
 */
public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getDataOfMap() {
        return Collections.unmodifiableMap(data);
    }
}
