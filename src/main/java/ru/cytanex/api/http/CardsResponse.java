/*
 * Reads a cards element of card entries into a list, which is null when the element is absent.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Card;

@Root
public class CardsResponse implements Serializable {
    @ElementList(name = "cards", entry = "card", required = false)
    public List<Card> cards;
}
