package ru.fenrivex.physical.ui.main.payments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.ui.base.FragmentHolderActivity;

/**
 * "Pay from this product": the payments list with the payer preset by the given template
 * arguments (TemplateArgs.payer(...)), which every document opened from it receives.
 */
public class PaymentListActivity extends FragmentHolderActivity {

    private static final String EXTRA_ARGS = "args";

    public static Intent getStartIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, PaymentListActivity.class);
        intent.putExtra(EXTRA_ARGS, args);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return PaymentListFragment.newInstance(getIntent().getBundleExtra(EXTRA_ARGS));
    }
}
