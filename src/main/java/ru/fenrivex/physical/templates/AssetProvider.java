package ru.fenrivex.physical.templates;

import ru.fenrivex.physical.api.assets.Asset;

/**
 * Gives the asset (account, card, ...) currently chosen as payer.
 */
public interface AssetProvider {
    Asset<?> getSelectedAsset();
}
