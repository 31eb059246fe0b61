package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class CheckPendingResponse implements Serializable {
    /** The customer's data is still being prepared: ask again later. */
    @Attribute(name = "pending", required = false)
    public boolean pending;
}
