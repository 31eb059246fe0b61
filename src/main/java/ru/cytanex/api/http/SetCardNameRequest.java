/*
 * Request that gives a card, known by its identifier, a new name. Both attributes are optional,
 * and a null one is left out when written.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class SetCardNameRequest implements Serializable {
    @Attribute(name = "card_id", required = false)
    public String cardId;

    @Attribute(name = "name", required = false)
    public String name;

    public SetCardNameRequest() {}

    public SetCardNameRequest(String cardId, String name) {
        this.cardId = cardId;
        this.name = name;
    }
}
