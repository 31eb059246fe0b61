package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

/**
 * Linking an SBPay wallet: the petition choosing the account the wallet pays from, opened from the
 * wallet's token-intent link.
 */
public class SbpaySettingsSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.sbpay_settings_account_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new SbpaySettingsDocument(this, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.me2me_sign_button;
    }

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }
}
