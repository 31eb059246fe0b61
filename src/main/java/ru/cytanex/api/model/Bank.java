package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Bank implements Serializable {
    @Attribute(name = "bic", required = false)
    public String bic;

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "corr_account", required = false)
    public String corrAccount;

    @ElementList(name = "corr_accounts", entry = "account", required = false)
    public List<Account> corrAccounts;

    /** Correspondent accounts of the federal treasury (the single treasury account) start so. */
    private static final String TREASURY_CORR_ACCOUNT_PREFIX = "40102";

    public Bank() {}

    public Bank(String bic) {
        this.bic = bic;
    }

    /**
     * The single correspondent account, else the first of the list; null when there is none.
     */
    public String getCorrAccount() {
        if (corrAccount != null && !corrAccount.isEmpty()) {
            return corrAccount;
        }
        if (corrAccounts != null) {
            for (Account account : corrAccounts) {
                if (account != null && account.number != null && !account.number.isEmpty()) {
                    return account.number;
                }
            }
        }
        return null;
    }

    /**
     * A treasury body (TOFK) keeps its money on the single treasury account, so one of its
     * correspondent accounts starts with 40102.
     */
    public boolean isTreasury() {
        if (corrAccount != null && corrAccount.startsWith(TREASURY_CORR_ACCOUNT_PREFIX)) {
            return true;
        }
        if (corrAccounts != null) {
            for (Account account : corrAccounts) {
                if (account != null && account.number != null && account.number.startsWith(TREASURY_CORR_ACCOUNT_PREFIX)) {
                    return true;
                }
            }
        }
        return false;
    }
}
