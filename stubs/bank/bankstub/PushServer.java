// A stand-in of the bank's push server for running the app here: the protocol that
// ru.weldavel.push.PushApiClient's javadoc describes (push/register with a code sent by SMS,
// push/v3/register with ECDH secp521r1 and HKDF-SHA256, push/challenge, push/confirm,
// push/messages sealed with AES/GCM, 304 when none).
// Devices are kept by key hash; send() queues a message for a phone's confirmed devices and returns
// their push tokens, to which the device service (the HMS stand-in) delivers the wake-up.
package bankstub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ru.weldavel.push.Message;
import ru.weldavel.push.PushApiUtils;

public final class PushServer {

    /** A registered device. */
    public static final class Device {
        public String phone;
        public String pushToken;
        public String deviceType;
        public String deviceToken;
        public String installId;
        public volatile boolean confirmed;
        String keyHex;
        String challenge;
        final List<Message> pending = new ArrayList<>();
    }

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong messageIds = new AtomicLong(5000);
    private static final String BASE48 = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnp";
    private volatile String lastCode;

    /** The bank's JSON calls that push registration asks first: the device token and the phones. */
    static void registerJson(Map<String, java.util.function.Function<Call, Object>> calls) {
        calls.put("POST push/device/token", c -> {
            c.active();
            ru.cytanex.apijson.push.device.http.responses.PushDeviceTokenResponse response =
                    new ru.cytanex.apijson.push.device.http.responses.PushDeviceTokenResponse();
            response.token = c.need("model").replace(' ', '_') + "-" + PushApiUtils.getRandomString();
            return response;
        });
        calls.put("GET user/crypto-phones", c -> Collections.singletonList(c.active().client.phone));
    }

    /** The answer (JSON text, or null for 304) of push/<path>. */
    String handle(String path, Call c) throws Exception {
        switch (c.method + " " + path) {
            case "POST v3/register":
                return register(c.json(JsonObject.class));
            case "POST register":
                return registerWithCode(c.json(JsonObject.class));
            case "GET challenge": {
                Device device = device(c.need("hash"));
                device.challenge = PushApiUtils.getRandomString();
                JsonObject answer = new JsonObject();
                answer.addProperty("challenge", device.challenge);
                return answer.toString();
            }
            case "POST confirm": {
                JsonObject body = c.json(JsonObject.class);
                Device device = device(text(body, "hash"));
                checkResponse(device, text(body, "response"));
                device.confirmed = true;
                JsonObject answer = new JsonObject();
                answer.addProperty("confirmed", true);
                return answer.toString();
            }
            case "GET messages":
                return messages(device(c.need("hash")), c.need("response"));
            default:
                throw new BankError(404, "NOT_FOUND", "Метод не поддерживается: " + path);
        }
    }

