/*
 * Base router whose host type is fixed to the login fragment.
 */
package ru.fenrivex.physical.ui.login.isfront;

import ru.fenrivex.physical.ui.base.AbstractRouter;

abstract class BaseIsFrontLoginFragmentRouter extends AbstractRouter<IsFrontLoginFragment> {

    BaseIsFrontLoginFragmentRouter(IsFrontLoginFragment host) {
        super(host);
    }

}
