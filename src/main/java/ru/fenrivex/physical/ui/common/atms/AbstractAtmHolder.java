/*
 * Base row holder for the terminal list: it keeps the item view's Resources and builds the title
 * text that both subclasses show, while each subclass implements bind to fill its own widgets from
 * one IAtmModelView.
 */
package ru.fenrivex.physical.ui.common.atms;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

abstract class AbstractAtmHolder extends RecyclerView.ViewHolder {
    private final Resources res;

    AbstractAtmHolder(View itemView) {
        super(itemView);
        res = itemView.getResources();
    }

    abstract void bind(IAtmModelView atm);

    /**
     * Заголовок банкомата либо тип терминала
     */
    String getTitleText(IAtmModelView atm) {
        // Type id 1 is the value AtmModelView sets for atm entries; other entries show their raw
        // type text.
        if (atm.getTypeId() == 1) {
            return getAtmTitle(atm);
        }
        else {
            return atm.getType();
        }
    }

    /**
     * Заголовок банкомата, для чужих банкоматов с названием банка.
     */
    private String getAtmTitle(IAtmModelView atm) {
        if (atm.isForeign()) {
            return res.getString(R.string.atms_list_tilte, atm.getTitle());
        }
        else {
            // Non-foreign terminals use the same format resource with an empty bank name.
            return res.getString(R.string.atms_list_tilte, "");
        }
    }
}
