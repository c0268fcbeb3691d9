/*
 * Tests ApiClient end to end against a MockWebServer that speaks HTTPS. setUp creates a
 * self-signed certificate for localhost and serves it. It also stores that certificate in a
 * temporary PKCS12 trust store and points the JVM's javax.net.ssl properties at that store. It
 * then starts the server and sets ApiConfig's host to the server's port. ApiClient's static client
 * and services are cleared in both setUp and tearDown, so one test's server and trust settings
 * never carry into the next. The tests compare request headers: signed calls must carry
 * X-Timestamp and an HMAC-SHA256 X-Signature over a canonical string, and unsigned calls must
 * carry X-Api-Key.
 */
package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.api.RxBookingFormApi;
import app.api.PropertyApi;
import app.api.ResaleTransactionsApi;
import app.resources.AppBase;

import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.PropertyQuotaResponse;
import com.welsavo.models.responses.ResaleTransactionsResponse;
import com.welsavo.models.retrofit.params.BookingFormSubmissionParams;
import com.welsavo.models.retrofit.params.PropertyQuotaParams;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import util2.ApiConfig;

/**
 * Calls go through ApiClient's own client, which speaks TLS only, to a local HTTPS server whose
 * certificate the JVM's default trust store is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApiClientTest.App.class)
public class ApiClientTest {

    /** The running Application that ApiConfig reads the API key through. */
    public static class App extends AppBase {
        @Override public KoinApplication createKoinApp() { return null; }
        @Override public String getAppId() { return "test"; }
        @Override public String getManufacturer() { return "test"; }
        @Override public String getModel() { return "test"; }
    }

    /**
     * TemporaryFolder creates the trust-store file in a fresh directory and deletes it after each
     * test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();
    private Context context;
    private String versionName;

    @Before
    public void setUp() throws Exception {
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        // The false argument tells MockWebServer to serve TLS directly rather than through a
        // CONNECT proxy tunnel.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
        KeyStore trust = KeyStore.getInstance("PKCS12");
        // A KeyStore must be loaded before entries can be added; loading from null creates an
        // empty store.
        trust.load(null, null);
        trust.setCertificateEntry("local", cert.certificate());
        File store = tmp.newFile("trust.p12");
        try (FileOutputStream out = new FileOutputStream(store)) {
            // This password must match the javax.net.ssl.trustStorePassword value set below, or
            // the store cannot be opened.
            trust.store(out, "secret".toCharArray());
        }
        // The JDK's default trust manager reads these three properties. That is how the
        // self-signed localhost certificate becomes trusted without changing ApiClient.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        server.start();
        // The host includes the port that start() picked, so start() must run first.
        ApiConfig.setApiHost("https://localhost:" + server.getPort());
        ApiClient.client = null;
        ApiClient.services = null;
        context = ApplicationProvider.getApplicationContext();
        // The expected app-version header is built from this value as "Android-" plus the
        // versionName.
        versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ApiConfig.setApiHost(null);
        ApiClient.client = null;
        ApiClient.services = null;
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStoreType");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    /**
     * Keys and data are turned into bytes with the platform default charset, and the MAC is
     * encoded as standard Base64 so it can be compared with the header as text.
     */
    private static String hmac(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes()));
    }

    private static void assertSigned(RecordedRequest request, String signed) throws Exception {
        String ts = request.getHeader("X-Timestamp");
        assertNotNull(ts);
        // The HMAC key is the timestamp in whole seconds, then "|", then the API key. For example,
        // X-Timestamp "5000" ms gives the key "5|local-api3-key".
        String key = (Long.parseLong(ts) / 1000L) + "|" + "local-api3-key";
        assertEquals(hmac(key, signed), request.getHeader("X-Signature"));
        // A signed call must carry neither of the other two auth headers.
        assertNull(request.getHeader("newAPIAuth"));
        assertNull(request.getHeader("X-Api-Key"));
    }

    @Test
    public void signedPostSortsTheJsonBodyAndTheEnvelopeComesBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"_statusCode\":1,\"_message\":\"ok\",\"_data\":{}}"));
        PropertyQuotaParams params = new PropertyQuotaParams();
        params.setType(1);
        params.setPropertyType(2);

        // blockingFirst waits for the first item the Rx call emits, which is the parsed reply.
        PropertyQuotaResponse reply = ApiClient.getInstance(context)
                .createService(PropertyApi.class, ApiConfig.getOmhAppUrl())
                .checkPropertyQuota("Bearer jwt", "local-api3-key", "agent", "SGP", params)
                .blockingFirst();

        assertEquals(1, reply.get_statusCode());
        assertNotNull(reply.get_data());
        RecordedRequest request = server.takeRequest();
        assertEquals("Android-" + versionName, request.getHeader("app-version"));
        // The canonical string has five parts joined by "|": method with host and path,
        // authorization, country, query (empty for this POST), and body. The body keys come out
        // sorted, so propertyType comes before type even though type was set first. The "agent"
        // argument does not appear in it.
        assertSigned(request, "POST localhost/account/user/check/propertyQuota|Bearer jwt|SGP||"
                + "{\"propertyType\":2,\"type\":1}");
    }

    @Test
    public void signedGetSortsTheQueryAndAFailedEnvelopeIsKept() throws Exception {
        // The reply has _statusCode 0 and no _data. The test expects it to be parsed as a normal
        // body, not turned into an error.
        server.enqueue(new MockResponse().setBody("{\"_statusCode\":0,\"_message\":\"no data\"}"));

        ResaleTransactionsResponse reply = ApiClient.getInstance(context)
                .createService(ResaleTransactionsApi.class, ApiConfig.getOmhAppUrl())
                .getPastTransactions("Bearer jwt", "local-api3-key", "agent", "SGP", 1, 2, 3, 4, "1.3", "103.8", 500, 0)
                .execute().body();

        assertEquals(0, reply.get_statusCode());
        assertEquals("no data", reply.get_message());
        // The arguments map to type=1, subPropertyTypes=2, roomType=3, sorting=4, lat=1.3,
        // lng=103.8, rad=500 and page=0. The canonical string lists them sorted by name, and a GET
        // ends with an empty body part.
        assertSigned(server.takeRequest(), "GET localhost/data/pastTransactions|Bearer jwt|SGP|"
                + "lat=1.3&lng=103.8&page=0&rad=500&roomType=3&sorting=4&subPropertyTypes=2&type=1|");
    }

    @Test
    public void callsWithoutTheAuthMarkerGoOutUnsignedWithTheirKey() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"_statusCode\":1,\"_message\":\"sent\"}"));

        BaseResponse reply = ApiClient.getInstance(context)
                .createService(RxBookingFormApi.class, ApiConfig.getAppUrl())
                .submitBookingForm("client-key", "agent", "SGP", new BookingFormSubmissionParams())
                .blockingFirst();

        assertEquals(1, reply.get_statusCode());
        RecordedRequest request = server.takeRequest();
        assertEquals("client-key", request.getHeader("X-Api-Key"));
        assertEquals("Android-" + versionName, request.getHeader("app-version"));
        assertNull(request.getHeader("X-Signature"));
    }
}
