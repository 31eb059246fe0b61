package ru.cytanex.apijson.push.lists.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationItem implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("date")
    public String date;
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
    @SerializedName("type")
    public String type;
    @SerializedName("uuid")
    public String uuid;
}
