/*
 * Binds a categories element whose category entries each become a CustomerMessageCategory; the
 * list is null when the element is absent.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.CustomerMessageCategory;

@Root
public class CustomerMessageCategoriesResponse implements Serializable {
    @ElementList(name = "categories", entry = "category", required = false)
    public List<CustomerMessageCategory> categories;
}
