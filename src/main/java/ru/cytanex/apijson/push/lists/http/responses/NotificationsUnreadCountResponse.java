package ru.cytanex.apijson.push.lists.http.responses;

import com.google.gson.annotations.SerializedName;

/** Unread notifications per list. */
public class NotificationsUnreadCountResponse {
    /** Operations notifications. */
    @SerializedName("customer")
    public Integer customer;

    /** Security notifications. */
    @SerializedName("user")
    public Integer user;

    /** Card notifications (pushes). */
    @SerializedName("push")
    public Integer push;

    @SerializedName("news")
    public Integer news;
}
