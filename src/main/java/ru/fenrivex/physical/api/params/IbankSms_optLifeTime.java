/*
 * Reads the lifetime through the inherited number helper, and when that yields null it uses 90, so
 * callers always get a non-null Long.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Lifetime of a one-time SMS code, in seconds.
 */
@ParamName("IbankSms_optLifeTime")
public class IbankSms_optLifeTime extends IsFrontParam<Long> {

    private static final long DEFAULT_LIFETIME = 90;

    @Override
    public Long value() {
        Long lifetime = number(text);
        return lifetime != null ? lifetime : DEFAULT_LIFETIME;
    }
}
