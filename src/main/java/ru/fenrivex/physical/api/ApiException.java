package ru.fenrivex.physical.api;

import java.util.ArrayList;
import java.util.List;

import ru.cytanex.api.IsFrontApiException;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.apijson.JsonError;
import ru.cytanex.apijson.http.HttpJsonModel;

/**
 * The app's error for an answer of the bank that reports errors; {@link #is(String)} asks for a
 * code among them.
 */
public class ApiException extends IsFrontApiException {

    public ApiException(List<IsFrontApiError> errors) {
        super(errors);
    }

    /**
     * The errors of a JSON API answer (code, message, field) as this error; an answer without
     * errors gives one error with its message.
     */
    public static ApiException create(JsonError e) {
        List<IsFrontApiError> errors = new ArrayList<>();
        if (e.getErrors() != null) {
            for (HttpJsonModel item : e.getErrors()) {
                if (item != null) {
                    IsFrontApiError error = new IsFrontApiError(item.code, item.message);
                    error.field = item.field;
                    errors.add(error);
                }
            }
        }
        if (errors.isEmpty()) {
            errors.add(new IsFrontApiError(e.getMessage()));
        }
        return new ApiException(errors);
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
