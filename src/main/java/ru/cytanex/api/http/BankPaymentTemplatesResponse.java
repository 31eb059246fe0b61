/*
 * Reads a top-level categories list and a templates element; Templates in turn holds a blocks list
 * and its own templates list. The two templates names belong to separate levels of nesting, and
 * any part the XML lacks leaves its field null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateCategory;

@Root
public class BankPaymentTemplatesResponse implements Serializable {
    @ElementList(name = "categories", entry = "category", required = false)
    public List<TemplateCategory> categories;

    @Element(name = "templates", required = false)
    public Templates templates;

    @Root
    public static class Templates implements Serializable {
        @ElementList(name = "blocks", entry = "block", required = false)
        public List<TemplateBlock> blocks;

        @ElementList(name = "templates", entry = "template", required = false)
        public List<Template> templates;
    }
}
