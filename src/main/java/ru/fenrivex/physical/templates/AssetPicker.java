package ru.fenrivex.physical.templates;

import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;

/**
 * A field view that picks one of a list of assets; its value is the selected asset's id.
 */
public interface AssetPicker extends TemplateView, AssetProvider {
    void setAssets(List<Asset<?>> assets);

    List<Asset<?>> getAssets();

    void setSelectedAsset(Asset<?> asset);

    void setSelectedAsset(int selectedAsset);

    int getSelectedAssetIndex();

    @Override
    Asset<?> getSelectedAsset();

    void setPayerMode(boolean payerMode);

    boolean isInPayerMode();
}
