package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class CreateCardLockingPetitionRequest implements Serializable {
    @Attribute(name = "card_id", required = false)
    public String cardId;

    /** The state asked for: "suspended" to lock the card, "open" to unlock it. */
    @Attribute(name = "state", required = false)
    public String state;

    @Attribute(name = "reason", required = false)
    public String reason;
}
