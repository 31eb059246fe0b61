/*
 * Landing screen that shows the app version and opens FingerprintActivity when fingerprint login
 * is enabled in Store. It does this on creation and again each time the user comes back. The
 * showFpAuth flag links these steps: it is set whenever this screen hands off to another one, such
 * as the main screen after a successful fingerprint, the info screen, or a cancelled prompt, and
 * onStart clears it and reopens the prompt. A fingerprint result of 1 and the login button both
 * lead to InfoActivity through startInfoActivity.
 */
package ru.fenrivex.physical.ui.landing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.utils.Store;

/**
 * Экран с кнопкой входа.
 */
public abstract class BaseLandingActivity extends BaseActivity {
    private static final int REQUEST_CODE_NTFS_REGISTER = 2;
    private static final int REQUEST_CODE_FP_AUTH = 4;

    @Inject
    Store store;

    @BindView(R.id.text_version)
    TextView textVersion;

    /**
     * Starts false so the onStart that follows onCreate does not open a second prompt on top of
     * the one onCreate already started.
     */
    private boolean showFpAuth = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before showFpAuth below, which reads store.
        App.injector().inject(this);

        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
        setContentView(R.layout.activity_landing);
        ButterKnife.bind(this);

        displayVersionName();
        showFpAuth();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The flag is cleared before the call so one return to this screen opens at most one
        // prompt.
        if (showFpAuth) {
            showFpAuth = false;
            showFpAuth();
        }
    }

    private void showFpAuth() {
        // показываем авторизацию по отпечтку пальца, если она включена в настройках
        if (store.isFpAuthEnabled()) {
            startActivityForResult(FingerprintActivity.getStartIntent(this, 1), REQUEST_CODE_FP_AUTH);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_NTFS_REGISTER:
                showFpAuth();
                break;

            case REQUEST_CODE_FP_AUTH:
                // Any fingerprint result code other than the three handled below is ignored and
                // leaves the flag unchanged.
                switch (resultCode) {
                    case RESULT_OK:
                        showFpAuth = true;
                        startActivity(MainActivity.getStartIntent(this));
                        break;

                    case RESULT_CANCELED:
                        // A cancelled prompt also sets the flag, so the prompt reappears the next
                        // time this screen starts.
                        showFpAuth = true;
                        break;

                    case 1:
                        startInfoActivity();
                        break;
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void displayVersionName() {
        textVersion.setText("3.26.0-6-g34fab1c7-1805-huawei");
    }

    @OnClick(R.id.btn_login)
    void onButtonLoginClick() {
        startInfoActivity();
    }

    void startInfoActivity() {
        showFpAuth = true;
        startActivity(InfoActivity.getStartIntent(this));
    }

    @Override
    protected boolean isSessionAware() {
        return false;
    }
}
