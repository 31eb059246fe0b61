package ru.cytanex.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.cytanex.api.model.IsFrontApiError;

/**
 * An error answer of the server: carries its errors (at least one); the message is the text of the
 * first.
 */
public class IsFrontApiException extends RuntimeException {

    private final List<IsFrontApiError> errors;

    public IsFrontApiException(IsFrontApiError error) {
        this(Collections.singletonList(error));
    }

    public IsFrontApiException(List<IsFrontApiError> errors) {
        super(errors.isEmpty() ? null : errors.get(0).text);
        this.errors = new ArrayList<>(errors);
    }

    public List<IsFrontApiError> getErrors() {
        return errors;
    }

    public IsFrontApiError getFirstError() {
        return errors.isEmpty() ? new IsFrontApiError() : errors.get(0);
    }
}
