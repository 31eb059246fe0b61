package ru.cytanex.apijson.gisgmp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payment order field values kept as received, all as strings. Codes with leading zeros keep them:
 * a status of "01" would become 1 if parsed as a number. A 20-digit KBK would also not fit in a
 * long.
 */
public class TaxData implements Serializable {
    /**
     * Значение поля 108 распоряжения на перечисление платежа
     */
    @SerializedName("documentNumber")
    public String documentNumber;

    /**
     * Значение поля 109 распоряжения на перечисление платежа
     */
    @SerializedName("documentDate")
    public String documentDate;

    /**
     * Значение поля 101 распоряжения на перечисление платежа (Статус составителя)
     */
    @SerializedName("status")
    public String status;

    /**
     * Значение поля 104 распоряжения на перечисление платежа (Показатель КБК)
     */
    @SerializedName("kbk")
    public String kbk;

    /**
     * Значение поля 105 распоряжения на перечисление платежа (ОКТМО или ОКАТО)
     */
    @SerializedName("okato")
    public String okato;

    /**
     * Значение поля 106 распоряжения на перечисление платежа (Показатель основания налогового
     * платежа)
     */
    @SerializedName("reasonCode")
    public String reasonCode;

    /**
     * Значение поля 107 распоряжения на перечисление платежа (Показатель налогового периода)
     */
    @SerializedName("period")
    public String period;

    /**
     * Наименование платежа для статистического учета
     */
    @SerializedName("target")
    public String target;

    /**
     * ИНЦИПО: Тип платежа
     */
    @SerializedName("paymentType")
    public String paymentType;
}
