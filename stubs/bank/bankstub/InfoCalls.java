// A stand-in of the bank's servers for running the app here: the public information calls of the
// XML API that the base set lacks (news texts), answered from the bank's state.
package bankstub;

import java.util.Map;
import java.util.function.Function;

import ru.cytanex.api.http.NewsContentResponse;

final class InfoCalls {

    private InfoCalls() {
    }

    static void register(Map<String, Function<Call, Xml>> calls) {
        calls.put("news_content", c -> {
            long id = Long.parseLong(c.need("id"));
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
}
