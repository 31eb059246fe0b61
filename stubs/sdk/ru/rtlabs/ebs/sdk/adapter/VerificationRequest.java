// Stand-in for the EBS biometrics SDK's VerificationRequest (no registry serves the SDK): what the
// bank asks the verification app to verify: its information system, the adapter that receives the
// biometric result, the session id (sid) and the bank's addresses.
package ru.rtlabs.ebs.sdk.adapter;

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

    public String getSid() {
        return sid;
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
