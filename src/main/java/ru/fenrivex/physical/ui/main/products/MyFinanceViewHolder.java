/*
 * Wraps a MyFinanceView as the row view and forwards each bind to its setData, which skips
 * redrawing when the same data object is bound again.
 */
package ru.fenrivex.physical.ui.main.products;

import androidx.recyclerview.widget.RecyclerView;

class MyFinanceViewHolder extends RecyclerView.ViewHolder {
    private final MyFinanceView myFinanceView;

    MyFinanceViewHolder(MyFinanceView view) {
        super(view);
        this.myFinanceView = view;
    }

    public void bind(Products.MyFinanceItem myFinanceItem) {
        myFinanceView.setData(myFinanceItem.data);
    }
}
