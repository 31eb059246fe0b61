package ru.cytanex.apijson.gisgmp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Информация о получателе платежа
 */
public class Counterparty implements Serializable {

    /**
     * ИНН получателя платежа
     */
    @SerializedName("inn")
    public String inn;

    /**
     * КПП получателя платежа
     */
    @SerializedName("kpp")
    public String kpp;

    /**
     * Название получателя платежа
     */
    @SerializedName("name")
    public String name;

    /**
     * Расчетный счет получателя платежа
     */
    @SerializedName("account")
    public String account;

    /**
     * Банк получателя
     */
    @SerializedName("bankBic")
    public String bankBic;

    /**
     * Корреспондентский счет банка получателя
     */
    @SerializedName("bankCorrespondentAccount")
    public String corr;
}
