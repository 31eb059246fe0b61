/*
 * Shows the session's cached cards in a swipeable pager, one CardFragment per card, opening at the
 * card named in the start intent. The intent carries only the card id. onCreate injects the
 * Session, reads the cached list and builds the adapter from it. getCurrentPosition then looks up
 * the id in that same list, so both read the same data. With no cached cards, the activity closes
 * at once.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPagerActivity;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Card;

public class CardPagerActivity extends AbstractProductPagerActivity<Card> {

    private static final String EXTRA_DATA = "data";

    @Inject Session session;

    /**
     * Only the id goes into the extras, so the Card object itself is not put in the intent. The
     * card is found again in the session list when the activity opens.
     */
    public static Intent getStartIntent(@NonNull Context context, @NonNull Card data) {
        Intent intent = new Intent(context, CardPagerActivity.class);
        intent.putExtra(EXTRA_DATA, data.id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must follow super.onCreate and come before session is read below.
        App.injector().inject(this);

        List<Card> cards = (List) session.cards().get();
        // The activity finishes without setting an adapter, since there is nothing to page
        // through.
        if (cards == null || cards.isEmpty()) {
            finish();
        } else {
            CardFragmentAdapter adapter = new CardFragmentAdapter(getSupportFragmentManager(), cards);
            pager.setAdapter(adapter);
            pager.setCurrentItem(getCurrentPosition());
        }
    }

    private int getCurrentPosition() {
        String data = getIntent().getStringExtra(EXTRA_DATA);
        int i = session.cards().indexOf(data);
        // An id that is not in the list gives a negative index, which falls back to the first
        // page.
        return i < 0 ? 0 : i;
    }

    public class CardFragmentAdapter extends FragmentAdapter<CardFragment> {

        public CardFragmentAdapter(FragmentManager fm, List<Card> dataset) {
            super(fm, dataset);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from the card at the same position in the list passed to the
            // constructor, so titles and pages stay aligned.
            return Format.cardName(dataset.get(position));
        }

        @Override
        protected CardFragment createFragment(Card dataItem) {
            return CardFragment.newInstance(dataItem);
        }
    }
}
