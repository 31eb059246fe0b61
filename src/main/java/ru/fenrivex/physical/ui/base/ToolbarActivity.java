package ru.fenrivex.physical.ui.base;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import ru.fenrivex.physical.R;

/**
 * A screen whose layout holds a toolbar ({@code R.id.toolbar}): it becomes the action bar, with a
 * back arrow that leaves the screen.
 */
public abstract class ToolbarActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupToolbar();
    }

    /** Makes the layout's toolbar the action bar; nothing happens when the layout has none. */
    protected void setupToolbar() {
        Toolbar found = findViewById(R.id.toolbar);
        if (found == null || found == toolbar) {
            return;
        }
        toolbar = found;
        if (getWindow().hasFeature(Window.FEATURE_ACTION_BAR)
                || getDelegate().hasWindowFeature(androidx.appcompat.app.AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR)) {
            // the theme brings its own action bar, so the toolbar only gets the back arrow
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
