package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Root;

@Root
public class TemplateControl implements Serializable {

    @Root
    public static class Item implements Serializable {
    }
}
