package ru.weldavel.push;

import java.io.IOException;

/**
 * The push server answered with a status outside 2xx; 304 from the message call means there is
 * no new message.
 */
public class HttpException extends IOException {
    private final int code;

    public HttpException(int code, String message) {
        super(code + " " + message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
