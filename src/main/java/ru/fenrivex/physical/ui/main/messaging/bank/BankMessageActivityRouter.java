/*
 * Navigation from a single bank message screen; its only route starts the composer from the host,
 * using the BankMessage overload of CreateMessageActivity.getStartIntent.
 */
package ru.fenrivex.physical.ui.main.messaging.bank;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.cytanex.api.model.BankMessage;

class BankMessageActivityRouter extends AbstractRouter<BankMessageActivity> {

    BankMessageActivityRouter(BankMessageActivity host) {
        super(host);
    }

    /**
     * Opens the composer with a reply to the given message.
     */
    void createMessage(BankMessage message) {
        host.startActivity(CreateMessageActivity.getStartIntent(host, message));
    }
}
