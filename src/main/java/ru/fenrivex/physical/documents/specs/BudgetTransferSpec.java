/*
 * Describes budget transfers on top of the shared transfer spec base. It builds
 * BudgetTransferDocument objects, supplies titles and icons, allows scheduled execution under the
 * budget periodic type, and extends periodic-to-bundle conversion with payer and tax details.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractTransferDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;

public class BudgetTransferSpec extends AbstractTransferDocumentSpec {

    /**
     * Periodic type string returned by getPeriodicType.
     */
    public static final String TYPE = "budget";

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.budget_transfer_title);
    }

    @Override
    public IDocument createDocument(Bundle defaults) {
        return new BudgetTransferDocument(this, defaults);
    }

    @Override
    public String getHistoryTitle(Payment payment, Context context) {
        return context.getString(R.string.history_details_budgetary);
    }

    @Override
    protected Bundle convertPeriodicToBundle(PeriodicPayment periodicPayment) {
        // The base bundle is filled first, so the keys written below replace any keys of the same
        // name that it already holds.
        Bundle bundle = super.convertPeriodicToBundle(periodicPayment);
        // Each value is copied as is; a null field is stored as a null string under its key rather
        // than left out.
        bundle.putString("payer.inn", periodicPayment.payerInn);
        bundle.putString("payer.kpp", periodicPayment.payerKpp);
        // The tax_info.* keys take the periodic payment's numbered tax fields one to one, in order
        // from tax101 to tax109.
        bundle.putString("tax_info.status", periodicPayment.tax101);
        bundle.putString("tax_info.kbk", periodicPayment.tax104);
        bundle.putString("tax_info.okato", periodicPayment.tax105);
        bundle.putString("tax_info.reason_code", periodicPayment.tax106);
        bundle.putString("tax_info.period", periodicPayment.tax107);
        bundle.putString("tax_info.document_number", periodicPayment.tax108);
        bundle.putString("tax_info.document_date", periodicPayment.tax109);
        return bundle;
    }

    @Override
    public String getPeriodicType() {
        return TYPE;
    }

    @Override
    public boolean allowScheduledPayment() {
        return true;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.payments_pay;
    }

    @Override
    public int getDefaultCustomerTemplateIcon() {
        return R.drawable.ic_payment_recent_default;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_gov;
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_budget;
    }

    @Override
    public String getDocumentType() {
        return "payment";
    }
}
