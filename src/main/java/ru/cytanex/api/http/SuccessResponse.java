package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The plain answer of a call that succeeded. Calls that send a code (SMS, push) or a challenge tell
 * about it in the success element.
 */
@Root
public class SuccessResponse implements Serializable {
    @Element(name = "success", required = false)
    public Success success;

    @Root
    public static class Success implements Serializable {
        /** The number of the code sent to the user (shown so that the user finds the right message). */
        @Attribute(name = "code_number", required = false)
        public String codeNumber;

        @Attribute(name = "signature_type", required = false)
        public String signatureType;

        /** What a mobile key login signs. */
        @Attribute(name = "challenge", required = false)
        public String challenge;
    }
}
