/*
 * Hosts the history-details fragment for one payment. `getStartIntent` packs the payment and
 * display options into extras, and `createFragment` reads them back and asks the payment's
 * document spec to build the matching fragment. The toolbar title comes from that fragment once it
 * attaches.
 */
package ru.fenrivex.physical.ui.main.history.details;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.FragmentHolderActivity;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;

public class HistoryDetailsActivity extends FragmentHolderActivity {

    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_TEMPLATE = "template";
    private static final String EXTRA_BLOCKS = "blocks";
    private static final String EXTRA_SHOW_BUTTONS = "buttons";

    /**
     * Every argument is stored in extras, so the payment, template and blocks must all be
     * serializable for the Intent to carry them.
     */
    public static Intent getStartIntent(Context context, AbstractPayment data, Template tmpl, ArrayList<TemplateBlock> blocks, boolean showButtons) {
        Intent intent = new Intent(context, HistoryDetailsActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_TEMPLATE, tmpl);
        intent.putExtra(EXTRA_BLOCKS, blocks);
        intent.putExtra(EXTRA_SHOW_BUTTONS, showButtons);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        // The listener is registered before the fragment is created, so the title is set as soon
        // as it attaches; fragments that are not `BaseFragment` leave the title unchanged.
        getSupportFragmentManager().addFragmentOnAttachListener((fm, f) -> {
            if (f instanceof BaseFragment) {
                setToolbarTitle((BaseFragment) f);
            }
        });

        // The data extra has to be a `Payment`, not just any `AbstractPayment`, or this cast
        // fails.
        Payment payment = (Payment) getIntent().getExtras().getSerializable(EXTRA_DATA);
        return (Fragment) DocumentFactory.getDocumentSpec(payment).createHistoryDetailsFragment(payment, getIntent().getExtras().getBoolean(EXTRA_SHOW_BUTTONS));
    }

    private void setToolbarTitle(BaseFragment fragment) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(fragment.getTitle());
        }
    }
}
