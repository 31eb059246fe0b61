/*
 * AccountAsset variant that shows its formatted account number as its name. It supplies no short
 * display and no formatted balance, returning null for both.
 */
package ru.fenrivex.physical.api.assets;

import ru.cytanex.api.model.Account;

public class LocalAccountAsset extends AccountAsset {

    public LocalAccountAsset (Account account) {
        super (account);
    }

    @Override
    public String name() {
        return display();
    }

    @Override
    public String displayShort() {
        return null;
    }

    @Override
    public String formattedBalance() {
        return null;
    }
}
