/*
 * Wraps one optional bank element read into a Bank; it is null when absent.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Bank;

@Root
public class BankInfo implements Serializable {
    @Element(name = "bank", required = false)
    public Bank bank;
}
