/*
 * Builds the text encoded into a card's requisites QR code. getQrString waits for the branch list
 * from the session, then assembles pipe-separated Key=value fields. The values come from the
 * current customer, the card's main account, and the branch holding that account. A field whose
 * source is missing or empty is left out, so the result always starts with the fixed header but
 * may hold any subset of fields.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Objects;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractSaveQrRequisitesPresenter;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Branch;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Customer;

import rx.Observable;

import spike.i.I;

public class SaveCardQrRequisitesActionPresenter extends AbstractSaveQrRequisitesPresenter<Card> {

    private Session session;

    @Inject
    public SaveCardQrRequisitesActionPresenter(Session session) {
        this.session = session;
    }

    @Override
    protected Observable<String> getQrString(Card card) {
        // The branch list is fetched first because the bank name, BIC and correspondent account
        // come from the branch, not from the account.
        return session.branches().firstOrLoad(false, false)
            .map(branches -> {
                StringBuilder sb = new StringBuilder();
                sb.append("ST00012|");

                Customer customer = session.getCurrentCustomer();
                // The main account is searched for in the session's accounts followed by the
                // card's own accounts, matching number against card.mainAccount. If neither list
                // holds it, the result is null.
                Account account = (Account) I.of((Collection) session.accounts().get())
                    .append(card.accounts)
                    .first(a -> Objects.equals(((Account) a).number, card.mainAccount));

                if (customer != null) {
                    // Each field ends with a pipe, so the finished string ends with "|" after the
                    // last field written.
                    sb.append("Name=");
                    sb.append(customer.name);
                    sb.append("|");
                }

                if (!TextUtils.isEmpty(card.mainAccount)) {
                    sb.append("PersonalAcc=");
                    sb.append(card.mainAccount);
                    sb.append("|");
                }

                // Bank fields need both the account, for its branch id, and a customer. The branch
                // is matched by id, and each of its three fields is written only when non-empty.
                // For example, a branch with a BIC but no name gives "BIC=...|" and no BankName
                // field.
                if (account != null && customer != null) {
                    Branch branch = I.of(branches).first(b -> b.id != null && b.id.equals(account.branchId));
                    if (branch != null && !TextUtils.isEmpty(branch.name)) {
                        sb.append("BankName=");
                        sb.append(branch.name);
                        sb.append("|");
                    }

                    if (branch != null && !TextUtils.isEmpty(branch.bic)) {
                        sb.append("BIC=");
                        sb.append(branch.bic);
                        sb.append("|");
                    }

                    if (branch != null && !TextUtils.isEmpty(branch.corrAccount)) {
                        sb.append("CorrespAcc=");
                        sb.append(branch.corrAccount);
                        sb.append("|");
                    }
                }

                // The tax number is appended last, and only when the customer's inn is non-empty.
                if (customer != null && !TextUtils.isEmpty(customer.inn)) {
                    sb.append("PayeeINN=");
                    sb.append(customer.inn);
                    sb.append("|");
                }

                return sb.toString();
            });
    }
}
