/*
 * Wraps a QrSubscription as a ModelView so the list adapter and presenter can hold subscriptions.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list.utils;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.apijson.sbp.dto.QrSubscription;

public class SbpSubscriptionModelView extends ModelView<QrSubscription> {

    public SbpSubscriptionModelView(QrSubscription model) {
        super(model);
    }
}
