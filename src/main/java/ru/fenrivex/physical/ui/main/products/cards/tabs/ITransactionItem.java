package ru.fenrivex.physical.ui.main.products.cards.tabs;

/**
 * Элемент списка транзакций.
 */
public interface ITransactionItem {
}
