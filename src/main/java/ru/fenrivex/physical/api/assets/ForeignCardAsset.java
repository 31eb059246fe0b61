package ru.fenrivex.physical.api.assets;

/**
 * Paying from a card of another bank: the card's data are entered at signing (e-commerce), so the
 * asset carries no product of its own. There is one, {@link #SINGLETON}.
 */
public final class ForeignCardAsset extends Asset<String> {

    public static final ForeignCardAsset SINGLETON = new ForeignCardAsset();

    private ForeignCardAsset() {
        super("Карта другого банка");
    }

    @Override
    public String id() {
        return null;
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
        return null;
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
        return true;
    }

    @Override
    public String accountNumber() {
        return null;
    }

    /** Payments from another bank's card are in roubles. */
    @Override
    public String currency() {
        return "RUB";
    }
}
