/*
 * Turns a Payment into ready-to-show values for one history entry, such as its direction, header,
 * signed amount, state text and icon, card mask, phone and description. The constructor computes
 * all of them once from the model and context, and the hash depends on the payment id alone.
 */
package ru.fenrivex.physical.ui.main.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Drawables;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.Strings;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Payment;

public class PaymentModelView extends ModelView<Payment> {
    public final boolean income;
    public final String header;
    public final String amount;
    public int stateColor;
    public Integer amountColor;
    public final String stateDesc;
    public final int stateIcon;
    public Drawable icon;
    public String maskedPan;
    public String phoneNumber;
    public String description;

    public PaymentModelView(Payment model, Context context) {
        super(model);
        // Income is true only for an Inpayment; it decides both the amount's sign prefix and where
        // the description comes from.
        income = model instanceof Inpayment;
        stateDesc = Strings.getPaymentStateDescRes(model.state, income, model.sbpData != null);
        stateIcon = Drawables.getPaymentStateIcon(model.state, false, model.sbpData != null);
        // The model's payee must be non-null; a missing card or phone leaves that field null.
        maskedPan = this.model.payee.card != null ? this.model.payee.card.maskedPan : null;
        phoneNumber = this.model.payee.phone != null ? Format.formatPhoneNumber(this.model.payee.phone) : null;
        IDocumentSpec spec = DocumentFactory.getDocumentSpec(model);
        // An SBP payment counts here only when its refund scenario is non-empty. Then the header
        // and description come straight from the payment, and the document spec is not used.
        boolean isSbp = model.sbpData != null && !TextUtils.isEmpty(model.sbpData.refundScenario);
        header = isSbp ? model.purpose : spec.getHistoryTitle(model, context);
        // The checks run in order: an SBP refund gives the counterparty name, otherwise income
        // gives the purpose, otherwise the spec's history description.
        description = isSbp ? model.sbpData.counterpartyName : income ? model.purpose : spec.getHistoryDescription(model, context);
        amount = (income ? "+ " : "- ") + Format.amount(model.amount, model.currency);
    }

    @Override
    public int hashCode() {
        // Only the id is hashed, so two views of payments with the same id get the same hash.
        return model.id.hashCode();
    }
}
