/*
 * One input of a template form: type, required flag, name, label, hint, example and default value,
 * with an optional block number, order, max, control and list of validation rules. Each rule pairs
 * a regexp with the message to show, read from the rule entries of a validation_rules element. The
 * full constructor lets code build fields that were not read from XML.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class TemplateField implements Serializable {
    @Attribute(name = "type", required = false)
    public String type;

    /**
     * This is a primitive, so a missing required attribute means the field is optional.
     */
    @Attribute(name = "required", required = false)
    public boolean required;

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "label", required = false)
    public String label;

    @Attribute(name = "hint", required = false)
    public String hint;

    @Attribute(name = "example", required = false)
    public String example;

    @Attribute(name = "default_value", required = false)
    public String defaultValue;

    @Attribute(name = "block", required = false)
    public Integer block;

    @Attribute(name = "counter_aware", required = false)
    public Boolean counterAware;

    /**
     * Starts at 0 and stays 0 when the order attribute is missing; the full constructor does not
     * set it either.
     */
    @Attribute(name = "order", required = false)
    public Integer order = 0;

    @Attribute(name = "max", required = false)
    public Integer max;

    @Element(name = "control", required = false)
    public TemplateControl control;

    @ElementList(name = "validation_rules", entry = "rule", required = false)
    public List<ValidationRule> validationRules;

    @Root
    public static class ValidationRule implements Serializable {
        @Attribute(name = "message", required = false)
        public String message;

        @Attribute(name = "regexp", required = false)
        public String regexp;

        public ValidationRule() {}

        /**
         * Takes regexp before message, the reverse of the field order above.
         */
        public ValidationRule(String regexp, String message) {
            this.regexp = regexp;
            this.message = message;
        }
    }

    public TemplateField() {}

    /**
     * Takes defaultValue before example, unlike the field order, so a caller passing them by
     * position must follow this list.
     */
    public TemplateField(String type, boolean required, String name, String label, String hint,
            String defaultValue, String example, TemplateControl control, Integer block,
            Boolean counterAware, List<ValidationRule> validationRules, Integer max) {
        this.type = type;
        this.required = required;
        this.name = name;
        this.label = label;
        this.hint = hint;
        this.defaultValue = defaultValue;
        this.example = example;
        this.control = control;
        this.block = block;
        this.counterAware = counterAware;
        this.validationRules = validationRules;
        this.max = max;
    }
}
