package ru.weldavel.push;

import com.google.gson.annotations.SerializedName;

/**
 * One push message as the push server sends it (decrypted, see {@link PushApiClient#getMessage}).
 */
public class Message {
    @SerializedName("messageId")
    public long messageId;
    @SerializedName("messageNumber")
    public int messageNumber;
    /** Local time, {@code yyyy-MM-dd'T'HH:mm:ss.SSS}. */
    @SerializedName("time")
    public String time;
    /** One-time code the message carries, if any. */
    @SerializedName("code")
    public String code;
    @SerializedName("timeout")
    public String timeout;
    @SerializedName("title")
    public String title;
    @SerializedName("msgHtml")
    public String msgHtml;
    /** "SMS" for a one-time code message. */
    @SerializedName("layout")
    public String layout;
    @SerializedName("tickerText")
    public String tickerText;
    @SerializedName("type")
    public String type;
    @SerializedName("uuid")
    public String uuid;
}
