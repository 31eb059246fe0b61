/*
 * Reads deposit entries under the deposits element into Deposit objects; the list is null when no
 * such element arrives.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Deposit;

@Root
public class DepositsResponse implements Serializable {
    @ElementList(name = "deposits", entry = "deposit", required = false)
    public List<Deposit> deposits;
}
