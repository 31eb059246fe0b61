/*
 * Connects PetitionListViewHolder's annotated fields to views in the row layout, and clears them
 * again in unbind. The constructor looks up each id and throws if a view is missing or has the
 * wrong type; the field description passed with each lookup names the field in that error.
 */
package ru.fenrivex.physical.ui.main.petition.history.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class PetitionListViewHolder_ViewBinding implements Unbinder {
  private PetitionListViewHolder target;

  public PetitionListViewHolder_ViewBinding(PetitionListViewHolder target, View source) {
    this.target = target;

    target.state = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'state'", TextView.class);
    target.numberAndDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'numberAndDate'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'number'", TextView.class);
    target.stateIcon = Utils.findRequiredViewAsType(source, R.id.stateIcon, "field 'stateIcon'", ImageView.class);
    target.stateInfo = Utils.findRequiredViewAsType(source, R.id.text_state_info, "field 'stateInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    PetitionListViewHolder target = this.target;
    // unbind may run only once. The target is nulled here, so a second call throws instead of
    // clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.state = null;
    target.numberAndDate = null;
    target.name = null;
    target.number = null;
    target.stateIcon = null;
    target.stateInfo = null;
  }
}
