/*
 * Holds a response read by Gson: one account record whose fields match the JSON keys named in the
 * annotations, plus a list of per-service entries. Every scalar, balances and amounts included,
 * stays a String, so any parsing to numbers or dates is left to the code that reads these objects,
 * and a key missing from the JSON leaves its field null.
 */
package ru.cytanex.apijson.payment.http.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CounterServiceInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("code")
    public String code;
    @SerializedName("fio")
    public String fio;
    @SerializedName("address")
    public String address;
    @SerializedName("balance")
    public String balance;
    @SerializedName("period")
    public String period;
    @SerializedName("phone")
    public String phone;
    @SerializedName("accountNumber")
    public String accountNumber;
    @SerializedName("vendorId")
    public String vendorId;
    @SerializedName("info")
    public String info;
    @SerializedName("services")
    public List<Service> services;

    public static class Service{
        @SerializedName("code")
        public String code;
        @SerializedName("name")
        public String name;
        @SerializedName("balance")
        public String balance;
        @SerializedName("sumPay")
        public String sumPay;
        @SerializedName("sumCharge")
        public String sumCharge;
        @SerializedName("counterNumber")
        public String counterNumber;
        @SerializedName("counterValue")
        public String counterValue;
        @SerializedName("counterCapacity")
        public String counterCapacity;
        @SerializedName("debit")
        public String debit;
        @SerializedName("tariff")
        public String tariff;
        @SerializedName("info")
        public String info;
        @SerializedName("recomAmount")
        public String recomAmount;
        @SerializedName("penalties")
        public String penalties;
        @SerializedName("desc")
        public String desc;
        /**
         * Read from a JSON array of strings, and null when the key is absent.
         */
        @SerializedName("depends")
        public String[] depends;
    }
}
