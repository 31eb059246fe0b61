/*
 * Reads an accounts element of account entries into a list; if the element is absent, the list
 * stays null, not empty.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Account;

@Root
public class AccountsResponse implements Serializable {
    @ElementList(name = "accounts", entry = "account", required = false)
    public List<Account> accounts;
}
