package ru.fenrivex.physical.ui.landing;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import ru.fenrivex.physical.R;

/**
 * Экран с кнопкой входа.
 */
public class LandingActivity extends BaseLandingActivity {
    /**
     * Возвращает намерение для старта активити.
     *
     * @param context текущий контекст
     * @return намерение для старта активити
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, LandingActivity.class);
    }

    /**
     * All three action buttons open the info screen, the same as the login button, so each also
     * re-arms the fingerprint prompt for the return.
     */
    @OnClick(R.id.btn_any_payment)
    void onButtonPayPaymentClick() {
        startInfoActivity();
    }

    @OnClick(R.id.btn_any_transfer)
    void onButtonAnyTransferClick() {
        startInfoActivity();
    }

    @OnClick(R.id.btn_pay_penalty)
    void onButtonPayPenaltyClick() {
        startInfoActivity();
    }
}
