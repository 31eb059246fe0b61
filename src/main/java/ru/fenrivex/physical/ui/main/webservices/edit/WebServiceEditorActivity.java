/*
 * Screen for creating a web service or editing an existing one, depending on whether an origin
 * WebService was passed in the start intent. onCreate injects and attaches the presenter, reads
 * the origin, binds the four fields and prefills them in edit mode. The save menu action checks
 * the name, shows progress and hands the values to the presenter. The result comes back through
 * onSaveSuccess, which returns the saved object under EXTRA_DATA, or through the error callbacks,
 * each of which hides progress.
 */
package ru.fenrivex.physical.ui.main.webservices.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.cytanex.api.model.WebService;

public class WebServiceEditorActivity extends ToolbarActivity {
    /**
     * Key under which the saved WebService is returned to the caller in the result intent.
     */
    public static final String EXTRA_DATA = "data";

    private static final String EXTRA_ORIGIN = "origin";

    public static Intent getStartIntent(Context context, WebService origin) {
        Intent intent = new Intent(context, WebServiceEditorActivity.class);
        // Without an origin no extra is put, so onCreate reads null and the screen runs in create
        // mode.
        if (origin != null) {
            intent.putExtra(EXTRA_ORIGIN, origin);
        }

        return intent;
    }

    public static Intent getStartIntent(Context context) {
        return getStartIntent(context, null);
    }

    @Inject WebServiceEditorPresenter presenter;

    @BindView(R.id.field_name) PmEditField fieldName;
    @BindView(R.id.field_url) PmEditField fieldUrl;
    @BindView(R.id.field_login) PmEditField fieldLogin;
    @BindView(R.id.field_password) PmEditField fieldPassword;

    private WebService webService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.injector().inject(this);
        presenter.attach(this);

        // Read before the layout is set so that the title and the prefill below can branch on it;
        // null means create mode.
        webService = (WebService) getIntent().getSerializableExtra(EXTRA_ORIGIN);

        setContentView(R.layout.activity_webservice_editor);
        // Binding has to follow setContentView, since the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        fieldUrl.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(webService != null ? R.string.webservice_editor_title_edit : R.string.webservice_editor_title_create);
        }

        if (webService != null) {
            fill();
        }
    }

    private void fill() {
        fieldName.setCurrentValue(webService.name);
        fieldUrl.setCurrentValue(webService.url);
        // Edit mode expects the origin's authentication object to be set, since its login and
        // password are read directly.
        fieldLogin.setCurrentValue(webService.authentication.login);
        fieldPassword.setCurrentValue(webService.authentication.password);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webservice_editor, menu);

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        switch (menuId) {
            case R.id.action_webservice_save:
                save();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Сохраняет данные веб-сервиса.
     */
    private void save() {
        // Progress is shown before validation, so every early return has to hide it again.
        showProgress();

        String name = fieldName.getCurrentValue();
        // Only the name is checked locally; url, login and password go to the server as entered,
        // and any rejection comes back through the error callbacks.
        if (name.isEmpty()) {
            fieldName.setError(R.string.webservice_editor_required_field);
            hideProgress();

            return;
        }

        String url = fieldUrl.getCurrentValue();
        String login = fieldLogin.getCurrentValue();
        String password = fieldPassword.getCurrentValue();

        // The id is null in create mode and the origin's id in edit mode.
        String id = webService == null ? null : webService.id;
        addSubscription(presenter.save(id, name, url, login, password));
    }

    /**
     * Receives the object the presenter built from the form rather than a server copy, so its url
     * is the normalized one.
     */
    void onSaveSuccess(WebService webService) {
        Intent data = new Intent();
        data.putExtra(EXTRA_DATA, webService);

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onError(String error) {
        hideProgress();

        super.onError(error);
    }

    void onPasswordError(String error) {
        hideProgress();

        fieldPassword.setError(error);
    }

    void onNameError(String error) {
        hideProgress();

        fieldName.setError(error);
    }
}
