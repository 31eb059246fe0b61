package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/*
 * Stand-in for Huawei ScanKit, which no registry serves.
 */
public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
