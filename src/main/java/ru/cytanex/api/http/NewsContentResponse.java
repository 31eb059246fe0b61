package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class NewsContentResponse implements Serializable {
    /** The text of the news item (HTML). */
    @Element(required = false, data = true)
    public String content;
}
