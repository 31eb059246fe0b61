/*
 * Shows the SBP agreement and tariffs page by reusing the settings fragment's layout, loading and
 * saving flow. Once the parent has built the view, it hides the default bank, pull banks, SBPay
 * accounts and subscriptions blocks and all four delimiters.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.os.Bundle;
import android.view.View;

import ru.fenrivex.physical.templates.models.AbstractTemplateModel;

/**
 * Страница для отображения соглашения об условиях СБП и тарифах
 */

public class SbpSettingsAgreementFragment extends SbpSettingsFragment {

    public static SbpSettingsAgreementFragment newInstance() {
        return new SbpSettingsAgreementFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullBanksBlock.setVisibility(View.GONE);
        defBankBlock.setVisibility(View.GONE);
        sbpayAccountsBlock.setVisibility(View.GONE);
        sbpSubscriptionsBlock.setVisibility(View.GONE);

        delimiter1.setVisibility(View.GONE);
        delimiter2.setVisibility(View.GONE);
        delimiter3.setVisibility(View.GONE);
        delimeter4.setVisibility(View.GONE);
    }

    @Override
    public void onReceiveModel(AbstractTemplateModel model) {
        super.onReceiveModel(model);
        // The block is already hidden from onViewCreated when super runs, so the parent's check
        // adds no accounts child; hiding it again keeps it hidden after each model arrives.
        sbpayAccountsBlock.setVisibility(View.GONE);
    }
}
