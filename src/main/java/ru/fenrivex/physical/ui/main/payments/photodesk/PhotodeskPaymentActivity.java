/*
 * Payment form for an invoice image. It takes the image uri from its intent, asks the presenter to
 * load assets and the image, then shows the image, a source asset picker and a comment field.
 * Pressing pay sends the chosen asset, the comment and the uri to the presenter. The outcome comes
 * back as a signing request, a completion or an error, and each of these hides the progress shown
 * on the click. A successful signing ends in completion, which returns to the main screen.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningDialog;
import ru.fenrivex.physical.ui.widgets.PmAssetPicker;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.api.model.Document;

import spike.i.I;
import spike.views.Singletoast;

public class PhotodeskPaymentActivity extends ToolbarActivity {

    private static final String EXTRA_DATA_URI = "uri";
    private static final String EXTRA_DEFAULT_VALUES = "default_values";
    /**
     * Public so callers can put a default comment into the defaults bundle, where updateFields
     * reads it.
     */
    public static final String EXTRA_COMMENT = "comment";

    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.combo_source) PmAssetPicker comboSource;
    @BindView(R.id.edit_comment) PmEditField editComment;
    @BindView(R.id.image_doc) ImageView imageDocument;

    @Inject PhotodeskPaymentPresenter presenter;
    @Inject Picasso picasso;
    private final PhotodeskPaymentActivityRouter router = new PhotodeskPaymentActivityRouter(this);
    private Uri uri;
    private Bitmap bitmap;

    public static Intent getStartIntent(Context context, Uri uri) {
        // With no defaults bundle, updateFields later leaves the picker and the comment untouched.
        return getStartIntent(context, uri, null);
    }

    public static Intent getStartIntent(Context context, Uri uri, Bundle defaultValues) {
        final Intent intent = new Intent(context, PhotodeskPaymentActivity.class);
        intent.putExtra(EXTRA_DATA_URI, uri);
        if (defaultValues != null)
            intent.putExtra(EXTRA_DEFAULT_VALUES, defaultValues);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        presenter.attach(this);
        setContentView(R.layout.activity_photodesk_payment);
        ButterKnife.bind(this);

        // Read before startRequest, which needs it. The image click and the pay button use it
        // later as well.
        uri = getIntent().getParcelableExtra(EXTRA_DATA_URI);
        startRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // по возможности отменяем загрузку
        picasso.cancelTag(this);
    }

    private void startRequest() {
        // Full-screen progress stays until onReceiveAssets, onDecodeUriError or onError replaces
        // it.
        lce.showProgress();
        addSubscription(presenter.loadData(uri));
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.image_doc)
    void onLayoutImageClick() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // A content uri is handed to the viewer as it is. Any other uri is taken as a file path
        // and converted by UriUtils.getPublicUri before it goes to the viewer with the grant
        // flags.
        if ("content".equals(uri.getScheme())) {
            intent.setDataAndType(uri, "image/*");
        } else {
            intent.setDataAndType(UriUtils.getPublicUri(this, new File(uri.getPath())), "image/*");
        }
        Activities.safeStart(this, intent);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_pay)
    void onBtnPayClick() {
        final Asset source = comboSource.getCurrentValue();
        // With no source chosen, the picker shows an error and no payment starts.
        if (source == null) {
            comboSource.setError(R.string.asset_picker_error);
            return;
        }

        // Hidden again by signDocument, operationCompleted, onPaymentError or onError.
        showProgress();
        final String comment = editComment.getCurrentValue();
        addSubscription(presenter.makePayment(source, comment, uri));
    }

    public void onReceiveAssets(List<Asset<?>> assets, Bitmap bitmap, Uri uri) {
        // сохраним полученный bitmap
        this.bitmap = bitmap;

        // Items must be set before updateFields, which makes its preselection among them.
        comboSource.setItems(assets);
        updateFields();

        // The load is tagged with the activity so that cancelTag in onDestroy can stop it. fit and
        // centerCrop fill the view's bounds and crop whatever overflows.
        picasso.load(uri)
            .tag(this)
            .fit()
            .centerCrop()
            .into(imageDocument);

        lce.showContent();
    }

    private void updateFields() {
        final Bundle args = getIntent().getBundleExtra(EXTRA_DEFAULT_VALUES);
        // Without a defaults bundle, nothing is preset.
        if (args != null) {
            final String payerAccount = args.getString("payer.account");
            // Preselection runs only when the defaults name a payer.account. Otherwise the picker
            // keeps its current state.
            if (payerAccount != null) {
                I.of(comboSource.getItems())
                    .maybi().first(it -> it.is(payerAccount))
                    .then(comboSource::setCurrentValue);
            }
            // A missing comment key yields an empty string, which clears whatever the field held.
            final String comment = args.getString(EXTRA_COMMENT, "");
            editComment.setCurrentValue(comment);
        }
    }

    @Override
    public void onError(String msg) {
        // Replaces the base handling: the message appears in the layout's error state and is not
        // passed to super.
        hideProgress();
        lce.showError(msg);
    }

    public void onDecodeUriError() {
        // Only the layout changes here. Unlike onError, no progress is hidden.
        lce.showError(getString(R.string.photodesk_error_image_processing));
    }

    public void signDocument(String docXml, String signature, String logId) {
        // Progress from the pay click ends before the signing dialog appears.
        hideProgress();
        final DocumentSigningDialog dlg = new DocumentSigningDialog(getContext(), docXml, signature);
        dlg.setRequestCode(false);
        dlg.setRequestCodeNumber(logId);
        dlg.setListener(new DocumentSigningDialog.DocumentSigningListener() {
            public void onSuccess(Document document) {
                operationCompleted();
            }

            // Cancelling only shows a message, and the form stays open for another attempt.
            public void onCancel() {
                Singletoast.show(getContext(), R.string.msg_operation_cancelled);
            }
        });
        dlg.show();
    }

    public void operationCompleted() {
        hideProgress();
        Singletoast.show(this, R.string.photodesk_complete);
        // Also reached from the signing dialog's success callback.
        router.returnToMainActivity();
    }

    public void onPaymentError(String error) {
        hideProgress();
        // The error is shown as a toast, so the filled form stays visible for a retry.
        Singletoast.show(getContext(), error);
    }
}
