/*
 * Reads a terminals element of terminal entries into a list, which stays null if the element is
 * missing.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Terminal;

@Root
public class AllTerminalsResponse implements Serializable {
    @ElementList(name = "terminals", entry = "terminal", required = false)
    public List<Terminal> terminals;
}
