/*
 * Fills the properties tab of a deposit with label and value rows, in a fixed order, from the
 * deposit model. Dates and the minimum balance are formatted for display, the rate gets a percent
 * sign, and each flag becomes a checked or unchecked text.
 */
package ru.fenrivex.physical.ui.main.products.deposits.tabs;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPropertiesTab;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Deposit;

public class DepositPropertiesTab  extends AbstractProductPropertiesTab<Deposit> {

    public DepositPropertiesTab(Context context, Deposit product) {
        super(context, product);
    }

    @Override
    protected void fillProductData(PmLayoutBuilder builder) {

        builder.add(R.string.deposit_prop_contract_number, product.contractNumber);
        builder.add(R.string.deposit_prop_contract_date, Format.toHumanDate(product.contractDate));
        builder.add(R.string.deposit_prop_end_date, Format.toHumanDate(product.endDate));
        builder.add(R.string.deposit_prop_term, product.duration);
        builder.add(R.string.deposit_prop_min_balance, Format.amount(product.minBalance, product.currency));
        builder.add(R.string.deposit_product_name, product.name);
        // String concatenation adds the sign to whatever the rate holds, for example 7.5 becomes
        // "7.5%".
        builder.add(R.string.deposit_prop_rate, product.rate + "%");
        // For offline deposits, the out-payment row reads the offline flag instead of the regular
        // one; both cases use the same label.
        if (product.offline) {
            builder.add(R.string.deposit_prop_allow_out_payments, product.offlineAllowOutPayments ? getContext().getString(R.string.tcheckbox_checked) : getContext().getString(R.string.tcheckbox_unchecked));
        } else {
            builder.add(R.string.deposit_prop_allow_out_payments, product.allowOutPayments ? getContext().getString(R.string.tcheckbox_checked) : getContext().getString(R.string.tcheckbox_unchecked));
        }
        builder.add(R.string.deposit_prop_prolong, product.autoProlongation ? getContext().getString(R.string.tcheckbox_checked) : getContext().getString(R.string.tcheckbox_unchecked));
        builder.add(R.string.deposit_prop_state, product.stateDescription);
        // Build is called only after every row has been added, so any row added later would not be
        // part of the built layout.
        builder.build();
    }
}
