/*
 * Statement answer: a ticket string and its transactions in JSON order.
 */
package ru.cytanex.apijson.loan.http.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Statement {
    @SerializedName("ticket")
    public String ticket;
    @SerializedName("transactions")
    public List<Transaction> transactions;
}
