/*
 * SBP pull variant of the SBP signed screen. It shows the draft amount in rubles, hides the debit
 * amount and labels the payee asset as the user's account. It also sets the SBP icon and the
 * pull-accepted result text.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.utils.Format;

public class SbpPullSignedDocumentFragment extends SbpSignedDocumentFragment {
    public static SbpPullSignedDocumentFragment newInstance(DocumentDraft documentDraft) {
        SbpPullSignedDocumentFragment documentFragment = new SbpPullSignedDocumentFragment();
        documentFragment.documentDraft = documentDraft;
        return documentFragment;
    }

    @Override
    protected void setAmountViews() {
        // Double.valueOf throws NumberFormatException for a non-numeric amount and
        // NullPointerException for null. For "100.5" the value 100.5 is formatted with currency
        // RUB.
        fieldAmount.setFieldValue(Format.amount(Double.valueOf(documentDraft.amount), "RUB"));
        fieldAmount.setVisibility(View.VISIBLE);
        fieldDebitAmount.setVisibility(View.GONE);

        assetInfo.setAsset(documentDraft.payeeAsset);
        assetInfo.setAssetTitle(getString(R.string.me2me_account));
    }

    @Override
    protected void setIcon() {
        fieldName.setIcon(R.drawable.ic_sbp_small);
    }

    @Override
    public void setResultText() {
        resultTextView.setText(R.string.sbp_pull_accepted);
    }
}
