/*
 * Shows a bank message that must be read, taken from the start intent, and reports the user's
 * choice to the caller through the activity result. The message's HTML is reduced to plain text
 * for the preview, and pressing Back counts the same as "later".
 */
package ru.fenrivex.physical.ui.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.utils.StubImageGetter;
import ru.cytanex.api.model.BankMessage;

/**
 * Offers a message the bank requires the client to read: its subject and a preview, with "read"
 * (RESULT_OK, the message in "extra_message") and "later" (RESULT_CANCELED).
 */
public class RequiredMessageActivity extends ToolbarActivity {

    public static final String EXTRA_MESSAGE = "extra_message";

    public static Intent getStartIntent(Context context, BankMessage message) {
        Intent intent = new Intent(context, RequiredMessageActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }

    private BankMessage message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_required_message);
        // Precondition: the activity is started through getStartIntent, so the extra holds a
        // BankMessage, which is dereferenced right below.
        message = (BankMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);

        ((TextView) findViewById(R.id.text_title)).setText(message.subject);
        TextView textMessage = findViewById(R.id.text_message);
        // The HTML is parsed with StubImageGetter answering its img tags, then toString drops all
        // formatting and leaves plain text. Null content leaves the view empty.
        textMessage.setText(message.content != null
                ? Html.fromHtml(message.content, new StubImageGetter(), null).toString()
                : null);

        findViewById(R.id.btn_read).setOnClickListener(v -> {
            Intent result = new Intent();
            // The same message object is handed back, so the caller learns which one was read
            // without keeping it.
            result.putExtra(EXTRA_MESSAGE, message);
            setResult(RESULT_OK, result);
            finish();
        });
        findViewById(R.id.btn_later).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
