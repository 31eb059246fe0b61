// Stand-in for the EBS biometrics SDK's VerificationRequestMode (no registry serves the SDK): how
// the verification app is asked to run.
package ru.rtlabs.ebs.sdk.adapter;

public enum VerificationRequestMode {
    CUSTOM
}
