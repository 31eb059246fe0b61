/*
 * Stand-in for the EBS biometrics SDK adapter (ru.rtlabs.ebs.sdk.adapter, not served by any
 * registry here). A device-and-state service: a verification request is answered with the result a
 * run chooses (system property "ebs.stub.result": SUCCESS, FAILURE, CANCEL or REPEAT; SUCCESS by
 * default). Only the members the app uses.
 */
package ru.rtlabs.ebs.sdk.adapter;

/**
 * How the verification app is shown: its own screens (CUSTOM) or the adapter's defaults.
 */
public enum VerificationRequestMode {
    DEFAULT,
    CUSTOM
}
