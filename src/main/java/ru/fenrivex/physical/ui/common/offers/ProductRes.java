/*
 * Holds the drawable id and the start and end color resource ids used to draw one product's offer
 * card.
 */
package ru.fenrivex.physical.ui.common.offers;

class ProductRes {

    final int icon;
    final int bgStart, bgEnd;

    ProductRes(int icon, int bgStart, int bgEnd) {
        this.icon = icon;
        this.bgStart = bgStart;
        this.bgEnd = bgEnd;
    }


}
