/*
 * Header and tab setup for a card product screen, plus the flow that suspends or resumes a card.
 * The injected presenter is attached when the activity attaches and detached in onDetach.
 * fillProductData fills in the name, PAN, type icons and balance, and createTabs adds the card
 * tabs. A suspend or resume shows a non-cancelable progress dialog and runs the presenter's
 * request. On success it rebuilds the actions tab, because those actions depend on the card state.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment;
import ru.fenrivex.physical.ui.main.products.base.ProductTab;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductActionsTab;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardPropertiesTab;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementTab;
import ru.fenrivex.physical.utils.Drawables;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Card;

public abstract class BaseCardFragment extends AbstractProductFragment<Card> {

    @Inject
    BaseCardPresenter presenter;

    @BindView(R.id.text_name) TextView textName;
    @BindView(R.id.text_pan) TextView textPan;
    @BindView(R.id.pm_logo) ImageView pmLogo;
    @BindView(R.id.text_balance) TextView textBalance;
    @BindView(R.id.image_card_type) ImageView imageCardType;
    @BindView(R.id.extra_card_logo) ImageView extraCardLogo;
    @BindView(R.id.under_image_card_type) ImageView imageUnderCardType;
    /**
     * Starts the suspend or resume request whatever the new checked value is.
     */
    private CompoundButton.OnCheckedChangeListener switchListener = (buttonView, isChecked) -> suspendResumeCard();


    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to come before attach, because presenter is the injected field.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected int getHeaderView() {
        return R.layout.partial_product_card;
    }


    @Override
    public String getTitle() {
        // Falls back to getProduct() while the field is unset, and returns null when neither one
        // gives a card.
        if (product == null) {
            final Card card = getProduct();
            return card != null ? Format.cardName(card) : null;
        }
        return Format.cardName(product);
    }

    @Override
    protected void fillProductData() {
        textName.setText(Format.cardName(product));
        textPan.setText(Format.cardPan(product));
        // For isEck cards the ESK image takes the main type slot and the regular type icon moves
        // to the lower image. Otherwise the extra images are cleared with resource 0 and the extra
        // logo is hidden.
        if (product.isEck) {
            extraCardLogo.setVisibility(View.VISIBLE);
            extraCardLogo.setImageResource(R.drawable.ic_ryazan);
            imageCardType.setImageResource(R.drawable.ic_esk_big);
            imageUnderCardType.setImageResource(Drawables.getCardTypeIcon(product.type));
        }else {
            extraCardLogo.setImageResource(0);
            extraCardLogo.setVisibility(View.GONE);
            imageUnderCardType.setImageResource(0);
            imageCardType.setImageResource(Drawables.getCardTypeIcon(product.type));
        }

        if (product.foreignCard) {
            // INVISIBLE keeps the balance view's space in the header layout.
            textBalance.setVisibility(View.INVISIBLE);
        } else {
            textBalance.setText(Format.availableBalance(product));
        }
    }

    @Override
    protected void createTabs() {
        super.createTabs();
        addTab(new CardPropertiesTab(getContext(), product));

        // Foreign cards get only the properties tab. The requisites tab is built from the card's
        // main account.
        if (!product.foreignCard) {
            addTab(new AccountRequisitesTab(getContext(), product.getMainAccount()));
            addTab(new CardStatementTab(getContext(), product));
        }
    }

    /**
     * Replaces the rows of every ProductActionsTab with a newly built list, so actions that depend
     * on the card state match its new state.
     */
    private void updateProductActionsTab() {
        final int tabCount = getTabCount();
        for (int i = 0; i < tabCount; i++) {
            final ProductTab tab = getTab(i);
            if (tab instanceof ProductActionsTab) {
                ((ProductActionsTab<Card>)tab).updateActions(getProductActions());
            }
        }
    }

    private void suspendResumeCard() {
        // Non-cancelable, so the dialog stays until success or onError hides it.
        showProgress().setCancelable(false);
        addSubscription(presenter.suspendResumeCard(product));
    }

    void onSuspendResumeCardSuccess() {
        updateProductActionsTab();
        hideProgress();
    }

    @Override
    public void onError(String text) {
        hideProgress();
        super.onError(text);
    }
}
