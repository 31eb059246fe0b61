/*
 * Describes one form field as Gson reads it: its name, label, display flags, control kind, combo
 * choices and value, with block ids that tie it to other parts of a form. Two JSON keys can carry
 * the control kind and getControlType merges them, so code should call it rather than read either
 * field directly.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class CustomDocumentField {

    @SerializedName("name")
    public String name;
    @SerializedName("label")
    public String label;
    @SerializedName("order")
    public Integer order;
    /**
     * The three flags start false, so a field whose JSON omits them is hidden, optional and
     * editable.
     */
    @SerializedName("isShow")
    public boolean isShow = false;
    @SerializedName("required")
    public boolean required = false;
    @SerializedName("readOnly")
    public boolean readOnly = false;
    @SerializedName("controlType")
    public ControlType controlType;
    /**
     * An alternate key for the control kind, which wins over controlType whenever it is set.
     */
    @SerializedName("typeControl")
    public ControlType typeControl;
    /**
     * The choices of a combo, key to text; Gson reads numbers and flags among them as their text.
     */
    @SerializedName("from")
    public LinkedHashMap<String, String> from;
    @SerializedName("value")
    public String value;
    @SerializedName("defaultValue")
    public String defaultValue;
    @SerializedName("blockId")
    public String blockId;
    @SerializedName("hint")
    public String hint;
    @SerializedName("type")
    public String type;
    @SerializedName("paramName")
    public String paramName;
    @SerializedName("paramValue")
    public String paramValue;
    @SerializedName("nextBlockId")
    public String nextBlockId;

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

    /** The field's value: callers that take a field as a plain object read it as text. */
    @Override
    public String toString() {
        return value;
    }

    /**
     * Returns typeControl when it is non-null and controlType otherwise. JSON with controlType
     * "edit" and typeControl "date" yields DATE, JSON with only controlType "edit" yields EDIT,
     * and JSON with neither yields null.
     */
    public ControlType getControlType() { return typeControl == null? controlType: typeControl; }
}
