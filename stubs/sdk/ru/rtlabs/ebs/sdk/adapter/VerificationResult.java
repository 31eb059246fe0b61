/*
 * Stand-in for the EBS biometrics SDK adapter (ru.rtlabs.ebs.sdk.adapter, not served by any
 * registry here). A device-and-state service: a verification request is answered with the result a
 * run chooses (system property "ebs.stub.result": SUCCESS, FAILURE, CANCEL or REPEAT; SUCCESS by
 * default). Only the members the app uses.
 */
package ru.rtlabs.ebs.sdk.adapter;

/**
 * The outcome of a verification: its state and, on success, the secret the bank's adapter
 * exchanges for the verified person's data.
 */
public class VerificationResult {

    public enum State {
        SUCCESS,
        FAILURE,
        CANCEL,
        REPEAT
    }

    private final State state;
    private final String secret;

    public VerificationResult(State state, String secret) {
        this.state = state;
        this.secret = secret;
    }

    public State getState() {
        return state;
    }

    public String getSecret() {
        return secret;
    }
}
