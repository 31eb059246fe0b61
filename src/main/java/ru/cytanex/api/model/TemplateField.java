package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Root;

@Root
public class TemplateField implements Serializable {

    @Root
    public static class ValidationRule implements Serializable {
    }
}
