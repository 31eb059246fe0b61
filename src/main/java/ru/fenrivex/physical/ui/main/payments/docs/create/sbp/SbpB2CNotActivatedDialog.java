/*
 * Shows a full-screen dialog with a toolbar, a warning text and an update button; the toolbar's up
 * arrow and the back key both finish the hosting activity. The update listener is stored in a
 * field and is also applied directly whenever the button is already bound. onCreateView therefore
 * hands the stored listener to the button, however it was set. onCreate sets the no-title
 * full-screen style, onCreateDialog builds a dialog with the overridden back key, and onStart
 * stretches its window to fill the screen.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.fenrivex.physical.R;

public class SbpB2CNotActivatedDialog extends AppCompatDialogFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.update)
    Button update;
    @BindView(R.id.warning)
    TextView messageWarning;

    /**
     * Unlike the sibling dialog, this field keeps the listener after onCreateView, so a recreated
     * view gets the same listener again.
     */
    private View.OnClickListener onUpdate;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_not_activated_sbp_tcp, container, false);
        // Binds toolbar, update and messageWarning through the generated binding; the views below
        // are only non-null after this call.
        ButterKnife.bind(this, v);

        AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            // Tapping the navigation icon closes the whole host activity, not just this dialog.
            toolbar.setNavigationOnClickListener(view -> requireActivity().finish());
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        update.setOnClickListener(onUpdate);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // The host activity is finished first, and then the default back handling closes
                // the dialog itself.
                requireActivity().finish();
                super.onBackPressed();
            }
        };
    }

    public void setOnUpdateClick(View.OnClickListener listener) {
        // The listener is stored even when the view exists, so onCreateView can reapply it later.
        onUpdate = listener;
        if (update != null) {
            update.setOnClickListener(onUpdate);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before the dialog is created, because onCreateDialog reads the resulting
        // theme through getTheme().
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }
}
