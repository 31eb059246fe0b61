/*
 * Account-issue petition document with no state of its own: it passes null defaults to the base
 * class, takes its title from a string resource and opens an issue-petition fragment built with no
 * arguments.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountIssuePetitionFragment;

class AccountIssuePetitionDocument extends AbstractDocument {

    AccountIssuePetitionDocument(IDocumentSpec spec) {
        super(spec, null);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.account_issue_title);
    }

    @Override
    public AccountIssuePetitionFragment createDocumentFragment() {
        return AccountIssuePetitionFragment.newInstance();
    }
}
