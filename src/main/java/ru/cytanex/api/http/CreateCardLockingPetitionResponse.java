/*
 * Wraps one optional document element read into a Document, left null when the XML has none.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Document;

@Root
public class CreateCardLockingPetitionResponse implements Serializable {
    /** The petition created, to be signed. */
    @Element(name = "document", required = false)
    public Document document;
}
