/*
 * Shows one customer message taken from the start intent. getStartIntent puts the message in the
 * extras as a Serializable, and onCreate reads it back and fills the date, title, content and
 * attachment views inherited from the base activity. The presenter is injected and attached in
 * onCreate and detached in onDestroy. getPresenter hands it to the base class typed as an
 * AbstractMessageActivityPresenter.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivityPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.CustomerMessage;

/**
 * One message the customer sent to the bank, read-only: date, subject, body and attachments.
 */
public class CustomerMessageActivity extends AbstractMessageActivity {

    private static final String EXTRA_DATA = "data";

    public static Intent getStartIntent(Context context, CustomerMessage message) {
        Intent intent = new Intent(context, CustomerMessageActivity.class);
        intent.putExtra(EXTRA_DATA, message);
        return intent;
    }

    @Inject
    CustomerMessageActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attach, because the presenter field is null until it runs.
        App.injector().inject(this);
        presenter.attach(this);
        // The activity must be started through getStartIntent: without the extra the cast yields
        // null, and reading createDate then throws a NullPointerException.
        CustomerMessage message = (CustomerMessage) getIntent().getSerializableExtra(EXTRA_DATA);
        textDate.setText(Format.timestampToHumanDateExact(message.createDate));
        textTitle.setText(message.subject);
        loadMessageContent(message.content);
        processAttachments(message.attachments);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    protected AbstractMessageActivityPresenter<?> getPresenter() {
        return presenter;
    }
}
