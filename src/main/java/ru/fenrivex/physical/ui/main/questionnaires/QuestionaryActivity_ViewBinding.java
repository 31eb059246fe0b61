/*
 * Connects the questionary screen's web view and LCE layout fields to views found by id, after the
 * base binding runs, and nulls them on unbind. The one-argument constructor searches the activity
 * window's decor view.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class QuestionaryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionaryActivity target;

  public QuestionaryActivity_ViewBinding(QuestionaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionaryActivity_ViewBinding(QuestionaryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webView'", WebView.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
  }

  @Override
  public void unbind() {
    QuestionaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    this.target = null;

    target.webView = null;
    target.lce = null;

    super.unbind();
  }
}
