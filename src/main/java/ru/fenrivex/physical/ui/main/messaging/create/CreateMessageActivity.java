/*
 * Screen for writing a customer message: a new one, a reply to a bank message, or an edit of a
 * passed-in CustomerMessage. Intent extras are read into `original`, which prefills subject and
 * content and is handed to the presenter's first load; onDataLoaded then clears it. The presenter
 * owns the category, attachments and sending, and calls back into the public on* methods.
 * Attachments are picked through a system chooser, behind a storage-permission check on older
 * Android versions. A send can end in onSignDocument, and a successful signature returns the user
 * to MessagingActivity.
 */
package ru.fenrivex.physical.ui.main.messaging.create;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningDialog;
import ru.fenrivex.physical.ui.main.messaging.MessagingActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmEditText;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.CustomerMessage;
import ru.cytanex.api.model.CustomerMessageCategory;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.MessageAttachment;

import spike.views.Singletoast;

import timber.log.Timber;

public class CreateMessageActivity extends ToolbarActivity {

    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_BANK_MESSAGE_ID = "bank_message_id";
    private static final String EXTRA_CATEGORY_ID = "category_id";
    private static final String EXTRA_MESSAGE_SUBJECT = "message_subject";

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CreateMessageActivity.class);
    }

    /**
     * A reply carries the bank message id, its reply category and its subject, so readIntent
     * builds a draft from these three extras alone.
     */
    public static Intent getStartIntent(Context context, BankMessage bankMessage) {
        Intent intent = getStartIntent(context);
        intent.putExtra(EXTRA_BANK_MESSAGE_ID, bankMessage.id);
        intent.putExtra(EXTRA_CATEGORY_ID, bankMessage.replyCategory);
        intent.putExtra(EXTRA_MESSAGE_SUBJECT, bankMessage.subject);
        return intent;
    }

    /**
     * The message goes in as one extra and readIntent reads it back with getSerializableExtra.
     */
    public static Intent getStartIntent(Context context, CustomerMessage message) {
        Intent intent = getStartIntent(context);
        intent.putExtra(EXTRA_DATA, message);
        return intent;
    }

    @Inject
    CreateMessageActivityPresenter presenter;

    /**
     * Draft used to prefill the form and seed the first load; null once onDataLoaded has run, or
     * when no extras were given.
     */
    private CustomerMessage original;

    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.spinner_category) PmSpinner<CustomerMessageCategory> spinnerCategory;
    @BindView(R.id.field_subject) PmEditField fieldSubject;
    @BindView(R.id.field_content) PmEditField fieldContent;
    @BindView(R.id.btn_attachments) View btnAttachments;
    @BindView(R.id.layout_attachments) ViewGroup layoutAttachments;
    @BindView(R.id.btn_add_attachment) View btnAddAttachment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and attach come first because readIntent, the listeners and startRequest all
        // use presenter.
        App.injector().inject(this);
        presenter.attach(this);

        // The inflater is kept for onAttachmentAdded, which inflates one row per attachment.
        inflater = LayoutInflater.from(this);
        readIntent();
        setContentView(R.layout.activity_create_message);
        // Binding must follow setContentView, otherwise the required views are not in the
        // hierarchy yet.
        ButterKnife.bind(this);

        // Retrying after an error reruns the same load, with whatever `original` holds at that
        // moment.
        lce.setOnErrorReloadClickListener((v) -> startRequest());
        PmEditText pmContent = fieldContent.getEditText();
        // Multi-line text that shows up to 5 lines and scrolls beyond them;
        // IME_FLAG_NO_ENTER_ACTION lets Enter insert a newline instead of firing an editor action.
        pmContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        pmContent.setMaxLines(5);
        pmContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        pmContent.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_MASK_ACTION);
        pmContent.setGravity(Gravity.TOP | Gravity.LEFT);

        // Clearing the spinner sends a null id, so the presenter never reads a field of a null
        // category.
        spinnerCategory.addValueChangedListener((value) -> presenter.setCategoryId(value == null ? null : value.id));
        spinnerCategory.setAdapter(new PmSpinner.Adapter<CustomerMessageCategory>(this) {
            @Override
            public CharSequence getItemTitle(CustomerMessageCategory item) {
                return item.name;
            }
        });
        // Only subject and content are prefilled here; the category goes to the presenter through
        // loadData, and the spinner is set in onDataLoaded.
        if (original != null) {
            fieldSubject.setCurrentValue(original.subject);
            fieldContent.setCurrentValue(original.content);
        }
        startRequest();
    }

    private void readIntent() {
        final Intent intent = getIntent();
        // Each extra below creates the draft lazily if needed and overwrites one field, so the
        // reply extras win over the same fields of a passed message.
        original = (CustomerMessage) intent.getSerializableExtra(EXTRA_DATA);
        if (intent.hasExtra(EXTRA_BANK_MESSAGE_ID)) {
            if (original == null) {
                original = new CustomerMessage();
            }
            original.bankMessageId = intent.getStringExtra(EXTRA_BANK_MESSAGE_ID);
        }
        if (intent.hasExtra(EXTRA_CATEGORY_ID)) {
            if (original == null) {
                original = new CustomerMessage();
            }
            original.categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID);
        }
        if (intent.hasExtra(EXTRA_MESSAGE_SUBJECT)) {
            if (original == null) {
                original = new CustomerMessage();
            }
            original.subject = intent.getStringExtra(EXTRA_MESSAGE_SUBJECT);
        }
    }

    private void startRequest() {
        lce.showProgress();
        addSubscription(presenter.loadData(original));
    }

    @OnClick(R.id.btn_attachments)
    public void onButtonAttachmentsClick() {
        // Toggles the list; the button is marked selected exactly when the list is about to become
        // visible.
        boolean hide = layoutAttachments.getVisibility() == View.VISIBLE;
        btnAttachments.setSelected(!hide);
        if (hide) {
            layoutAttachments.setVisibility(View.GONE);
        } else {
            layoutAttachments.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_send)
    void onButtonSendClick() {
        // Checks run in order and stop at the first empty field, so only one error is shown at a
        // time.
        String subject = fieldSubject.getCurrentValue();
        if (subject.isEmpty()) {
            fieldSubject.setError(R.string.create_message_error_subject);
            return;
        }
        String content = fieldContent.getCurrentValue();
        if (content.isEmpty()) {
            fieldContent.setError(R.string.create_message_error_content);
            return;
        }

        showProgress();
        addSubscription(presenter.sendMessage(subject, content));
    }

    @OnClick(R.id.btn_add_attachment)
    void onButtonAddAttachment() {
        // From API levels above Q the chooser is opened without checking READ_EXTERNAL_STORAGE; at
        // Q and below a missing grant triggers a request whose answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            invokeActionGetContent();
        } else {
            int hasReadPermission = ActivityCompat.checkSelfPermission(this, PERMISSION_READ_EXT);
            if (hasReadPermission == PackageManager.PERMISSION_GRANTED) {
                invokeActionGetContent();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{PERMISSION_READ_EXT}, REQUEST_PERMISSION_READ_EXT);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_READ_EXT) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial
            // and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                invokeActionGetContent();
            } else {
                Singletoast.show(this, getString(R.string.files_permission_required));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private static final String PERMISSION_READ_EXT = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final int REQUEST_PERMISSION_READ_EXT = 49;


    private void invokeActionGetContent() {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The presenter's MIME type filters what the chooser offers; the result arrives in
        // onActivityResult under REQUEST_CODE_PICK.
        intent.setType(presenter.getAllowedMimeType());
        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_photo)), REQUEST_CODE_PICK);
    }

    private static final int REQUEST_CODE_PICK = 25;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored.
        if (requestCode == REQUEST_CODE_PICK && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Timber.d("onActivityResult: uri=%s", uri);
            if (uri == null) {
                onAddAttachmentError();
                return;
            }
            // The content resolver's type is tried first; when the presenter rejects it, the type
            // from UriUtils is tried, and only if both fail is the error shown.
            String mimeType = getContentResolver().getType(uri);
            if (!presenter.checkMimeType(mimeType)) {
                mimeType = UriUtils.getMimeType(this, uri);
                if (!presenter.checkMimeType(mimeType)) {
                    onAddAttachmentError();
                    return;
                }
            }
            Timber.d("onActivityResult: mimeType=%s", mimeType);
            showProgress();
            addSubscription(presenter.addAttachmentFromUri(this, uri, mimeType));
        }
    }

    //region Attachments


    private LayoutInflater inflater;

    /**
     * Called by the presenter once an attachment from addAttachmentFromUri is accepted; it ends
     * the progress started in onActivityResult.
     */
    public void onAttachmentAdded(final MessageAttachment attachment) {
        hideProgress();
        View viewAttachment = inflater.inflate(R.layout.item_attachment, layoutAttachments, false);
        TextView textTitle = viewAttachment.findViewById(R.id.text_title);
        textTitle.setText(attachment.filename);
        View btnRemove = viewAttachment.findViewById(R.id.btn_remove);

        // Removal updates the presenter and the UI together, so the rows and the presenter's
        // attachment list stay in step.
        btnRemove.setOnClickListener((v) -> {
            presenter.removeAttachment(attachment);
            layoutAttachments.removeView(viewAttachment);
        });
        // Inserting at childCount - 1 keeps the layout's current last child at the end; with no
        // children the index is -1, which ViewGroup treats as append.
        layoutAttachments.addView(viewAttachment, layoutAttachments.getChildCount() - 1);
    }

    public void onAddAttachmentError() {
        hideProgress();
        Singletoast.show(getContext(), R.string.create_message_error_attachment);
    }

    public void onAddAttachmentSizeError() {
        hideProgress();
        Singletoast.show(this, R.string.create_message_error_attachment_size);
    }

    //endregion


    public void onDataLoaded(List<CustomerMessageCategory> categories, CustomerMessageCategory curCategory) {
        // Clearing the draft makes it seed only the first successful load; later startRequest
        // calls pass null.
        original = null;
        spinnerCategory.setItems(categories);
        spinnerCategory.setCurrentValue(curCategory);

        lce.showContent();
    }

    public void onSendMessageError(String errorMessage) {
        hideProgress();
        Singletoast.show(this, errorMessage);
    }

    @Override
    public void onError(String message) {
        // Shows the layout's error state, whose reload action calls startRequest.
        lce.showError(message);
    }

    public void onSignDocument(String type, String id) {
        // Progress from the send is ended before the dialog opens, so cancelling needs no further
        // cleanup.
        hideProgress();
        final DocumentSigningDialog dialog = new DocumentSigningDialog(this, type, id);
        dialog.setListener(new DocumentSigningDialog.DocumentSigningListener() {
            @Override
            public void onSuccess(Document document) {
                Singletoast.show(CreateMessageActivity.this, R.string.create_message_sent);
                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
                // MessagingActivity, and finish closes this screen as well.
                Intent intent = MessagingActivity.getStartIntent(CreateMessageActivity.this, 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        // With the "mobile_sign" method the dialog shows a message about awaiting confirmation
        // while it waits.
        boolean hasMobileSign = "mobile_sign".equals(App.core().getSession().getSignMethod());
        if (hasMobileSign) {
            dialog.setProgressMessageId(R.string.mobilesign_await_confirm);
        }
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }
}
