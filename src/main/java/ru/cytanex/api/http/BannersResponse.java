/*
 * Reads a banners element of banner entries into a list; without it, banners stays null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Banner;

@Root
public class BannersResponse implements Serializable {
    @ElementList(name = "banners", entry = "banner", required = false)
    public List<Banner> banners;
}
