/*
 * Read-only text block built on TEdit. The constructor makes the text unfocusable, non-clickable
 * and transparent, yet keeps links tappable, and hides the icon. Plain string values are
 * auto-linked for web URLs. setSpannedValue turns auto-linking off so the given spans are shown as
 * they are.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.cytanex.api.model.TemplateField;

public class TDiv extends TEdit {

  public TDiv(Context context, TemplateModel model, TemplateViewBlock block, TemplateField query) {
    super(context, model, block, query);

    editValue.setFocusable(false);
    editValue.setBackgroundColor(Color.TRANSPARENT);
    editValue.setClickable(false);
    // LinkMovementMethod lets taps reach the links even though the text is neither focusable nor
    // clickable.
    editValue.setMovementMethod(LinkMovementMethod.getInstance());
    editValue.setLinksClickable(true);
    setIconEnabled(false);
  }

  @Override
  public void setTitle(CharSequence title) {
    textTitle.setText(title);
    // An empty title is hidden instead of leaving a blank row.
    if (TextUtils.isEmpty(title))
      textTitle.setVisibility(View.GONE);
    else
      textTitle.setVisibility(View.VISIBLE);
  }

  @Override
  public void setCurrentValue(String value) {
    // The mask is set before setText because auto-linking is applied when the text is set.
    editValue.setAutoLinkMask(Linkify.WEB_URLS);
    editValue.setText(value);
  }

  public void setSpannedValue(Spanned value) {
    // Mask 0 stops setText from adding URL links to the Spanned passed in.
    editValue.setAutoLinkMask(0);
    editValue.setText(value);
  }

	@Override
	public void setError(CharSequence text) {
		// A non-null error hides the hint and the subtitle, so only the error shows under the
		// value.
		if (text != null) {
			textError.setText(text);
			textError.setVisibility(View.VISIBLE);
			textHint.setVisibility(View.GONE);
			textSub.setVisibility(View.GONE);

		} else {
			// When the error is cleared, the subtitle and the hint come back only if their bit is
			// set in visibilityFlags and they have text. Otherwise they stay hidden.
			textError.setText("");
			textError.setVisibility(View.GONE);

			// sub title visibility bit
			if ((visibilityFlags & FLAG_SUB_VISIBLE) > 0) {
				textSub.setVisibility(TextUtils.isEmpty(textSub.getText()) ? View.GONE : View.VISIBLE);
			} else {
				textSub.setVisibility(View.GONE);
			}

			// hint visibility bit
			if ((visibilityFlags & FLAG_HINT_VISIBLE) > 0) {
				textHint.setVisibility(TextUtils.isEmpty(textHint.getText()) ? View.GONE : View.VISIBLE);
			} else {
				textHint.setVisibility(View.GONE);
			}
		}
	}
}
