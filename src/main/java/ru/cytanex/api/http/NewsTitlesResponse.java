/*
 * Binds news entries nested in a news element of the same name into News objects; null if absent.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.News;

@Root
public class NewsTitlesResponse implements Serializable {
    @ElementList(name = "news", entry = "news", required = false)
    public List<News> news;
}
