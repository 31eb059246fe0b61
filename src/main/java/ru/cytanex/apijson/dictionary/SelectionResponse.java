/*
 * Selection answer: a list of rows, each a string map that keeps its keys in JSON order.
 */
package ru.cytanex.apijson.dictionary;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class SelectionResponse {
    @SerializedName("data")
    public List<LinkedHashMap<String, String>> data;
}
