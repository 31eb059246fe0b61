/*
 * A template category: AbstractTemplate plus the id of its parent category, which is null when the
 * attribute is absent.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class TemplateCategory extends AbstractTemplate implements Serializable {
    @Attribute(name = "parent_category_id", required = false)
    public String parentCategoryId;
}
