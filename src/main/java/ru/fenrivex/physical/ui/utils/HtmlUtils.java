package ru.fenrivex.physical.ui.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.net.URI;

import ru.fenrivex.physical.deps.modules.MainModule;

/**
 * The HTML that the bank sends in texts (titles, hints, messages).
 */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    /** The text read as HTML; an empty text for null. */
    public static Spanned getSpannedFromHtml(CharSequence html) {
        return Html.fromHtml(html == null ? "" : html.toString(), Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Links given relative to the bank's site ("/docs/terms.pdf") made absolute against the bank's
     * address, so they open outside the app; absolute links stay as they are.
     */
    public static Spanned correctLinkPaths(Spanned spanned) {
        if (spanned == null) {
            return null;
        }
        Spannable result = new SpannableString(spanned);
        for (URLSpan span : result.getSpans(0, result.length(), URLSpan.class)) {
            String absolute = absolute(span.getURL());
            if (absolute == null) {
                continue;
            }
            int start = result.getSpanStart(span);
            int end = result.getSpanEnd(span);
            int flags = result.getSpanFlags(span);
            result.removeSpan(span);
            result.setSpan(new URLSpan(absolute), start, end, flags);
        }
        return result;
    }

    /** The relative link resolved against the bank's address; null for an absolute or bad one. */
    private static String absolute(String url) {
        if (url == null) {
            return null;
        }
        try {
            URI uri = new URI(url.replace(" ", "%20"));
            return uri.isAbsolute() ? null : URI.create(MainModule.endpoint()).resolve(uri).toString();
        } catch (java.net.URISyntaxException e) {
            return null;
        }
    }

    /**
     * A message's HTML as a page for a WebView of {@code width} pixels: links in the colour
     * {@code linkColor} (hex, without '#'), pictures and tables no wider than the view.
     */
    public static String applySpecialFormatting(String html, String linkColor, int width) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>"
                + "a{color:#" + linkColor + ";}"
                + "img,table{max-width:" + width + "px;height:auto;}"
                + "body{word-wrap:break-word;}"
                + "</style></head><body>" + (html == null ? "" : html) + "</body></html>";
    }

    /** Settings for showing the bank's messages: no scripts, the page fitted to the view. */
    public static void prepareWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
