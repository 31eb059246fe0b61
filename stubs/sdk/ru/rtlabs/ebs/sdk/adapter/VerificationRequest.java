/*
 * Stand-in for the EBS biometrics SDK adapter (ru.rtlabs.ebs.sdk.adapter, not served by any
 * registry here). A device-and-state service: a verification request is answered with the result a
 * run chooses (system property "ebs.stub.result": SUCCESS, FAILURE, CANCEL or REPEAT; SUCCESS by
 * default). Only the members the app uses.
 */
package ru.rtlabs.ebs.sdk.adapter;

/**
 * What a verification is asked for: the bank's information system, the adapter's and the bank's
 * addresses, and the session id the result is tied to.
 */
public class VerificationRequest {

    private final String infoSystem;
    private final String adapterUri;
    private final String sid;
    private final String dboKoUri;
    private final String dboKoPublicUri;

    private VerificationRequest(Builder builder) {
        this.infoSystem = builder.infoSystem;
        this.adapterUri = builder.adapterUri;
        this.sid = builder.sid;
        this.dboKoUri = builder.dboKoUri;
        this.dboKoPublicUri = builder.dboKoPublicUri;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getInfoSystem() {
        return infoSystem;
    }

    public String getAdapterUri() {
        return adapterUri;
    }

    public String getSid() {
        return sid;
    }

    public String getDboKoUri() {
        return dboKoUri;
    }

    public String getDboKoPublicUri() {
        return dboKoPublicUri;
    }

    public static class Builder {
        private String infoSystem;
        private String adapterUri;
        private String sid;
        private String dboKoUri;
        private String dboKoPublicUri;

        public Builder infoSystem(String infoSystem) {
            this.infoSystem = infoSystem;
            return this;
        }

        public Builder adapterUri(String adapterUri) {
            this.adapterUri = adapterUri;
            return this;
        }

        public Builder sid(String sid) {
            this.sid = sid;
            return this;
        }

        public Builder dboKoUri(String dboKoUri) {
            this.dboKoUri = dboKoUri;
            return this;
        }

        public Builder dboKoPublicUri(String dboKoPublicUri) {
            this.dboKoPublicUri = dboKoPublicUri;
            return this;
        }

        public VerificationRequest build() {
            return new VerificationRequest(this);
        }
    }
}
