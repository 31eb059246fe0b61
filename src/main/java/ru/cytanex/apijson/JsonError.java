package ru.cytanex.apijson;

import ru.cytanex.apijson.http.HttpJsonModel;

/**
 * Error answer of the JSON API: any HTTP status outside 2xx. The body is
 * {@code {"errors":[{"code":"...","field":"...","message":"..."}]}}; {@code field} names the
 * form field an error belongs to and may be absent. A body that is not of this form leaves
 * {@link #errors} empty, and the message then is the HTTP status line.
 */
public class JsonError extends RuntimeException {

    public HttpJsonModel[] errors;

    /**
     * HTTP status of the answer; not part of the body.
     */
    public transient int httpCode;

    public JsonError(String message) {
        super(message);
    }

    public HttpJsonModel[] getErrors() {
        return errors;
    }

    /**
     * The message of the first error that has one, else the text the answer was built with.
     */
    @Override
    public String getMessage() {
        if (errors != null) {
            for (HttpJsonModel error : errors) {
                if (error != null && error.message != null && !error.message.isEmpty()) {
                    return error.message;
                }
            }
        }
        return super.getMessage();
    }
}
