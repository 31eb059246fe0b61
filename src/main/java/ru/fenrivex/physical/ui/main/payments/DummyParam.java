/*
 * Declares a deprecated front parameter named dummy_param whose value() always returns true.
 */
package ru.fenrivex.physical.ui.main.payments;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@Deprecated
@ParamName("dummy_param")
class DummyParam extends IsFrontParam<Boolean> {

    @Override
    public Boolean value() {
        return true;
    }
}