    private String register(JsonObject body) throws Exception {
        String clientKey = text(body, "clientPublicKey");
        if (text(body, "phone") == null || text(body, "pushToken") == null || clientKey == null) {
            throw new BankError(400, "BAD_REQUEST", "Не заданы телефон, токен или ключ");
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp521r1"), random);
        KeyPair pair = generator.generateKeyPair();
        PublicKey client = KeyFactory.getInstance("EC")
                .generatePublic(new X509EncodedKeySpec(PushApiUtils.hexStringToByteArray(clientKey)));
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(pair.getPrivate());
        agreement.doPhase(client, true);
        byte[] key = hkdf(agreement.generateSecret(), "PUSH registration".getBytes(StandardCharsets.UTF_8));

        Device device = new Device();
        device.phone = text(body, "phone");
        device.pushToken = text(body, "pushToken");
        device.deviceType = text(body, "deviceType");
        device.deviceToken = text(body, "deviceToken");
        device.installId = text(body, "installId");
        device.keyHex = PushApiUtils.bytesToHex(key);
        String previous = text(body, "keyHash");
        if (previous != null) {
            devices.remove(previous);
        }
        devices.put(PushApiUtils.sha1(key), device);
        JsonObject answer = new JsonObject();
        answer.addProperty("serverPublicKey", PushApiUtils.bytesToHex(pair.getPublic().getEncoded()));
        return answer.toString();
    }

    /**
     * The old scheme: a confirmation code in base 48 goes to the phone by SMS; the push key is
     * sha1(hex(regId + base48ToHex(code)), 24 rounds), known to the device once the person enters
     * the code.
     */
    private String registerWithCode(JsonObject body) {
        String regId = text(body, "regId");
        if (text(body, "phone") == null || text(body, "pushToken") == null || regId == null) {
            throw new BankError(400, "BAD_REQUEST", "Не заданы телефон, токен или идентификатор");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(BASE48.charAt(random.nextInt(BASE48.length())));
        }
        String keyHex = PushApiUtils.sha1(PushApiUtils.hexStringToByteArray(regId + PushApiUtils.base48ToHex(code.toString())), 24);
        Device device = new Device();
        device.phone = text(body, "phone").replace("+", "");
        device.pushToken = text(body, "pushToken");
        device.deviceType = text(body, "deviceType");
        device.keyHex = keyHex;
        devices.put(PushApiUtils.sha1(PushApiUtils.hexStringToByteArray(keyHex)), device);
        lastCode = code.toString();
        System.out.println("[bank stand-in] SMS to +" + device.phone + ": push registration code " + lastCode);
        JsonObject answer = new JsonObject();
        answer.addProperty("sent", true);
        return answer.toString();
    }

    /** The last push registration code sent by SMS (the old scheme), as the person reads it. */
    public String lastCode() {
        return lastCode;
    }

    /** HKDF-SHA256 (RFC 5869) with no salt, 32 bytes. */
    private static byte[] hkdf(byte[] secret, byte[] info) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(new byte[32], "HmacSHA256"));
        mac.init(new SecretKeySpec(mac.doFinal(secret), "HmacSHA256"));
        mac.update(info);
        mac.update((byte) 1);
        return mac.doFinal();
    }

    private String messages(Device device, String response) throws Exception {
        checkResponse(device, response);
        List<Message> list;
        synchronized (device.pending) {
            list = new ArrayList<>(device.pending);
            device.pending.clear();
        }
        if (list.isEmpty()) {
            return null;
        }
        byte[] key = MessageDigest.getInstance("SHA-256").digest(PushApiUtils.hexStringToByteArray(device.keyHex));
        StringBuilder sb = new StringBuilder("{\"messages\":[");
        for (Message message : list) {
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] data = cipher.doFinal(Call.GSON.toJson(message).getBytes(StandardCharsets.UTF_8));
            sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append("{\"iv\":\"").append(PushApiUtils.bytesToHex(iv))
                    .append("\",\"data\":\"").append(PushApiUtils.bytesToHex(data)).append("\"}");
        }
        return sb.append("]}").toString();
    }

    /** The answer must be HMAC-SHA1 of the device's last challenge, which it uses up. */
    private static void checkResponse(Device device, String response) {
        String challenge = device.challenge;
        device.challenge = null;
        if (challenge == null || response == null
                || !PushApiUtils.hmacSha1(challenge, device.keyHex).equals(response)) {
            throw new BankError(403, "WRONG_RESPONSE", "Неверный ответ на запрос");
        }
    }

    private Device device(String hash) {
        Device device = hash == null ? null : devices.get(hash);
        if (device == null) {
            throw new BankError(404, "DEVICE_NOT_FOUND", "Устройство не зарегистрировано");
        }
        return device;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    /** The devices registered (and confirmed or not) for this phone (without "+"). */
    public List<Device> devices(String phone) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.phone.equals(phone.replace("+", ""))) {
                list.add(device);
            }
        }
        return list;
    }

    /**
     * Queues the message (id, number and time given here) for the phone's confirmed devices;
     * returns their push tokens, to be woken with a data message.
     */
    public List<String> send(String phone, Message message) {
        message.messageId = messageIds.incrementAndGet();
        message.messageNumber = (int) (message.messageId % 1000);
        if (message.time == null) {
            message.time = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.ROOT)
                    .format(new java.util.Date());
        }
        List<String> tokens = new ArrayList<>();
        for (Device device : devices(phone)) {
            if (device.confirmed) {
                synchronized (device.pending) {
                    device.pending.add(message);
                }
                tokens.add(device.pushToken);
            }
        }
        return Collections.unmodifiableList(tokens);
    }
}
