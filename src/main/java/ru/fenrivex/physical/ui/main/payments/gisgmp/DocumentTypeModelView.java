/*
 * Wraps IdentifyDocumentType entries for the search form. Each init() call builds a new mutable
 * list with one view per entry of IdentifyDocumentType.ALL, in that list's order.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.ui.base.ModelView;

/**
 * An identity document kind offered in the search form: its code and its title.
 */
public class DocumentTypeModelView extends ModelView<IdentifyDocumentType> {

    public final String id;
    public final String title;

    public DocumentTypeModelView(IdentifyDocumentType model) {
        super(model);
        id = model.id;
        // The title is the type's name.
        title = model.name;
    }

    public static List<DocumentTypeModelView> init() {
        List<DocumentTypeModelView> list = new ArrayList<>();
        for (IdentifyDocumentType type : IdentifyDocumentType.ALL) {
            list.add(new DocumentTypeModelView(type));
        }
        return list;
    }
}
