/*
 * Starts the example web application once in an embedded Jetty server and sends SOAP requests to
 * sampleService over HTTP. Every test first clears the CacheFilter's cache through its JMX bean,
 * because answers are cached per user and operation and would otherwise hide what a later call
 * does. post stores the status and Content-Encoding of the last response in fields that the tests
 * check after each call. Faults are recognized by their faultcode text, and lock handling is
 * checked through a direct PostgreSQL connection.
 */
package jp.co.zenlabex.nexs.sg2.example;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.zip.GZIPInputStream;

import javax.management.ObjectName;

import jp.co.zenlabex.nexs.sg2.fw.interceptor.WebServiceThrowsInterceptor;
import junit.framework.TestCase;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.seasar.framework.aop.interceptors.InterceptorChain;
import org.seasar.framework.exception.SQLRuntimeException;

/**
 * example/src/main/webapp/WEB-INF/web.xmlのWebアプリケーションを組み込みのJettyで起動し、HTTPで呼び出すテストです。
 */
public class WebTest extends TestCase {

    /**
     * Cache files sit under uncompressed/ or compressed/, then the user, then service-operation.
     */
    private static final String CACHE = "target/sg2-cache/";

    /**
     * This list names the operations the cache filter stores. testCache empties it and then
     * restores it.
     */
    private static final File OPERATIONS = new File("example/src/main/webapp/WEB-INF/cache-operations.csv");

    /**
     * The field is static, so the first setUp starts the server and every later test in the JVM
     * reuses it. A value of 0 means the server has not started yet.
     */
    private static int port;

    private int status;

    private String encoding;

    protected void setUp() throws Exception {
        if (port == 0) {
            // Port 0 lets the connector pick a free port, which is read back below.
            Server server = new Server(0);
            WebAppContext context = new WebAppContext("example/src/main/webapp", "/");
            // Classes are looked up in the test class path before the webapp's own.
            context.setParentLoaderPriority(true);
            server.setHandler(context);
            server.start();
            port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
        cacheFilter("resetCache");
    }

    /**
     * Invokes a no-argument operation, such as resetCache or reloadFilterConfig, on the
     * CacheFilter MBean of the platform server.
     */
    private static void cacheFilter(String operation) throws Exception {
        ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName(
                "jp.co.zenlabex.nexs.sg2.fw.container:class=jp.co.zenlabex.nexs.sg2.fw.filter.CacheFilter"),
                operation, null, null);
    }

