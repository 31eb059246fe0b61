/*
 * Reads account entries as plain strings, one per entry's text, into a list Simple XML names
 * accounts after the field.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class PaymentTypeFilterAccountsResponse implements Serializable {

    @ElementList(required = false, entry = "account")
    public List<String> accounts;
}
