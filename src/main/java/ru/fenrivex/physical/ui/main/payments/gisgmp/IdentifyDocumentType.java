/*
 * Fixed catalogue of identity document kinds, each with a code and a display name. ALL is an
 * unmodifiable list in display order, and getById looks a code up in it.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Kinds of identity documents a state-charge search can be made by (GIS GMP codes). An unknown
 * code is shown as it is.
 */
public final class IdentifyDocumentType {

    /**
     * Codes are two-digit strings compared as text, so "1" does not match "01". Code 07 is not in
     * the list.
     */
    public static final List<IdentifyDocumentType> ALL = Collections.unmodifiableList(Arrays.asList(
            new IdentifyDocumentType("01", "Паспорт гражданина РФ"),
            new IdentifyDocumentType("02", "Свидетельство о рождении"),
            new IdentifyDocumentType("03", "Паспорт моряка"),
            new IdentifyDocumentType("04", "Удостоверение личности военнослужащего"),
            new IdentifyDocumentType("05", "Военный билет"),
            new IdentifyDocumentType("06", "Временное удостоверение личности гражданина РФ"),
            new IdentifyDocumentType("08", "Паспорт иностранного гражданина"),
            new IdentifyDocumentType("09", "Вид на жительство"),
            new IdentifyDocumentType("10", "Разрешение на временное проживание"),
            new IdentifyDocumentType("11", "Удостоверение беженца"),
            new IdentifyDocumentType("12", "Миграционная карта")
    ));

    public final String id;
    public final String name;

    /**
     * Private, so instances come only from ALL or from the getById fallback.
     */
    private IdentifyDocumentType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static IdentifyDocumentType getById(String id) {
        for (IdentifyDocumentType type : ALL) {
            if (type.id.equals(id)) {
                return type;
            }
        }
        // An unknown code gets a new instance whose name is the code itself. A null id gets an
        // empty name while id stays null, and the equals call above returns false for null instead
        // of throwing. Each miss builds a new object, so compare types by id, not by reference.
        return new IdentifyDocumentType(id, id == null ? "" : id);
    }
}
