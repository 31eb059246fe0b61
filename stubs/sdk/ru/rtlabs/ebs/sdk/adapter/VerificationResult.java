// Stand-in for the EBS biometrics SDK's VerificationResult (no registry serves the SDK): how a
// verification ended and, on success, the secret the bank exchanges for the verified person.
package ru.rtlabs.ebs.sdk.adapter;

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
