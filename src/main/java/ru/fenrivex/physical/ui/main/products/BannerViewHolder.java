/*
 * Binds one banner carousel row of the products list, giving the BannersListView its row position
 * and the list held in Products.BannersList.model.
 */
package ru.fenrivex.physical.ui.main.products;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.fenrivex.physical.ui.main.products.banners.BannersListView;

class BannerViewHolder extends RecyclerView.ViewHolder {

    private final BannersListView view;

    BannerViewHolder(BannersListView itemView) {
        super(itemView);
        this.view = itemView;
    }

    public void bind(Products.BannersList item, int position) {
        view.setParentPosition(position);
        // The model is cast to a raw List before it is handed over.
        view.setItems((List) item.model);
    }
}
