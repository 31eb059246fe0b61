package ru.fenrivex.physical.templates;

/**
 * Hands data (such as the payer's assets) to a field's view before it sets its initial value;
 * models return them by field name from getDataBinders().
 */
public interface DataBinder {
    void bind(TemplateModel model, TemplateView view);
}
