/*
 * Describes the account-issue petition kind, building AccountIssuePetitionDocument objects,
 * disallowing scheduled execution and reporting the custom_petition document type.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class AccountIssuePetitionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.account_issue_title);
    }

    /**
     * The defaults bundle is dropped, so every document created here is the same argument-less
     * petition.
     */
    @Override
    public IDocument createDocument(Bundle defaults) {
        return new AccountIssuePetitionDocument(this);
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
