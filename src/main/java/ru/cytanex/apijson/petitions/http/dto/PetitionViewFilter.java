/*
 * Lists the kinds of petition list a view can be filtered by, each pairing the text it carries in
 * JSON with a Russian description.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

public enum PetitionViewFilter {
    /**
     * The two upper-case constants accept the upper-case spellings. As a result
     * "CURRENCY_TRANSFER" and "currencyTransfer" parse to different constants, even though both
     * share one description.
     */
    @SerializedName("LOAN_PETITIONS") LOAN_PETITIONS_UPPER("LOAN_PETITIONS", "Заявления по кредиту"),
    @SerializedName("CURRENCY_TRANSFER") CURRENCY_TRANSFER_UPPER("CURRENCY_TRANSFER", "Валютные переводы"),
    @SerializedName("paymentDemand") PAYMENT_DEMAND("paymentDemand", "Список платежных требований"),
    @SerializedName("currencyExchange") CURRENCY_EXCHANGE("currencyExchange", "Список покупки/продажи валюты"),
    @SerializedName("currencyTransfer") CURRENCY_TRANSFER("currencyTransfer", "Валютные переводы"),
    @SerializedName("currencyChargeOffOrder") CURRENCY_CHARGE_OFF_ORDER("currencyChargeOffOrder", "Списание валюты с транзитного счета"),
    /**
     * A constant's name need not match its wire text: CURRENCY_INCOME_NOTICE is read and written
     * as "chargeIncomeNotice".
     */
    @SerializedName("chargeIncomeNotice") CURRENCY_INCOME_NOTICE("chargeIncomeNotice", "Уведомления по транзитному счету"),
    @SerializedName("contractRegistration") CONTRACT_REGISTRATION("contractRegistration", "Постановка на учет контракта"),
    @SerializedName("loanContractRegistration") LOAN_CONTRACT_REGISTRATION("loanContractRegistration", "Постановка на учет кредитного договора"),
    @SerializedName("changeOneSection") CHANGE_1_SECTION("changeOneSection", "Внесение изменений в раздел I ВБК"),
    @SerializedName("contractDeregistration") CONTRACT_DEREGISTRATION("contractDeregistration", "Снятие с учета контракта (кредитного договора)"),
    @SerializedName("currencyTransactionsInfo") CURRENCY_TRANSACTIONS_INFO("currencyTransactionsInfo", "Сведения об операциях"),
    @SerializedName("currencyReportConfirmDoc") CURRENCY_REPORT_CONFIRM_DOC("currencyReportConfirmDoc", "Справка о подтверждающих документах"),
    @SerializedName("acquiringRefund") ACQUIRING_REFUND("acquiringRefund", "Заявка на возврат операции эквайринга"),
    @SerializedName("acquiringChangeData") ACQUIRING_CHANGE_DATA("acquiringChangeData", "Заявка на изменение данных торгового эквайринга");


    /**
     * Holds the same text as the constant's SerializedName. Enum.valueOf matches constant names
     * instead, so valueOf("paymentDemand") throws, and a lookup by id must scan values().
     */
    public final String id;
    public final String description;

    PetitionViewFilter(String id, String description) {
        this.id = id;
        this.description = description;
    }
}
