package com.huawei.hmf.tasks;

/*
 * Stand-in for Huawei Mobile Services' task API (hmf tasks), which no registry serves.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
