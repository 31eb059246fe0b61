package ru.cytanex.apijson.gisgmp.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.cytanex.apijson.gisgmp.dto.Counterparty;
import ru.cytanex.apijson.gisgmp.dto.TaxData;

/**
 * Ответ на [GET] данные начисления платежа в ГИС ГМП.
 */
public class GisgmpCharge implements Serializable {
    /**
     * Уникальный идентификатор начисления в ГИС ГМП
     */
    @SerializedName("id")
    public Long id;

    /**
     * УИН начисления
     */
    @SerializedName("uin")
    public String uin;

    /**
     * ID плательщика
     */
    @SerializedName("payerId")
    public String payerId;

    /**
     * Сумма к оплате
     */
    @SerializedName("totalAmount")
    public Double totalAmount;

    /**
     * Сумма к оплате с учетом применимых ЛИ/СИ
     */
    @SerializedName("amountToPay")
    public Double amountToPay;

    /**
     * Признак успешности проверки реквизитов платежа
     */
    @SerializedName("requisiteCheckCode")
    public String requisiteCheckCode;

    /**
     * Сумма льготы/скидки в % или рублях
     */
    @SerializedName("discountValue")
    public Double discountValue;

    /**
     * Изначальная сумма скидки, используется для расчета amountToPay.
     */
    @SerializedName("discountAmount")
    public Double discountAmount;

    /**
     * Срок окончания действия льготы/скидки
     */
    @SerializedName("discountExpiry")
    public String discountExpiry;

    /**
     * Дата начала приема к оплате
     */
    @SerializedName("billDate")
    public String billDate;

    /**
     * Срок окончания действия УИН
     */
    @SerializedName("validUntil")
    public String validUntil;

    /**
     * Признак оплаты начисления
     */
    @SerializedName("isPaid")
    public Boolean isPaid;

    /**
     * Назначение платежа
     */
    @SerializedName("purpose")
    public String purpose;

    /**
     * ИНЦИПО: информация по смыслу платежа
     */
    @SerializedName("meaning")
    public String meaning;

    /**
     * ИНЦИПО: основание для принятия решения и (или) вступления в силу решения о присвоения
     * смысла платежу
     */
    @SerializedName("meaningReason")
    public String meaningReason;

    /**
     * Валюта начисления
     */
    @SerializedName("currency")
    public String currency;

    /**
     * Информация о получателе платежа
     */
    @SerializedName("payee")
    public Counterparty payee;


    /**
     * Расшифровка дополнительных реквизитов платежа
     */
    @SerializedName("tax")
    public TaxData tax;
}
