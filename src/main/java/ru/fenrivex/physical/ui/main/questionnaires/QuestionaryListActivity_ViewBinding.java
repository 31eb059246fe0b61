/*
 * Connects the questionary list screen's LCE layout and RecyclerView fields to views found by id
 * after the base binding, and nulls them on unbind. Both views are required; ButterKnife throws if
 * either id is missing or of another type. unbind works once, since target is cleared first and a
 * second call throws.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class QuestionaryListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionaryListActivity target;

  public QuestionaryListActivity_ViewBinding(QuestionaryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionaryListActivity_ViewBinding(QuestionaryListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionaryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;

    super.unbind();
  }
}
