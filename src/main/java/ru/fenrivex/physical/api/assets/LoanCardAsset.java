/*
 * Adapts a LoanCard to the Asset contract for a card that only receives money, so payment screens
 * can offer it as a destination but never as a source. The loan attached to the model supplies the
 * name, balance and currency, and each of these falls back to the card numbers, 0.0 or null when
 * the loan or its field is missing. The display text prefers the masked number, while the short
 * form prefers the full one.
 */
package ru.fenrivex.physical.api.assets;

import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.LoanCard;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

/**
 * A credit (loan) card: money goes onto it to repay the loan, and it pays nothing out itself.
 * Its balance is the rest of the credit limit.
 */
public class LoanCardAsset extends Asset<LoanCard> {

    public LoanCardAsset(final LoanCard model) {
        super(model);
    }

    @Override
    public String id() {
        return model.id;
    }

    @Override
    public Payer payer() {
        // No payer is built, which matches allowOut() returning false.
        return null;
    }

    @Override
    public Payee payee() {
        // A fresh Card gets only the id and the two number fields, so a payment aimed at this
        // asset carries no other card data.
        Card card = new Card();
        card.id = model.id;
        card.pan = model.pan;
        card.maskedPan = model.maskedPan;
        return new Payee(card);
    }

    @Override
    public String name() {
        return model.loan != null && model.loan.name != null ? model.loan.name : display();
    }

    @Override
    public boolean filter(final String text) {
        return contains(model.maskedPan, text) || contains(model.pan, text)
                || (model.loan != null && contains(model.loan.name, text));
    }

    @Override
    public String display() {
        return model.maskedPan != null ? model.maskedPan : model.pan;
    }

    @Override
    public String displayShort() {
        String pan = model.pan != null ? model.pan : model.maskedPan;
        // Keeps the last four characters, e.g. "1234567812345678" gives "****5678"; Math.max stops
        // a shorter number such as "12" from failing and gives "****12".
        return pan == null ? null : "****" + pan.substring(Math.max(0, pan.length() - 4));
    }

    @Override
    public Double balance() {
        return model.loan != null && model.loan.restLimit != null ? model.loan.restLimit : 0.0;
    }

    @Override
    public String formattedBalance() {
        return Format.amount(balance(), currency());
    }

    @Override
    public boolean allowIn() {
        return true;
    }

    @Override
    public boolean allowOut() {
        return false;
    }

    @Override
    public String accountNumber() {
        return null;
    }

    @Override
    public String currency() {
        // When there is no loan, formattedBalance passes a null currency with the 0.0 balance to
        // Format.amount.
        return model.loan != null ? model.loan.currency : null;
    }
}
