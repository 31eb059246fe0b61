/*
 * A FieldInfoView for an asset. setAsset puts the asset's name and display text on two lines,
 * picks an icon, and picks a title from the asset's class unless a custom title was set.
 */
package ru.fenrivex.physical.ui.main.payments.docs.views;

import android.content.Context;
import android.util.AttributeSet;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.assets.DepositAsset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.utils.Drawables;

/**
 * Field row showing a document's payer (or payee) asset: its name and number, with a title by
 * the kind of asset unless one is set with setAssetTitle().
 */
public class AssetInfoView extends FieldInfoView {

    /**
     * Non-null after setAssetTitle. From then on setAsset keeps that title instead of choosing one
     * by asset type.
     */
    private String customTitle;

    public AssetInfoView(Context context) {
        this(context, null);
    }

    public AssetInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAssetTitle(String title) {
        customTitle = title;
        setFieldTitle(title);
    }

    public void setAsset(Asset<?> asset) {
        if (customTitle == null) {
            int title;
            // Accounts and deposits share one title and both card kinds share another; any other
            // asset gets the generic payer title.
            if (asset instanceof AccountAsset || asset instanceof DepositAsset) {
                title = R.string.asset_picker_payer_account;
            } else if (asset instanceof CardAsset || asset instanceof ForeignCardAsset) {
                title = R.string.asset_picker_payer_card;
            } else {
                title = R.string.asset_picker_payer_any;
            }
            setFieldTitle(getContext().getString(title));
        }
        setFieldValue(asset.name() + "\n" + asset.display());
        // Only CardAsset gets a card-type icon; ForeignCardAsset and every other asset show the
        // current-account icon.
        if (asset instanceof CardAsset) {
            setIcon(Drawables.getCardTypeIconSmall(((CardAsset) asset).value().type));
        } else {
            setIcon(R.drawable.ic_account_current);
        }
    }
}
