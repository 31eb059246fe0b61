package ru.fenrivex.physical.ui.main.messaging.customer;

import android.text.Html;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.StubImageGetter;
import ru.cytanex.api.model.CustomerMessage;

public class CustomerMessageModelView extends ModelView<CustomerMessage> {

    public final String date;
    public final String title;
    public final String message;

    public CustomerMessageModelView(CustomerMessage item) {
        super(item);
        date = Format.timestampToHumanDateExact(item.createDate);
        title = item.subject;
        // The list preview is the content as plain text; null content gives a null preview.
        message = item.content != null
                ? Html.fromHtml(item.content, new StubImageGetter(), null).toString()
                : null;
    }

    /**
     * The hash depends only on the message id; the list adapter uses it as the stable item id.
     */
    @Override
    public int hashCode() {
        return getModel().id.hashCode();
    }
}
