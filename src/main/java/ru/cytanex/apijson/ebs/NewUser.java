/*
 * Personal data of a user as Gson reads it from an answer: names, birth data, gender, citizenship,
 * identity document details, two full addresses, snils, inn, phone and email. Every field but
 * needRetry is a plain string, so dates arrive unparsed, in whatever text the server sent, and an
 * absent key leaves null.
 */
package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewUser implements Serializable {
    /**
     * Primitive, so an answer without this key reads as false.
     */
    @SerializedName("needRetry")
    public boolean needRetry;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("middleName")
    public String middleName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("birthDate")
    public String birthDate;
    @SerializedName("gender")
    public String gender;
    @SerializedName("citizenship")
    public String citizenship;
    @SerializedName("birthPlace")
    public String birthPlace;
    @SerializedName("docSeries")
    public String docSeries;
    @SerializedName("docNumber")
    public String docNumber;
    @SerializedName("docIssueDate")
    public String docIssueDate;
    @SerializedName("docIssuedBy")
    public String docIssuedBy;
    @SerializedName("resFullAddress")
    public String resFullAddress;
    @SerializedName("regFullAddress")
    public String regFullAddress;
    @SerializedName("snils")
    public String snils;
    @SerializedName("inn")
    public String inn;
    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
}
