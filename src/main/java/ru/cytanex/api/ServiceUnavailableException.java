package ru.cytanex.api;

import java.util.List;

import ru.cytanex.api.model.IsFrontApiError;

/**
 * The server answered 503: the service is closed (e.g. for maintenance); the message is the
 * server's text for the user.
 */
public class ServiceUnavailableException extends IsFrontApiException {

    public ServiceUnavailableException(List<IsFrontApiError> errors) {
        super(errors);
    }
}
