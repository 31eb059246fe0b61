/*
 * Describes one kind of document: its type string, default titles and icons, and whether
 * scheduling and auto-payment are allowed. It also creates a document from a Bundle or a periodic
 * payment and supplies a default history details screen.
 */
package ru.fenrivex.physical.documents;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.io.Serializable;

import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;

public interface IDocumentSpec extends Serializable {

    @interface DocumentType {

    }

    String getDocumentType();

    String getDefaultTitle(Context context);

    default String getHistoryTitle(Payment source, Context context) {
        return getDefaultTitle(context);
    }

    default String getHistoryDescription(Payment payment, Context context) {
        // Requires payment.payee to be non-null; an empty actual name falls back to
        // formattedPayeeName.
        String actualName = payment.payee.actualName;
        return TextUtils.isEmpty(actualName) ? payment.formattedPayeeName : actualName;
    }

    @StringRes
    int getDefaultActionTitle();

    boolean allowScheduledPayment();

    default boolean allowAutoPayment() {
        // The literal comes first, so a null document type gives false instead of throwing; only
        // the exact string payment allows auto-payment.
        return "payment".equals(getDocumentType());
    }

    @Nullable
    String getPeriodicType();

    @DrawableRes
    int getDefaultTemplateIcon();

    @DrawableRes
    int getDefaultCustomerTemplateIcon();

    @DrawableRes
    int getDefaultHistoryIcon();

    IDocument createDocument(Bundle args);

    IDocument createDocumentFromPeriodic(PeriodicPayment periodicPayment);

    default IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment source, boolean allowRepeat) {
        return BaseHistoryDetailsFragment.newInstance(source, allowRepeat);
    }
}
