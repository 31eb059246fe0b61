package ru.weldavel.push;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Single;

/**
 * Client of the push server. Calls block inside the returned Single/Observable, so callers
 * subscribe on an io scheduler. A status outside 2xx fails with {@link HttpException}.
 *
 * <p>Protocol (JSON over HTTP under the base URL; hex is lower case; a stand-in server follows it):
 * <ul>
 * <li>{@code POST push/register} {@code {phone, pushToken, regId, deviceType, appName, keyHash}}
 * (old scheme). The server sends the user a confirmation code in {@link PushApiUtils#BASE48}; both
 * sides compute the push key as {@code sha1(hex(regId + base48ToHex(code)), 24 rounds)} and its
 * hash as {@code sha1(hex(key))}. Answer: any text, handed on as is.</li>
 * <li>{@code POST push/v3/register} {@code {phone, pushToken, deviceType, deviceToken, installId,
 * appName, clientPublicKey, keyHash}} with the client's secp521r1 public key as hex of its X.509
 * encoding; {@code keyHash} is the hash of a key registered before, or null. Answer
 * {@code {"serverPublicKey": hex X.509}}. Both sides run ECDH and HKDF-SHA256 (no salt, info
 * "PUSH registration", 32 bytes); the push key is the hex of that, its hash {@code sha1(key)}.</li>
 * <li>{@code GET push/challenge?hash=} answers {@code {"challenge": "..."}}; the client's response
 * is {@code hmacSha1(challenge, keyHex)}.</li>
 * <li>{@code POST push/confirm} {@code {response, hash, deviceToken}} answers
 * {@code {"confirmed": true|false}}; a wrong response is an error status.</li>
 * <li>{@code GET push/messages?hash=&response=} (after a new challenge) answers 304 when there is
 * no new message, else {@code {"messages":[{"iv": hex 12 bytes, "data": hex}]}}: each is a
 * {@link Message} as JSON, sealed with AES/GCM (128-bit tag) under SHA-256 of the push key's
 * bytes.</li>
 * </ul>
 */
public class PushApiClient {

    public enum DeviceType {
        GCM, HMS
    }

    /**
     * Answer of {@link #registerDeviceV3}.
     */
    public static class RegisterResponse {
        @SerializedName("serverPublicKey")
        public String serverPublicKey;
    }

    static class SealedMessage {
        @SerializedName("iv")
        String iv;
        @SerializedName("data")
        String data;
    }

    static class MessagesResponse {
        @SerializedName("messages")
        List<SealedMessage> messages;
    }

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    private final Gson gson = new Gson();

    public PushApiClient(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = HttpUrl.get(baseUrl);
    }

    public Single<String> registerDevice(String phone, String pushToken, String regId, String deviceType,
                                         String appName, String keyHash) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("pushToken", pushToken);
        body.addProperty("regId", regId);
        body.addProperty("deviceType", deviceType);
        body.addProperty("appName", appName);
        body.addProperty("keyHash", keyHash);
        return Single.fromCallable(() -> post("push/register", body));
    }

    public Single<RegisterResponse> registerDeviceV3(String phone, String pushToken, String deviceType,
                                                     String deviceToken, String installId, String appName,
                                                     String clientPublicKey, String keyHash) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("pushToken", pushToken);
        body.addProperty("deviceType", deviceType);
        body.addProperty("deviceToken", deviceToken);
        body.addProperty("installId", installId);
        body.addProperty("appName", appName);
        body.addProperty("clientPublicKey", clientPublicKey);
        body.addProperty("keyHash", keyHash);
        return Single.fromCallable(() -> gson.fromJson(post("push/v3/register", body), RegisterResponse.class));
    }

    public Single<String> getChallenge(String hash) {
        return Single.fromCallable(() -> {
            HttpUrl url = baseUrl.resolve("push/challenge").newBuilder().addQueryParameter("hash", hash).build();
            JsonObject answer = gson.fromJson(execute(new Request.Builder().url(url).build()), JsonObject.class);
            return answer.get("challenge").getAsString();
        });
    }

    public Single<Boolean> confirmRegister(String response, String hash, String deviceToken) {
        JsonObject body = new JsonObject();
        body.addProperty("response", response);
        body.addProperty("hash", hash);
        body.addProperty("deviceToken", deviceToken);
        return Single.fromCallable(() -> {
            JsonObject answer = gson.fromJson(post("push/confirm", body), JsonObject.class);
            return answer != null && answer.has("confirmed") && answer.get("confirmed").getAsBoolean();
        });
    }

    /**
     * Emits the new messages, opened with the push key; 304 fails with HttpException code 304.
     */
    public Observable<Message> getMessage(String keyHex, String hash, String response) {
        return Observable.defer(() -> {
            try {
                HttpUrl url = baseUrl.resolve("push/messages").newBuilder()
                        .addQueryParameter("hash", hash)
                        .addQueryParameter("response", response)
                        .build();
                MessagesResponse answer = gson.fromJson(execute(new Request.Builder().url(url).build()), MessagesResponse.class);
                if (answer == null || answer.messages == null) {
                    return Observable.empty();
                }
                byte[] key = MessageDigest.getInstance("SHA-256").digest(PushApiUtils.hexStringToByteArray(keyHex));
                Message[] messages = new Message[answer.messages.size()];
                for (int i = 0; i < messages.length; i++) {
                    messages[i] = gson.fromJson(open(key, answer.messages.get(i)), Message.class);
                }
                return Observable.from(messages);
            } catch (IOException | GeneralSecurityException e) {
                return Observable.error(e);
            }
        });
    }

    private static String open(byte[] key, SealedMessage sealed) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(128, PushApiUtils.hexStringToByteArray(sealed.iv)));
        return new String(cipher.doFinal(PushApiUtils.hexStringToByteArray(sealed.data)), java.nio.charset.StandardCharsets.UTF_8);
    }

    private String post(String path, JsonObject body) throws IOException {
        return execute(new Request.Builder()
                .url(baseUrl.resolve(path))
                .post(RequestBody.create(JSON, gson.toJson(body)))
                .build());
    }

    private String execute(Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpException(response.code(), response.message());
            }
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        }
    }
}
