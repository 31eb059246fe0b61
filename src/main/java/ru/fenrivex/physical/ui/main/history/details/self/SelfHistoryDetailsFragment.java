/*
 * Shows the details of a transfer between the user's own products by adding a payee block and an
 * amount-and-fee block to the layout held by the base fragment. newInstance passes the payment and
 * template flag through processCommonArguments. onCreate injects the presenter and then attaches
 * this view to it. The payee block is only built when the payment has no linked id and lacks a
 * payment type or fields. It then describes the payee either as a card or as an account, using the
 * session's card, account and deposit lists to add product names.
 */
package ru.fenrivex.physical.ui.main.history.details.self;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;
import spike.i.I;

public class SelfHistoryDetailsFragment extends AbstractHistoryDetailsFragment {

    public static final String RUB = "RUB";

    public static SelfHistoryDetailsFragment newInstance(AbstractPayment payment, boolean withTemplate) {
        SelfHistoryDetailsFragment fragment = new SelfHistoryDetailsFragment();
        return processCommonArguments(payment, withTemplate, fragment);
    }

    @Inject
    SelfHistoryDetailsPresenter presenter;

    @Override
    protected SelfHistoryDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before attach, otherwise getPresenter() would still return a null
        // presenter.
        App.injector().inject(this);
        getPresenter().attach(this);
    }

    @Override
    protected void addPayeeBlock(Payment payment, boolean isRepeat) {
        PmLayoutBuilder pmLb = new PmLayoutBuilder(root);

        Payee payee = payment.payee;

        // When a linked id is set, or both a type and a non-empty field list are present, this
        // method adds nothing and never calls build on its builder.
        if ((TextUtils.isEmpty(payment.paymentTypeId) || payment.paymentFields == null || payment.paymentFields.isEmpty())
                && TextUtils.isEmpty(payment.linkedId)) {
            // тип оплаты и реквизиты не заданы - строим получателя на основе только его реквизитов

            // в зависимости от типа получателя строим разные блоки
            if (payee.card != null && (!TextUtils.isEmpty(payee.card.pan) || !TextUtils.isEmpty(payee.card.maskedPan))) {
                // перевод на карту
                String cardId = payee.card.id == null ? null : payee.card.id.replace("*", "");
                // Asterisks are removed from the payee card id before the lookup, so an id such as
                // "12**34" is searched as "1234"; a missing id is looked up as null.
                Card card = App.core().getSession().cards().findById(cardId);

                // A card name is shown only when the lookup finds a card with a non-empty name,
                // and it sits on its own line above the formatted PAN; otherwise only the PAN
                // appears.
                pmLb.add(getString(R.string.history_details_payee_card)
                        , (card == null || TextUtils.isEmpty(card.name) ? "" : card.name + "\n")
                                + Format.cardPan(payee.card));
            } else if (payee.account != null) {
                // перевод на счет
                Account account = App.core().getSession().accounts().findById(payee.account.number);
                // The first deposit whose account field equals the payee account number marks this
                // account as a deposit; if none matches, the result is null and the plain account
                // row is used.
                Deposit deposit = I.of(App.core().getSession().deposits().get())
                        .first(d -> Objects.equals(d.account, payee.account.number));
                // For a deposit, the account name (or an empty string) and the deposit contract
                // number are put into a formatted string resource instead of the account number.
                if (deposit != null) {
                    // вклад
                    pmLb.add(getString(R.string.history_details_payee_account)
                            , getString(R.string.history_details_accord_number
                                    , account == null || TextUtils.isEmpty(account.name) ? "" : account.name
                                    , deposit.contractNumber));
                } else {
                    pmLb.add(getString(R.string.history_details_payee_account)
                            , (account == null || TextUtils.isEmpty(account.name) ? "" : account.name + "\n")
                                    + Format.accountNumber(payee.account));
                }
            }

            // Runs after either branch; if the payee has neither a usable card nor an account, the
            // builder is built with no rows.
            pmLb.build();

        }
    }

    @Override
    protected void addFieldsBlock(Payment payment, boolean isRepeat) {
        PmLayoutBuilder pmLb = new PmLayoutBuilder(root);

        String amount = Format.amount(payment.amount, payment.currency);
        pmLb.add(getString(R.string.payments_amount), amount);

        // Without a fee object, the "no fee" text is passed to Format.amount together with the
        // payment's own currency, so that row still follows the amount format.
        String commission = payment.fee != null
                ? Format.amount(payment.fee.amount, payment.fee.currency)
                : Format.amount(getString(R.string.history_details_no_fee), payment.currency);
        pmLb.add(getString(R.string.field_info_fee), commission);

        pmLb.build();
    }
}
