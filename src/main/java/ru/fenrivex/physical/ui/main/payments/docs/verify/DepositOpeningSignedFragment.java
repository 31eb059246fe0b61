/*
 * Signed-document screen for deposit opening. A non-empty terms field is rendered as an info block
 * with text from the deposit terms string resource, and every other field goes to the default
 * rendering.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.text.TextUtils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.ui.widgets.InfoView;

public class DepositOpeningSignedFragment extends SignedDocumentFragment {
    public static DepositOpeningSignedFragment newInstance(DocumentDraft documentDraft) {
        DepositOpeningSignedFragment documentFragment = new DepositOpeningSignedFragment();
        documentFragment.documentDraft = documentDraft;
        return documentFragment;
    }

    @Override
    protected void populateSignedField(PmLayoutBuilder builder, DocumentDraft.Field field) {
        // A null or empty terms value falls through to the default rendering instead of producing
        // an empty info view.
        if ("terms".equals(field.name) && !TextUtils.isEmpty(field.value)) {
            InfoView infoView = new InfoView(getContext());
            infoView.setContentText(getString(R.string.deposit_settings_terms_field_link, field.value));
            builder.add(infoView);
        } else {
            super.populateSignedField(builder, field);
        }
    }
}
