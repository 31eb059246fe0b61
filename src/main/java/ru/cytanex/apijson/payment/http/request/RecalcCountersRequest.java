/*
 * Recalculation request body: a number, a type code, a service info id and a list of code and
 * value fields.
 */
package ru.cytanex.apijson.payment.http.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecalcCountersRequest {
    @SerializedName("number")
    public String number;
    @SerializedName("typeCode")
    public String typeCode;
    @SerializedName("serviceInfoId")
    public String serviceInfoId;
    @SerializedName("fields")
    public List<Field> fields;

    /**
     * One code and value pair of the fields list; both are strings, whatever the value holds.
     */
    public static class Field {
        @SerializedName("code")
        public String code;
        @SerializedName("value")
        public String value;

        public Field(String code, String value) {
            this.code = code;
            this.value = value;
        }
    }
}
