/*
 * Builds an AlertDialog holding one single-line PmEditText, whose text each button passes to an
 * OnTextListener. The Builder forwards the title and buttons to an AlertDialog.Builder, and the
 * hint and starting text to the field. build() wraps the field in a padded frame, sets it as the
 * dialog's view and creates the dialog. The outer class only hosts the Builder and the listener
 * type and cannot be instantiated.
 */
package ru.fenrivex.physical.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * A dialog asking for one line of text (a template's name, ...): a title, a field with a hint,
 * and buttons that hand the text entered to their listener.
 */
public class PmEditTextDialog {

    public interface OnTextListener {
        void onText(DialogInterface dialog, String text);
    }

    private PmEditTextDialog() {
    }

    public static class Builder {
        private final Context context;
        private final AlertDialog.Builder builder;
        private final PmEditText editText;

        public Builder(Context context) {
            this.context = context;
            this.builder = new AlertDialog.Builder(context);
            this.editText = new PmEditText(context);
            editText.setSingleLine(true);
        }

        public Builder setTitle(@StringRes int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        public Builder setHint(@StringRes int hintId) {
            editText.setHint(hintId);
            return this;
        }

        /** The text the field starts with. */
        public Builder setText(String text) {
            editText.setText(text);
            return this;
        }

        public Builder setPositiveButton(@StringRes int textId, OnTextListener listener) {
            builder.setPositiveButton(textId, wrap(listener));
            return this;
        }

        public Builder setNegativeButton(@StringRes int textId, OnTextListener listener) {
            builder.setNegativeButton(textId, wrap(listener));
            return this;
        }

        private DialogInterface.OnClickListener wrap(OnTextListener listener) {
            if (listener == null) {
                // With a null listener the button is still added, just with no click handler of
                // its own.
                return null;
            }
            // The text is read when the button is clicked, not when the listener is set; a null
            // Editable yields an empty string.
            return (dialog, which) -> listener.onText(dialog,
                    editText.getText() == null ? "" : editText.getText().toString());
        }

        public Dialog build() {
            FrameLayout frame = new FrameLayout(context);
            // Converts 16 dp to pixels. At density 2.0 that gives 32 px on the sides, 16 px on top
            // and no bottom padding.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            frame.setPadding(padding, padding / 2, padding, 0);
            frame.addView(editText);
            builder.setView(frame);
            return builder.create();
        }
    }
}
