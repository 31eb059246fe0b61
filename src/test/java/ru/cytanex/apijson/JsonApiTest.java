/*
 * Robolectric tests that run JsonApi against a MockWebServer on loopback, with the session id set
 * to S1 before each test. One test checks a petition info call: a POST to /api_json/petitions/info
 * with sid in the query, the request fields serialized as JSON, and the answer's fields and
 * actions read back. The other test checks that both a JSON error body and a non-JSON 500 answer
 * surface as JsonError.
 */
package ru.cytanex.apijson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

/**
 * The JSON API against a local server: the request carries the session id and the body, the
 * answer is read into the app's classes, and an error answer becomes a JsonError.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonApiTest {

    private final MockWebServer server = new MockWebServer();
    private JsonApi api;

    @Before
    public void setUp() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // The endpoint is the server root, so the /api_json/ prefix in the recorded paths comes
        // from the API's own request paths.
        api = new JsonApi.Builder()
                .setOkHttpClient(new OkHttpClient())
                .setEndpoint(server.url("/").toString())
                .build();
        api.setSessionId("S1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void petitionInfoIsAskedWithSessionAndRead() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"state\":\"new\",\"fields\":{\"id\":{\"name\":\"id\",\"value\":\"42\"},"
                        + "\"kreditAccount\":{\"name\":\"kreditAccount\",\"value\":\"40817\",\"controlType\":\"edit\"}},"
                        + "\"availableActions\":{\"canClone\":true}}"));
        PetitionInfoRequest request = new PetitionInfoRequest();
        request.itemCode = "loan_repayment";
        request.petitionId = "42";

        // value() blocks on the Single until the answer is parsed or its error is thrown.
        PetitionInfoResponse response = api.getPetitionInfo(request).toBlocking().value();

        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        // encodedPath leaves out the query, so sid is checked on its own on the next line.
        assertEquals("/api_json/petitions/info", recorded.getRequestUrl().encodedPath());
        assertEquals("S1", recorded.getRequestUrl().queryParameter("sid"));
        String body = recorded.getBody().readUtf8();
        assertTrue(body, body.contains("\"itemCode\":\"loan_repayment\"") && body.contains("\"petitionId\":\"42\""));
        // The id comes from the value of the fields map's id entry.
        assertEquals("42", response.getIdField());
        assertEquals("40817", response.fields.get("kreditAccount").value);
        assertTrue(response.availableActions.canClone);
    }

    @Test
    public void errorAnswerBecomesJsonError() {
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"errors\":[{\"code\":\"required\",\"field\":\"amount\",\"message\":\"Укажите сумму\"}]}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("<html>down</html>"));
        PetitionsSaveRequest request = new PetitionsSaveRequest();
        request.itemCode = "periodic_payment";
        try {
            api.savePetition(request).toBlocking().value();
            // Reached only if the call returned without throwing.
            fail("an error answer must fail");
        } catch (JsonError e) {
            // The errors array maps one-to-one onto the exception's errors, and the message is the
            // first error's message.
            assertEquals(1, e.getErrors().length);
            assertEquals("required", e.errors[0].code);
            assertEquals("amount", e.errors[0].field);
            assertEquals("Укажите сумму", e.getMessage());
        }
        try {
            // The same request now gets the second queued answer, the 500 with an HTML body.
            api.savePetition(request).toBlocking().value();
            fail("an error answer must fail");
        } catch (JsonError e) {
            // The HTML body has no errors to read, so the array is empty while httpCode keeps the
            // status.
            assertEquals(0, e.getErrors().length);
            assertEquals(500, e.httpCode);
        }
    }
}
