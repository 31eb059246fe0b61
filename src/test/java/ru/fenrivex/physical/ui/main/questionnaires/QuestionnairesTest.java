/*
 * Drives the questionnaire flow through the app under Robolectric: it logs in and taps the banner,
 * opens the list screen, picks a row and reads the URL the questionnaire's web view was given.
 * Robolectric's web view loads no page, so submit plays the page's part with OkHttp. The test then
 * runs the page-finished callback, goes back, checks the answer the bank stub kept, and hands the
 * result back to the list, which must then show its empty text.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

import bankstub.SettingsCalls;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.MainActivityTest;
import ru.fenrivex.physical.ui.main.settings.SettingsTest;

/** The questionnaires the bank offers, reached by the banner key "questionary", answered on their page. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnairesTest {

    /** What the web view's page does when a person fills it in and submits it: posts the form. */
    private static String submit(String url, String answer) throws IOException {
        // One client serves both the page fetch and the form post.
        OkHttpClient http = new OkHttpClient();
        // The GET checks that the URL serves the expected question before anything is posted, and
        // try-with-resources closes each response.
        try (Response page = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("Насколько вы довольны обслуживанием в отделении?"));
        }
        // The form has a single field, "answer", posted to the same URL the page came from.
        Request post = new Request.Builder().url(url).post(new FormBody.Builder().add("answer", answer).build()).build();
        try (Response done = http.newCall(post).execute()) {
            return done.body().string();
        }
    }

    @Test
    public void aQuestionnaireIsAnsweredOnItsPageAndLeavesTheList() throws IOException {
        MainActivity main = MainActivityTest.loginAndTapBanner("B-questionary", "Ответьте на вопросы банка", "questionary");

        QuestionaryListActivity list = AppRun.open(AppRun.nextScreen(main, QuestionaryListActivity.class));
        // The row click below needs the adapter to exist, so the test waits for it.
        AppRun.waitUntil("the list", () -> ((RecyclerView) list.findViewById(R.id.list)).getAdapter() != null);
        SettingsTest.clickRow(list, R.id.list, "Качество обслуживания");
        Intent open = AppRun.nextScreen(list, QuestionaryActivity.class);
        QuestionaryActivity questionary = AppRun.open(open);
        WebView web = questionary.findViewById(R.id.web_content);
        ShadowWebView page = Shadows.shadowOf(web);
        // ShadowWebView records the URL the activity asked the view to load, which ties the tapped
        // row to questionnaire Q-1.
        String url = page.getLastLoadedUrl();
        assertTrue(url, url.contains("/questionnaires/Q-1/"));

        assertTrue(submit(url, "Всё понравилось").contains("Спасибо"));
        // The callback is run by hand because Robolectric never finishes a real page load.
        page.getWebViewClient().onPageFinished(web, url);
        questionary.onBackPressed();
        assertTrue(questionary.isFinishing());
        // The seeded bank data holds a single questionnaire at index 0, and the stub stores the
        // posted answer there.
        SettingsCalls.Questionary kept = AppRun.bank().bank().seed.settings.questionnaires.get(0);
        assertEquals("Всё понравилось", kept.answer);

        // Passes the questionary's result code back to the list with the intent that opened it, so
        // the list reacts as it would on return.
        Shadows.shadowOf(list).receiveResult(open, Shadows.shadowOf(questionary).getResultCode(), null);
        AppRun.waitForText(list.getWindow().getDecorView(), list.getString(R.string.questionary_list_empty));
    }
}
