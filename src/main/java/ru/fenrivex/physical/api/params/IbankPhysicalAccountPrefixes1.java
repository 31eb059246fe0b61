/*
 * Binds the parameter named IbankPhysicalAccountPrefixes1 and returns the strings the inherited
 * list helper reads from its text.
 */
package ru.fenrivex.physical.api.params;

import java.util.List;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("IbankPhysicalAccountPrefixes1")
public class IbankPhysicalAccountPrefixes1 extends IsFrontParam<List<String>> {

    @Override
    public List<String> value() {
        return list(text);
    }
}
