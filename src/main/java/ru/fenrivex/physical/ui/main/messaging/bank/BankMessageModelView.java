/*
 * Wraps a BankMessage and computes the strings a list row shows: the formatted creation date, the
 * subject and the content as plain text. Its hashCode depends only on the message id.
 */
package ru.fenrivex.physical.ui.main.messaging.bank;

import android.text.Html;
import android.text.Spanned;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.StubImageGetter;
import ru.cytanex.api.model.BankMessage;

public class BankMessageModelView extends ModelView<BankMessage> {

    public final String date;
    public final String title;
    public final String message;

    public BankMessageModelView(BankMessage item) {
        super(item);
        date = Format.timestampToHumanDateExact(item.createDate);
        title = item.subject;
        if (item.content != null) {
            // The HTML is parsed with a StubImageGetter as image getter and no tag handler, and
            // toString keeps only the text without markup.
            Spanned spanned = Html.fromHtml(item.content, new StubImageGetter(), null);
            message = spanned.toString();
        } else {
            // A null message leaves the row's message text empty when it is bound.
            message = null;
        }
    }

    @Override
    public int hashCode() {
        // A null id throws here; the adapter uses this value as the stable item id.
        return getModel().id.hashCode();
    }
}
