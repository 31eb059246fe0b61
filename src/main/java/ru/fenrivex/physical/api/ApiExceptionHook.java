package ru.fenrivex.physical.api;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiException;
import ru.cytanex.api.ServiceUnavailableException;

/**
 * Turns the error answers of IsFrontApi into the app's {@link PmException}, with the same errors.
 * A closed service (handled by the presenters as such) and failures without an answer (network)
 * pass unchanged.
 */
public class ApiExceptionHook implements IsFrontApi.ExceptionHook {

    @Override
    public Throwable onException(Throwable e) {
        if (e instanceof IsFrontApiException && !(e instanceof ServiceUnavailableException)
                && !(e instanceof PmException)) {
            return new PmException(((IsFrontApiException) e).getErrors());
        }
        return e;
    }
}
