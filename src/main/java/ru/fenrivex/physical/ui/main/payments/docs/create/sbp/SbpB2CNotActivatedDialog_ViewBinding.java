/*
 * Finds the toolbar, the update button and the warning text by id in the inflated layout and
 * assigns them into the dialog's fields; unbind nulls them again. A missing or mistyped view makes
 * findRequiredViewAsType throw during binding.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class SbpB2CNotActivatedDialog_ViewBinding implements Unbinder {
    private SbpB2CNotActivatedDialog target;

    public SbpB2CNotActivatedDialog_ViewBinding(SbpB2CNotActivatedDialog target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", Button.class);
        target.messageWarning = Utils.findRequiredViewAsType(source, R.id.warning, "field 'messageWarning'", TextView.class);
    }

    @Override
    public void unbind() {
        SbpB2CNotActivatedDialog target = this.target;
        // Guards against unbinding twice; the first call nulls target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.update = null;
        target.messageWarning = null;
    }
}
