/*
 * Describes the account-closing petition kind: it supplies the titles, the action label and the
 * custom_petition document type, and builds AccountClosePetitionDocument objects either without an
 * account or for a given one. Scheduled execution is switched off.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.cytanex.api.model.Account;

public class AccountClosePetitionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.account_close_title);
    }

    /**
     * Ignores the defaults bundle, so a document made here starts without an account.
     */
    @Override
    public IDocument createDocument(Bundle defaults) {
        return new AccountClosePetitionDocument(this);
    }

    public IDocument createDocument(Account account) {
        return new AccountClosePetitionDocument(this, account);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.open_account_sign;
    }

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }
}