    /**
     * Values are put into the XML unescaped, so passwd can carry a character reference.
     */
    private static String soap(String user, String passwd, String shop, String operation) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soapenv:Header><userIdentCode>" + user + "</userIdentCode><corpCode>C01</corpCode><shopCode>" + shop
                + "</shopCode><termDiv>1</termDiv><termCode>T01</termCode><userId>u001</userId><passwd>" + passwd
                + "</passwd><screenId>SCR01</screenId></soapenv:Header><soapenv:Body><" + operation
                + "/></soapenv:Body></soapenv:Envelope>";
    }

    private String post(String contentType, String body, boolean gzip) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + "/services/sampleService").openConnection();
        // identity asks for an uncompressed answer, so only gzip=true can get Content-Encoding
        // gzip.
        con.setRequestProperty("Accept-Encoding", gzip ? "gzip" : "identity");
        // Without a body the request goes out as a GET.
        if (body != null) {
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = con.getResponseCode();
        encoding = con.getHeaderField("Content-Encoding");
        // Answers with status 400 or above come from the error stream, which carries the SOAP
        // fault. Gzip answers are unpacked before being decoded as UTF-8.
        try (InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream()) {
            byte[] bytes = in.readAllBytes();
            InputStream text = "gzip".equals(encoding) ? new GZIPInputStream(new ByteArrayInputStream(bytes))
                    : new ByteArrayInputStream(bytes);
            return new String(text.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String call(String user, String passwd, String shop, String operation) throws Exception {
        return post("text/xml; charset=utf-8", soap(user, passwd, shop, operation), false);
    }

    /** CacheFilter stores the file after it has answered: waits up to two seconds for it. */
    private static boolean stored(File file) {
        for (int i = 0; i < 20 && !file.exists(); i++) {
            AppContainer.sleep(100);
        }
        return file.exists();
    }

    private static void assertFault(String code, String answer) {
        assertTrue(answer, answer.contains("<faultcode>" + code + "</faultcode>"));
    }

    public void testAuthentication() throws Exception {
        assertTrue(call("user1", "pass", "S001", "getUserInfo").contains("<getUserInfoReturn>user1,C01,S001,本店,u001,2<"));
        // An unknown user gives FW010000, and a wrong password gives FW030100.
        assertFault("FW010000", call("user9", "pass", "S001", "getUserInfo"));
        assertFault("FW030100", call("user1", "bad", "S001", "getUserInfo"));
        // p&#97;ss reads as pass once the XML parser resolves the reference, so the login
        // succeeds.
        assertTrue(call("user1", "p&#97;ss", "S001", "getUserInfo").contains("user1,C01,S001"));
        // Broken XML gives FW030000, and a bare GET gets back a one-line usage text.
        assertFault("FW030000", post("text/xml", "<soapenv:Envelope>", false));
        assertEquals("POST a SOAP request (text/xml) to /services/<service>\n", post(null, null, false));
    }

    public void testCache() throws Exception {
        File file = new File(CACHE + "uncompressed/user2/sampleService-getUserInfo.dat");
        String answer = call("user2", "pass", "S001", "getUserInfo");
        assertTrue(stored(file));
        assertEquals(answer, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Overwriting the file shows that the next answer comes from the cache rather than the
        // service.
        Files.write(file.toPath(), "cached".getBytes());
        assertEquals("cached", call("user2", "pass", "S001", "getUserInfo"));
        // A gzip request uses the separate compressed cache, so it still gets the real answer and
        // stores a .gz file of its own.
        assertEquals(answer, post("text/xml", soap("user2", "pass", "S001", "getUserInfo"), true));
        assertEquals("gzip", encoding);
        assertTrue(stored(new File(CACHE + "compressed/user2/sampleService-getUserInfo.dat.gz")));
        // A call that ends in a fault is not cached.
        call("user2", "pass", "S001", "fail");
        assertFalse(stored(new File(CACHE + "uncompressed/user2/sampleService-fail.dat")));

        cacheFilter("resetCache");
        assertFalse(file.exists());
        byte[] operations = Files.readAllBytes(OPERATIONS.toPath());
        try {
            // With an empty operations list reloaded over JMX, nothing is cached. The finally
            // block restores the list so that later calls cache again.
            Files.write(OPERATIONS.toPath(), new byte[0]);
            cacheFilter("reloadFilterConfig");
            call("user2", "pass", "S001", "getUserInfo");
            assertFalse(stored(file));
        } finally {
            Files.write(OPERATIONS.toPath(), operations);
            cacheFilter("reloadFilterConfig");
        }
        call("user2", "pass", "S001", "getUserInfo");
        assertTrue(stored(file));
    }

    public void testGzip() throws Exception {
        String plain = call("user1", "pass", "S001", "getUserInfo");
        assertNull(encoding);
        assertEquals(plain, post("text/xml", soap("user1", "pass", "S001", "getUserInfo"), true));
        assertEquals("gzip", encoding);
    }

    public void testLock() throws Exception {
        // Takes semaphore S1 directly in the database under another holder. The positive result is
        // the lock id, which is used below to release it.
        try (Connection con = DriverManager.getConnection("jdbc:postgresql://localhost:5432/test", "dbuser1", "dbuser1")) {
            ResultSet rs = con.createStatement().executeQuery(
                    "SELECT * FROM pkg_cm_lock.sp_cm_lock_request('other', 'op', 'S1', 1, 1, 60, 0)");
            rs.next();
            int held = rs.getInt(1);
            assertTrue(held > 0);
            // While another holder has S1, the call fails with FW016000 and status 500.
            assertFault("FW016000", call("user1", "pass", "S001", "getUserInfo"));
            assertEquals(500, status);
            con.createStatement().execute("SELECT pkg_cm_lock.sp_cm_release_lock(" + held + ")");

            // Once S1 is free, the call succeeds and leaves no S1 row behind.
            assertTrue(call("user1", "pass", "S001", "getUserInfo").contains("user1,C01,S001"));
            assertEquals(0, locks(con));
            // The cache path holds the user and operation but not the shop, so without this reset
            // the S999 call would get the cached answer.
            cacheFilter("resetCache");
            // An unknown shop gives FW016100 and also leaves no S1 row.
            assertFault("FW016100", call("user1", "pass", "S999", "getUserInfo"));
            assertEquals(0, locks(con));
        }
    }

    private static int locks(Connection con) throws Exception {
        ResultSet rs = con.createStatement().executeQuery("SELECT count(*) FROM T2CM03_LOCK_INFO WHERE SEMAPHORES_ID = 'S1'");
        rs.next();
        return rs.getInt(1);
    }

    public void testExceptionsToFaults() throws Throwable {
        // The service's own failure comes back as AP000200 with status 500.
        assertFault("AP000200", call("user1", "pass", "S001", "fail"));
        assertEquals(500, status);
        assertEquals("FW010100", throwThrough(new SQLRuntimeException(new java.sql.SQLException("x"))));
        assertEquals("FW000100", throwThrough(new IllegalStateException("x")));
    }

    /**
     * Runs WebServiceThrowsInterceptor alone around a Runnable that throws e, and returns the
     * local part of the AxisFault code it turns e into. An SQLRuntimeException maps to FW010100
     * and other runtime exceptions map to FW000100.
     */
    private static String throwThrough(final RuntimeException e) throws Throwable {
        InterceptorChain chain = new InterceptorChain();
        chain.add(new WebServiceThrowsInterceptor());
        try {
            chain.invoke(new Runnable() {
                public void run() {
                    throw e;
                }
            }, null, Runnable.class.getMethod("run"), new Object[0]);
            return null;
        } catch (org.apache.axis.AxisFault fault) {
            return fault.getFaultCode().getLocalPart();
        }
    }
}
