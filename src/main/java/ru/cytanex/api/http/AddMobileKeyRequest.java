/*
 * Request with one optional mkey attribute, set by the constructor; a null mkey is left out when
 * written.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class AddMobileKeyRequest implements Serializable {
    @Attribute(name = "mkey", required = false)
    public String mkey;

    public AddMobileKeyRequest() {}

    public AddMobileKeyRequest(String mkey) {
        this.mkey = mkey;
    }
}
