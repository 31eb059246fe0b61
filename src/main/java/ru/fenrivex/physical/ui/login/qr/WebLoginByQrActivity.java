/*
 * Screen that asks the user to confirm or cancel a web login started from a QR deep link. The
 * link, stripped of its scheme, is stored as an intent extra and read again for each presenter
 * call. onCreate shows a progress state and starts loading the login details and warning text,
 * which come back through onInfoLoaded. Confirm and cancel each show progress, send a request, and
 * get the result through authorizedByQr or cancelAuthByQr. The presenter is attached in onCreate
 * and detached in onDestroy.
 */
package ru.fenrivex.physical.ui.login.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.TabResource;

public class WebLoginByQrActivity extends ToolbarActivity {
    private static final String EXTRA_UUID = "EXTRA_UUID";

    @Inject
    WebLoginByQrPresenter presenter;

    @BindView(R.id.lce)
    PmLceLayout lce;

    @BindView(R.id.text_view_meta_info)
    TextView tvMetaInfo;

    @BindView(R.id.text_view_warning)
    TextView tvWarning;

    public static Intent getStartIntent(Context context, String deepLink) {
        deepLink = deepLink.replace("isfront://", "");
        Intent intent = new Intent(context, WebLoginByQrActivity.class);
        intent.putExtra(EXTRA_UUID, deepLink);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        presenter.attach(this);

        // set content view
        setContentView(R.layout.activity_web_login_by_qr);
        ButterKnife.bind(this);

        lce.showProgress();

        String uuid = getIntent().getStringExtra(EXTRA_UUID);
        // Starts only after ButterKnife.bind, so the views onInfoLoaded writes to are already
        // bound.
        addSubscription(presenter.getInfo(uuid));

    }

    public void onInfoLoaded(String metaInfo, String warningHtml) {
        // The presenter gives null when the details request failed and "" when neither IP nor
        // browser was returned; in both cases the view keeps its layout visibility.
        if (!TextUtils.isEmpty(metaInfo)) {
            tvMetaInfo.setVisibility(View.VISIBLE);
            tvMetaInfo.setText(metaInfo);
        }

        tvWarning.setText(HtmlUtils.getSpannedFromHtml(warningHtml));
        lce.showContent();
    }

    @OnClick(R.id.button_confirm)
    void onConfirmClick() {
        showProgress();
        String uuid = getIntent().getStringExtra(EXTRA_UUID);
        addSubscription(presenter.authByQr(uuid));
    }

    /**
     * A false result only hides progress, which leaves both buttons available for another try.
     */
    public void authorizedByQr(boolean isSuccess) {
        hideProgress();
        if (isSuccess) {
            // The dialog cannot be dismissed with back, so OK is the only way out; it reuses
            // cancelAuthByQr(true) to open the main screen on tab 0 and close this one.
            showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
                    .setMessage(R.string.web_login_by_qr_success)
                    .setPositiveButton(R.string.ok, ((dialog, which) -> cancelAuthByQr(true)))
                    .setCancelable(false)
                    .create());
        }
    }

    @OnClick(R.id.button_cancel)
    void onCancelClick() {
        showProgress();
        String uuid = getIntent().getStringExtra(EXTRA_UUID);
        addSubscription(presenter.cancelAuthByQr(uuid));
    }

    /**
     * Called by the presenter after a cancel request and by the success dialog; false keeps the
     * screen open.
     */
    void cancelAuthByQr(boolean isSuccess) {
        hideProgress();
        if (isSuccess) {
            startActivity(MainActivity.getStartIntent(this, new TabResource(0)));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onError(String errorMessage) {
        // Hides the progress that a button click may have shown before the base class reports the
        // error.
        hideProgress();
        super.onError(errorMessage);
    }
}
