package ru.fenrivex.physical.api;

import java.util.List;

import ru.cytanex.api.IsFrontApiException;
import ru.cytanex.api.model.IsFrontApiError;

/**
 * The app's error for an answer of the bank that reports errors; {@link #is(String)} asks for a
 * code among them.
 */
public class ApiException extends IsFrontApiException {

    public ApiException(List<IsFrontApiError> errors) {
        super(errors);
    }

    /**
     * @return true if one of the errors has this code
     */
    public boolean is(String code) {
        for (IsFrontApiError error : getErrors()) {
            if (code.equals(error.code)) {
                return true;
            }
        }
        return false;
    }
}
