/*
 * Shows a full-screen dialog with a toolbar, an instruction text and an update button; the
 * toolbar's up arrow and the back key both finish the hosting activity instead of only closing the
 * dialog. The text and the click listener can be supplied before or after the views exist. Each
 * setter writes straight to its view once the views are bound, and otherwise parks the value in a
 * field. onCreateView applies the parked value once and then clears it. onCreate chooses the
 * no-title full-screen style before the dialog is built, onCreateDialog supplies the dialog with
 * the overridden back key, and onStart stretches its window to fill the screen.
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

public class SbpB2CHasOperationDialog extends AppCompatDialogFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.instruction)
    TextView messageInstruction;
    @BindView(R.id.update)
    Button update;

    /**
     * Instruction text waiting for the view; it is set only when setMessage runs before
     * onCreateView, and is null after onCreateView consumes it.
     */
    private String message;
    /**
     * Update listener waiting for the button, kept under the same rule as message: it is held only
     * until onCreateView hands it to the button.
     */
    private View.OnClickListener onUpdate;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // Passing false keeps the inflater from attaching the view, because the fragment attaches
        // the returned view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_cbp_b2c_has_operation, container, false);
        // Fills toolbar, messageInstruction and update through the matching _ViewBinding class, so
        // every view access below must come after this call.
        ButterKnife.bind(this, v);

        // The cast requires the host to be an AppCompatActivity, and the toolbar becomes that
        // activity's action bar.
        AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            toolbar.setNavigationOnClickListener(view -> requireActivity().finish());
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        messageInstruction.setText(message);
        // Once the view exists, setMessage writes to it directly, so the parked copy is no longer
        // needed.
        message = null;

        update.setOnClickListener(onUpdate);
        onUpdate = null;
        return v;
    }

    public void setMessage(String message) {
        if (messageInstruction != null)
            messageInstruction.setText(message);
        else
            this.message = message;
    }

    public void setOnUpdateClick(View.OnClickListener listener) {
        if (update != null)
            update.setOnClickListener(listener);
        else
            onUpdate = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                requireActivity().finish();
                super.onBackPressed();
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs in onStart because by then the dialog's window exists; MATCH_PARENT for width
            // and height makes the dialog cover the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, because the style and theme are read when onCreateDialog later
        // calls getTheme().
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }
}
