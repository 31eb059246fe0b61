/*
 * Public base router whose host type is fixed to the PIN enroll fragment, with only the
 * host-passing constructor.
 */
package ru.fenrivex.physical.ui.login.isfront;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment;

public class BasePinEnrollFragmentRouter extends AbstractRouter<PinEnrollFragment> {

    public BasePinEnrollFragmentRouter(PinEnrollFragment host) {
        super(host);
    }

}
