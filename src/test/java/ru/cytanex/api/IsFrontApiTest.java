/*
 * Robolectric tests that run IsFrontApi against a MockWebServer on loopback, queuing canned XML
 * answers and checking the recorded requests. Each test enqueues answers in the order its calls
 * are made, because the server hands them out first in, first out. The tests cover how calls
 * encode their arguments, how 403 and 503 error bodies become exceptions, how the session id from
 * one call is sent as sid on later calls, and how config parameters are loaded once.
 */
package ru.cytanex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import ru.cytanex.api.http.CreateIsFrontSessionRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.params.IsFrontParams;
import ru.fenrivex.physical.api.ApiExceptionHook;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.params.IbankSms_optLifeTime;

import rx.schedulers.Schedulers;

/**
 * IsFrontApi against a local stand-in of the bank: what a call sends, what its answer becomes, how
 * an error answer reaches the app, and that the session travels with every request.
 */
@RunWith(RobolectricTestRunner.class)
public class IsFrontApiTest {

    private final MockWebServer server = new MockWebServer();
    private IsFrontApi api;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes a free port; the endpoint comes from the server's url, so requests land
        // under /api_xml/.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        api = new IsFrontApi.Builder(new OkHttpClient())
                .setScheduler(Schedulers.io())
                .setExceptionHook(new ApiExceptionHook())
                .setEndpoint(server.url("/api_xml/").toString())
                .build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void callsSendTheirValuesAndUnwrapTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("<accountsResponse><accounts>"
                + "<account number=\"40817810000000000001\"/>"
                + "</accounts></accountsResponse>"));
        server.enqueue(new MockResponse().setBody("<successResponse/>"));

        // Blocking for each single answer keeps the requests recorded in the order the calls were
        // made.
        List<Account> accounts = api.accounts(false, true).toBlocking().single();
        api.changeLogin("secret", "old", "new").toBlocking().single();

        // The two booleans go out as the includeClosed and refresh query parameters, in argument
        // order.
        assertEquals("/api_xml/accounts?includeClosed=false&refresh=true", server.takeRequest().getPath());
        assertEquals(1, accounts.size());
        assertEquals("40817810000000000001", accounts.get(0).number);
        RecordedRequest changeLogin = server.takeRequest();
        assertEquals("/api_xml/change_login", changeLogin.getPath());
        String body = changeLogin.getBody().readUtf8();
        // The change_login arguments arrive as XML attributes in the body; the whole body is
        // passed as the failure message.
        assertTrue(body, body.contains("password=\"secret\"") && body.contains("old_login=\"old\"")
                && body.contains("new_login=\"new\""));
    }

    @Test
    public void errorAnswersReachTheAppThroughTheHook() {
        server.enqueue(new MockResponse().setResponseCode(403).setBody("<errors><error><code>LOGON_FAILURE</code>"
                + "<text>Wrong password</text><field>password</field></error></errors>"));
        server.enqueue(new MockResponse().setResponseCode(503)
                .setBody("<errors><error><text>Closed till 6 am</text></error></errors>"));

        // materialize turns the error into a notification, so single() returns it instead of
        // throwing and getThrowable reads the exception.
        Throwable refused = api.ping().materialize().toBlocking().single().getThrowable();
        Throwable closed = api.ping().materialize().toBlocking().single().getThrowable();

        assertTrue(String.valueOf(refused), refused instanceof PmException);
        PmException pm = (PmException) refused;
        // From the first error element, the code is checked with is, the text becomes the message,
        // and the field is read back.
        assertTrue(pm.is("LOGON_FAILURE"));
        assertEquals("Wrong password", pm.getMessage());
        assertEquals("password", pm.getFirstError().field);
        // A 503 becomes ServiceUnavailableException instead, carrying the error text as its
        // message.
        assertTrue(String.valueOf(closed), closed instanceof ServiceUnavailableException);
        assertEquals("Closed till 6 am", closed.getMessage());
    }

    @Test
    public void theCreatedSessionTravelsWithEveryRequest() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "<createIsFrontSessionResponse session_id=\"S-42\"/>"));
        server.enqueue(new MockResponse().setBody("<successResponse/>"));
        server.enqueue(new MockResponse().setBody("<successResponse/>"));

        // The session comes from this answer's session_id; this first request itself carries no
        // sid, as its recorded path shows.
        api.createIsFrontSession(new CreateIsFrontSessionRequest()).toBlocking().single();
        api.ping().toBlocking().single();
        api.auth("1234").toBlocking().single();

        assertEquals("/api_xml/create_isfront_session", server.takeRequest().getPath());
        // Both later calls, the bodiless ping and the auth with a body, get sid=S-42 appended.
        assertEquals("/api_xml/ping?sid=S-42", server.takeRequest().getPath());
        RecordedRequest auth = server.takeRequest();
        assertEquals("/api_xml/auth?sid=S-42", auth.getPath());
        assertTrue(auth.getBody().readUtf8().contains("code=\"1234\""));
        assertEquals("S-42", api.getSessionId());
    }

    @Test
    public void parametersAreLoadedOnceByName() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "<getConfigParameterResponse><value>120</value></getConfigParameterResponse>"));
        IsFrontParams params = new IsFrontParams(api);

        long first = params.getOrLoad(IbankSms_optLifeTime.class).toBlocking().single().value();
        long again = params.getOrLoad(IbankSms_optLifeTime.class).toBlocking().single().value();

        assertEquals(120, first);
        assertEquals(120, again);
        // Only one answer is queued, and the count of 1 shows that the second getOrLoad made no
        // request.
        assertEquals(1, server.getRequestCount());
        // The parameter is requested by the simple name of its class.
        assertEquals("/api_xml/get_config_parameter?paramName=IbankSms_optLifeTime", server.takeRequest().getPath());
    }
}
