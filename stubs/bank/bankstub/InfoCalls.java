// A stand-in of the bank's servers for running the app here: the public information calls of the
// XML API that the base set lacks (news texts), answered from the bank's state. A signed-in client's
// reading of a news text marks it viewed for that client (unless do_not_mark), as news_titles shows.
package bankstub;

import java.util.Map;
import java.util.function.Function;

import ru.cytanex.api.http.NewsContentResponse;
import ru.cytanex.api.model.News;

final class InfoCalls {

    private InfoCalls() {
    }

    static void register(Map<String, Function<Call, Xml>> calls) {
        calls.put("news_content", c -> {
            long id = Long.parseLong(c.need("id"));
            Seed.Client reader = reader(c);
            if (reader != null && !"true".equals(c.q("do_not_mark"))) {
                reader.viewedNews.add(id);
            }
            for (Seed.NewsContent text : c.bank.seed.newsContents) {
                if (text.id == id) {
                    NewsContentResponse response = new NewsContentResponse();
                    response.content = text.content;
                    return Xml.of(response);
                }
            }
            throw new BankError(404, "NEWS_NOT_FOUND", "Новость не найдена", "id");
        });
    }

    /** The news item as the caller sees it: viewed when the signed-in client has read it. */
    static News shown(Call c, News news) {
        Seed.Client reader = reader(c);
        if (reader == null || !reader.viewedNews.contains(news.id)) {
            return news;
        }
        News viewed = new News();
        viewed.id = news.id;
        viewed.date = news.date;
        viewed.title = news.title;
        viewed.viewed = true;
        return viewed;
    }

    /** The signed-in client calling, or null for a guest (news are public). */
    private static Seed.Client reader(Call c) {
        if (c.q("sid") == null) {
            return null;
        }
        try {
            return c.active().client;
        } catch (BankError e) {
            return null;
        }
    }
}
