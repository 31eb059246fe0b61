package ru.fenrivex.physical.ui.common.cardsave;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.dialog.PresenterViewDialog;

import spike.views.Singletoast;

/**
 * Offers to keep a card of another bank, used in a payment, among the client's cards under a
 * name the client enters.
 */
public class SaveForeignCardDialog extends PresenterViewDialog {

    /**
     * Told when the card was saved.
     */
    public interface Listener {
        void onForeignCardSaved();
    }

    @Inject
    SaveForeignCardDialogPresenter presenter;

    private final Context context;
    private final String type;
    private final String cardId;
    private Listener listener;
    private EditText fieldName;

    /**
     * @param type   the kind of the card's reference, as the payment named it
     * @param cardId the card's reference in that kind
     */
    public SaveForeignCardDialog(Context context, String type, String cardId) {
        super(context);
        this.context = context;
        this.type = type;
        this.cardId = cardId;
        App.injector().inject(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.save_foreign_card_title);
        setContentView(R.layout.dialog_save_foreign_card);
        fieldName = findViewById(R.id.field_name);
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attach(this);
    }

    @Override
    protected void onStop() {
        presenter.detach();
        super.onStop();
    }

    private void save() {
        String name = fieldName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            fieldName.setError(context.getString(R.string.save_foreign_card_name_required));
            return;
        }
        addSubscription(presenter.saveForeignCard(type, cardId, name));
    }

    void onCardSaved() {
        Singletoast.show(context, R.string.save_foreign_card_saved);
        if (listener != null) {
            listener.onForeignCardSaved();
        }
        dismiss();
    }

    void onSaveError(String message) {
        Singletoast.show(context, message);
    }

    @Override
    public void onError(String message) {
        onSaveError(message);
    }
}
