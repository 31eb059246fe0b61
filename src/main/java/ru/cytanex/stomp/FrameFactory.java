package ru.cytanex.stomp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.cytanex.stomp.downstream.Connected;
import ru.cytanex.stomp.downstream.Heartbeat;
import ru.cytanex.stomp.downstream.Message;
import ru.cytanex.stomp.downstream.Open;
import ru.cytanex.stomp.upstream.Serializer;

public class FrameFactory {

    public static StompType fromString(String message) throws IllegalArgumentException {
        switch (message.charAt(0)) {
            case 'h':
                return new Heartbeat();
            case 'o':
                return new Open();
            case 'a':
                return fromString(message.substring(1));
            case '[':
                return extractStomp(message);
            default:
                throw new IllegalArgumentException("This is not stomp");
        }
    }

    private static final Pattern pattern = Pattern.compile("(^\\[\")(.*)(\\\\u0000\"\\]$)");

    private static FrameBase extractStomp(String message) {
        Matcher matcher = pattern.matcher(message);
        if (!matcher.find()) throw new IllegalArgumentException("This is not stomp");
        message = matcher.group(2);
        List<String> content = Arrays.asList(message.substring(0, message.indexOf("\\n\\n")).split("\\\\n"));
        FrameBase.FrameType type = FrameBase.FrameType.valueOf(content.get(0));
        Map<String, String> headersTemp = parseHeaders(content.subList(1, content.size()));
        String body = message.substring(message.indexOf("\\n\\n") + "\\n\\n".length());

        switch (type) {
            case CONNECTED:
                Connected connected = new Connected();
                connected.headers = headersTemp;
                return connected;
            case MESSAGE:
                Message<String> bodyMessage = new Message<>(body);
                bodyMessage.headers = headersTemp;
                return bodyMessage;
            default:
                throw new IllegalArgumentException("This is not stomp");
        }
    }

    private static Map<String, String> parseHeaders(List<String> headers) {
        Map<String, String> hashMap = new HashMap<>();
        for (String header : headers) {
            int indexColon = header.indexOf(Serializer.COLON);
            String key = header.substring(0, indexColon);
            String value = header.substring(indexColon + 1).trim();
            hashMap.put(key, value);
        }
        return hashMap;
    }

}
