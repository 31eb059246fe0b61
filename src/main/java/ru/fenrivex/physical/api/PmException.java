package ru.fenrivex.physical.api;

import java.util.Collections;
import java.util.List;

import ru.cytanex.api.model.IsFrontApiError;

/**
 * What an error answer of IsFrontApi reaches the app's subscribers as (made by
 * {@link ApiExceptionHook}); the presenters also raise it themselves for a known error code.
 */
public class PmException extends ApiException {

    public static final String INVALID_SESSION = "INVALID_SESSION";

    public PmException(IsFrontApiError error) {
        this(Collections.singletonList(error));
    }

    public PmException(List<IsFrontApiError> errors) {
        super(errors);
    }

    /**
     * @return true if the error tells that the server session is gone
     */
    public static boolean isInvalidSession(Throwable e) {
        return e instanceof PmException && ((PmException) e).is(INVALID_SESSION);
    }
}
