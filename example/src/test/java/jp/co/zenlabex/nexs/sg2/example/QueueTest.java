/*
 * Tests QueueSender, which writes messages as T9CM01_AQ rows under a queue name, and
 * QueueLauncher, which starts worker threads that pass each message of one queue to a batch
 * component. Each test reads the table back through rows and uses log output captured by
 * AppContainer to see which thread handled which message.
 */
package jp.co.zenlabex.nexs.sg2.example;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.sql.DataSource;

import jp.co.zenlabex.nexs.sg2.fw.batch.Launcher;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueLauncher;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueSender;
import junit.framework.TestCase;

import org.apache.log4j.spi.LoggingEvent;
import org.seasar.framework.container.S2Container;

/**
 * QueueSenderとQueueLauncherのテストです。
 */
public class QueueTest extends TestCase {

    private S2Container container;

    protected void setUp() {
        // Also gives the container's user info a user ident code before any sender call.
        container = AppContainer.get();
        ((UserInfoDto) container.getComponent("userInfoDto")).setUserIdentCode("user1");
    }

    /**
     * The first three values are queue name, thread count and component, followed by the same user
     * and login values that LauncherTest passes.
     */
    private static String[] args(String queue, String threads, String component) {
        return new String[] {queue, threads, component, "user1", "C01", "S001", "1", "T01", "u001", "pass", "SCR01"};
    }

    /**
     * Returns the id and the first, second and twentieth message fields of each row in the queue,
     * ordered by Q_SEQ.
     */
    private List<String[]> rows(String queue) throws Exception {
        List<String[]> rows = new ArrayList<String[]>();
        try (Connection con = ((DataSource) container.getComponent("dataSource")).getConnection();
                PreparedStatement ps = con.prepareStatement(
                        "SELECT Q_MSG_ID, Q_MSG_01, Q_MSG_02, Q_MSG_20 FROM T9CM01_AQ WHERE QUEUE_NAME = ? ORDER BY Q_SEQ")) {
            ps.setString(1, queue);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    rows.add(new String[] {rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)});
                }
            }
        }
        return rows;
    }

    public void testEnqueue() throws Exception {
        QueueSender sender = (QueueSender) container.getComponent(QueueSender.class);
        // These 21 values run from v0 to v20. The first fills Q_MSG_ID and the rest fill Q_MSG_01
        // to Q_MSG_20, so row 0 reads [v0, v1, v2, v20].
        String[] keyInfo = new String[21];
        for (int i = 0; i < keyInfo.length; i++) {
            keyInfo[i] = "v" + i;
        }
        sender.enqueue("senderTest", keyInfo);
        sender.enqueue("senderTest", new String[] {"short", "one"});
        List<String[]> rows = rows("senderTest");
        assertEquals(2, rows.size());
        assertEquals("[v0, v1, v2, v20]", java.util.Arrays.asList(rows.get(0)).toString());
        // A message with only two values leaves the later fields null.
        assertEquals("[short, one, null, null]", java.util.Arrays.asList(rows.get(1)).toString());
    }

    public void testQueueLauncherWorksOffMessages() throws Exception {
        List<LoggingEvent> batchEvents = AppContainer.capture(SampleQueueBatch.class.getName());
        List<LoggingEvent> errorEvents = AppContainer.capture(Launcher.class.getName());
        QueueSender sender = (QueueSender) container.getComponent(QueueSender.class);
        // FAIL-1 and ERR-1 should cause the two FW065600 errors counted below.
        String[] ids = {"m1", "FAIL-1", "m2", "ERR-1", "m3", "m4", "m5", "m6"};
        for (String id : ids) {
            sender.enqueue("launcherTest", new String[] {id, "field1"});
        }
        // A launcher for launcherTest must not touch this row.
        sender.enqueue("otherQueue", new String[] {"other"});
        assertEquals(0, QueueLauncher.launch(args("launcherTest", "3", "sampleQueueBatch")));
        // The messages are not expected to be handled when launch returns, so the test polls up to
        // 100 times, 100 ms apart, for the eight batch events.
        for (int i = 0; i < 100 && batchEvents.size() < ids.length; i++) {
            AppContainer.sleep(100);
        }
        // Another 300 ms lets the workers finish the steps after their last batch log line, such
        // as the error logs and row deletions checked below.
        AppContainer.sleep(300);
        Set<String> handled = new HashSet<String>();
        Set<String> threads = new HashSet<String>();
        // Worker threads append to this list, so it is read under the list's lock.
        synchronized (batchEvents) {
            assertEquals(ids.length, batchEvents.size());
            for (LoggingEvent event : batchEvents) {
                String message = event.getMessage().toString();
                // Takes the message id from between the first [ and the first comma.
                handled.add(message.substring(message.indexOf('[') + 1, message.indexOf(',')));
                assertTrue(event.getThreadName(), event.getThreadName().startsWith("QueueThread-"));
                threads.add(event.getThreadName());
            }
        }
        assertEquals(ids.length, handled.size());
        // Eight distinct ids mean each message was handled once, and more than one thread name
        // means the work was shared.
        assertTrue(threads.toString(), threads.size() > 1);
        int failures = 0;
        for (LoggingEvent event : errorEvents) {
            failures += event.getMessage().toString().endsWith("(FW065600)") ? 1 : 0;
        }
        assertEquals(2, failures);
        // Failed messages leave the queue as well, and otherQueue keeps its row.
        assertTrue(rows("launcherTest").isEmpty());
        assertEquals(1, rows("otherQueue").size());
    }

    public void testExitCodes() throws Exception {
        // Missing arguments and thread counts of 0, -1 or x give 220. An unknown component gives
        // 223, and a container that cannot load gives 221.
        assertEquals(220, QueueLauncher.launch(new String[] {"q", "1"}));
        // The first event comes from the thread-count-0 call, and its logged arguments mask the
        // password.
        List<LoggingEvent> events = AppContainer.capture(QueueLauncher.class.getName());
        assertEquals(220, QueueLauncher.launch(args("q", "0", "sampleQueueBatch")));
        assertTrue(events.get(0).getMessage().toString().contains("u001, ********, SCR01]"));
        assertEquals(220, QueueLauncher.launch(args("q", "-1", "sampleQueueBatch")));
        assertEquals(220, QueueLauncher.launch(args("q", "x", "sampleQueueBatch")));
        assertEquals(223, QueueLauncher.launch(args("q", "1", "noSuchBatch")));
        assertEquals(221, AppContainer.launchWithBrokenDicon(new Callable<Integer>() {
            public Integer call() {
                return Integer.valueOf(QueueLauncher.launch(args("q", "1", "sampleQueueBatch")));
            }
        }));
    }
}
