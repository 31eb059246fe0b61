package com.huawei.hms.ml.scan;

import java.nio.charset.StandardCharsets;

/*
 * Stand-in for Huawei ScanKit, which no registry serves: one scanned code, as RemoteView hands it
 * on. Holds only what the app uses.
 */
public class HmsScan {

    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int AZTEC_SCAN_TYPE = 1 << 1;
    public static final int PDF417_SCAN_TYPE = 1 << 3;

    private final String originalValue;
    private final byte[] originValueByte;

    public HmsScan(byte[] value) {
        this.originValueByte = value;
        this.originalValue = new String(value, StandardCharsets.UTF_8);
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public byte[] getOriginValueByte() {
        return originValueByte;
    }
}
