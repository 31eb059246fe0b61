/*
 * Shows a notice with a caller-supplied title that an outside touch does not dismiss. Pressing OK
 * or back ends the whole process through System.exit(0).
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.fenrivex.physical.R;

public class ServiceUnavailableDialog extends AlertDialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public ServiceUnavailableDialog(Context context, String title) {
        this(context);
        // tvTitle is bound only in the private constructor, so that constructor must run before
        // setText or the field would be null.
        tvTitle.setText(title);
    }

    private ServiceUnavailableDialog(Context context) {
        super(context, R.style.Pervomay_AlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_service_unavailable, null, false);
        ButterKnife.bind(this, view);
        setView(view);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        onClick();
    }

    @OnClick(R.id.btnOk)
    void onClick() {
        System.exit(0);
    }
}
