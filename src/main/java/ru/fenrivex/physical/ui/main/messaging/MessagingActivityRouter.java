/*
 * Sends the messaging hub's actions to other screens: each method builds a start intent with the
 * host activity as the context and starts it from the host. The argument's static type picks the
 * showMessage overload, so a BankMessage opens the bank-message screen and a CustomerMessage opens
 * the customer-message screen.
 */
package ru.fenrivex.physical.ui.main.messaging;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.CustomerMessage;

class MessagingActivityRouter extends AbstractRouter<MessagingActivity> {

    MessagingActivityRouter(MessagingActivity host) {
        super(host);
    }

    /**
     * Opens a blank composer, with no draft and no message to reply to.
     */
    void createMessage() {
        host.startActivity(CreateMessageActivity.getStartIntent(host));
    }

    /**
     * Reopens an editable message in the composer.
     */
    void createMessage(CustomerMessage draft) {
        host.startActivity(CreateMessageActivity.getStartIntent(host, draft));
    }

    void showMessage(BankMessage message) {
        host.startActivity(BankMessageActivity.getStartIntent(host, message));
    }

    void showMessage(CustomerMessage message) {
        host.startActivity(CustomerMessageActivity.getStartIntent(host, message));
    }
}
