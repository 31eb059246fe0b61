/*
 * Looks up the dialog's three views by id in the inflated layout and stores them in its
 * package-visible fields, and unbind sets them back to null. findRequiredViewAsType fails with an
 * exception when a view is missing or has the wrong type, so the layout must contain all three
 * ids.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class SbpB2CHasOperationDialog_ViewBinding implements Unbinder {
    private SbpB2CHasOperationDialog target;

    public SbpB2CHasOperationDialog_ViewBinding(SbpB2CHasOperationDialog target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.messageInstruction = Utils.findRequiredViewAsType(source, R.id.instruction, "field 'messageInstruction'", TextView.class);
        target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", Button.class);
    }

    @Override
    public void unbind() {
        SbpB2CHasOperationDialog target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes every later unbind call hit the check above.
        this.target = null;

        target.toolbar = null;
        target.messageInstruction = null;
        target.update = null;
    }
}
