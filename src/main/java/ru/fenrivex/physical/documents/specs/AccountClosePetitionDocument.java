/*
 * Builds the account-closing petition document, which carries an optional account, takes its title
 * from a string resource and opens a closing-petition fragment for that account. Both constructors
 * pass null defaults to the base class.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountClosePetitionFragment;
import ru.cytanex.api.model.Account;

class AccountClosePetitionDocument extends AbstractDocument {

    /**
     * Stays null when the one-argument constructor is used; createDocumentFragment passes it to
     * the fragment unchanged.
     */
    private Account account = null;

    AccountClosePetitionDocument(IDocumentSpec spec) {
        super(spec, null);
    }


    AccountClosePetitionDocument(IDocumentSpec spec, Account account) {
        super(spec, null);
        this.account = account;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.account_close_title);
    }

    @Override
    public AccountClosePetitionFragment createDocumentFragment() {
        return AccountClosePetitionFragment.newInstance(account);
    }
}
