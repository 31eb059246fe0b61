/*
 * A placeholder choice for pickers. It returns its name for every text accessor and its optional
 * account number as both id and accountNumber. It reports a zero balance, no payer, no payee and
 * no currency, and allows neither incoming nor outgoing money. Equality compares the name and the
 * account number.
 */
package ru.fenrivex.physical.api.assets;

/**
 * A choice that stands for no product, such as "all accounts" at the head of a picker. It has a
 * name only (and, if given, an account number); it pays and receives nothing.
 */
public class EmptyAsset extends Asset<String> {

    /**
     * This may be null; id() and accountNumber() return it unchanged.
     */
    private final String accountNumber;

    public EmptyAsset(final String name, final String accountNumber) {
        super(name);
        this.accountNumber = accountNumber;
    }

    @Override
    public String id() {
        return accountNumber;
    }

    @Override
    public ru.cytanex.api.model.Payer payer() {
        return null;
    }

    @Override
    public ru.cytanex.api.model.Payee payee() {
        return null;
    }

    @Override
    public String name() {
        return model;
    }

    @Override
    public boolean filter(final String text) {
        // Matching uses the inherited contains on the name only, so the account number is never
        // searched.
        return contains(model, text);
    }

    @Override
    public String display() {
        return model;
    }

    @Override
    public String displayShort() {
        return model;
    }

    @Override
    public Double balance() {
        // This returns 0.0 rather than null, while formattedBalance returns null.
        return 0.0;
    }

    @Override
    public String formattedBalance() {
        return null;
    }

    @Override
    public boolean allowIn() {
        return false;
    }

    @Override
    public boolean allowOut() {
        return false;
    }

    @Override
    public String accountNumber() {
        return accountNumber;
    }

    @Override
    public String currency() {
        return null;
    }

    @Override
    public boolean equals(final Object obj) {
        // instanceof also accepts subclasses and gives false for null.
        if (!(obj instanceof EmptyAsset)) {
            return false;
        }
        EmptyAsset that = (EmptyAsset) obj;
        // Objects.equals treats two null account numbers as equal. For example, two
        // EmptyAsset("All", null) instances are equal.
        return java.util.Objects.equals(model, that.model) && java.util.Objects.equals(accountNumber, that.accountNumber);
    }

    @Override
    public int hashCode() {
        // This hashes the same two fields that equals compares, so equal instances get equal
        // hashes.
        return java.util.Objects.hash(model, accountNumber);
    }
}
