/*
 * Describes one statement form field, filled either by Gson from the JSON keys in the annotations
 * or in code through its constructors. Its ControlType is an enum of its own, so a value from
 * another field class must be mapped by name rather than assigned.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class CustomStatementDocumentField {

    @SerializedName("name")
    public String name;
    @SerializedName("label")
    public String label;
    @SerializedName("order")
    public Integer order;
    @SerializedName("isShow")
    public boolean isShow = false;
    @SerializedName("required")
    public boolean required = false;
    @SerializedName("readOnly")
    public boolean readOnly = false;
    @SerializedName("controlType")
    public ControlType controlType;
    /**
     * A raw map, so its keys and values are untyped and every read needs a cast.
     */
    @SerializedName("from")
    public LinkedHashMap from;
    @SerializedName("value")
    public String value;
    @SerializedName("blockId")
    public String blockId;
    @SerializedName("hint")
    public String hint;

    public enum ControlType {
        @SerializedName("combo_no_key")
        COMBO_NO_KEY,
        @SerializedName("edit")
        EDIT,
        @SerializedName("hidden")
        HIDDEN,
        @SerializedName("date")
        DATE,
        @SerializedName("text")
        TEXT,
        @SerializedName("checkbox")
        CHECKBOX,
        @SerializedName("acc_combo")
        ACC_COMBO,
        @SerializedName("button")
        BUTTON
    }

    /**
     * Copies each argument as given, but takes order before label, the reverse of their field
     * order.
     */
    public CustomStatementDocumentField(String name, Integer order, String label, boolean isShow, boolean required, ControlType controlType, LinkedHashMap from, String value, String blockId,
                                        boolean readOnly, String hint) {
        this.name = name;
        this.order = order;
        this.label = label;
        this.isShow = isShow;
        this.required = required;
        this.controlType = controlType;
        this.from = from;
        this.value = value;
        this.blockId = blockId;
        this.readOnly = readOnly;
        this.hint = hint;
    }

    /**
     * Leaves label, order, from, blockId and hint null and all three flags false, giving a hidden,
     * optional, editable field.
     */
    public CustomStatementDocumentField(String name, ControlType controlType, String value) {
        this.name = name;
        this.controlType = controlType;
        this.value = value;
    }

    public ControlType getControlType() {
        return controlType;
    }
}
