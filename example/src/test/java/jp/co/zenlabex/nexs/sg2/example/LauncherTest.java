/*
 * Runs Launcher.launch end to end against the shared container from AppContainer and checks four
 * things: exit codes, the DTOs left in the container, the per-user log file and the rows each run
 * updates. Single runs take -c and a component name. Multi runs take -m and work on T1CM05 receive
 * rows, and sequential runs take -s and work on T1CM06 rows grouped by biz id. The DAO tests
 * delete and re-insert their rows first, so every run starts from known flags even when the
 * database keeps data between runs.
 */
package jp.co.zenlabex.nexs.sg2.example;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.zenlabex.nexs.sg2.fw.batch.Launcher;
import jp.co.zenlabex.nexs.sg2.fw.dao.T1cm05MultiDataReceiveDao;
import jp.co.zenlabex.nexs.sg2.fw.dao.T1cm06SeqDataReceiveDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.OperationDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm05MultiDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm06SeqDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1mm20ShopDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1mn01LoginDto;
import junit.framework.TestCase;

import org.apache.log4j.spi.LoggingEvent;
import org.seasar.framework.container.S2Container;

/**
 * Launcher.launchで起動するシングル、マルチ、シーケンシャルバッチのテストです。
 */
public class LauncherTest extends TestCase {

    private S2Container container;

    protected void setUp() {
        container = AppContainer.get();
    }

    /**
     * Only the option, its value, the user ident code and the screen id vary. The other six values
     * match the corp, shop, terminal and login values that WebTest sends in its SOAP header.
     */
    private static int launch(String option, String second, String userIdentCode, String screenId) {
        return new Launcher().launch(new String[] {option, second, userIdentCode, "C01", "S001", "1", "T01",
                "u001", "pass", screenId});
    }

    public void testSingleBatch() throws Exception {
        assertEquals(0, launch("-c", "sampleBatch", "user1", "SCR01"));
        // A successful run leaves the shop, login and operation DTOs it looked up in the
        // container, and these reads check them.
        assertEquals("本店", ((T1mm20ShopDto) container.getComponent(T1mm20ShopDto.class)).getShopName());
        assertEquals("2", ((T1mn01LoginDto) container.getComponent(T1mn01LoginDto.class)).getShopCompetDiv());
        assertEquals("sampleBatch", ((OperationDto) container.getComponent(OperationDto.class)).getService());
        // The expected 7 for screen id 7 shows that the screen id reaches the batch and decides
        // the exit code.
        assertEquals(7, launch("-c", "sampleBatch", "user1", "7"));
        // The log file is named after the user ident code, and it must hold the line written by
        // the first run.
        String log = new String(Files.readAllBytes(new File("logs/user1.log").toPath()), "UTF-8");
        assertTrue(log, log.contains("SampleBatch user=u001 shop=本店 screen=SCR01"));
    }

    public void testExitCodes() {
        // Too few arguments, an unknown option, and a count that is not numeric or not positive
        // all give 200.
        assertEquals(200, new Launcher().launch(new String[] {"-c", "sampleBatch"}));
        assertEquals(200, launch("-x", "sampleBatch", "user1", "SCR01"));
        // Capture starts after the first two launches, so the first event comes from the -m abc
        // run, and its logged arguments show the password as asterisks.
        List<LoggingEvent> events = AppContainer.capture(Launcher.class.getName());
        assertEquals(200, launch("-m", "abc", "user1", "SCR01"));
        assertTrue(events.get(0).getMessage().toString().contains("u001, ********, SCR01]"));
        assertEquals(200, launch("-m", "0", "user1", "SCR01"));
        assertEquals(200, launch("-s", "-1", "user1", "SCR01"));
        // An unknown user gives 202. A missing component, or a component that is a DTO rather than
        // a batch, gives 203.
        assertEquals(202, launch("-c", "sampleBatch", "user9", "SCR01"));
        assertEquals(203, launch("-c", "noSuchBatch", "user1", "SCR01"));
        assertEquals(203, launch("-c", "t1mm20ShopDto", "user1", "SCR01"));
        // The screen ids SQL, ERR and BATCH are expected to make the sample batch fail in three
        // ways, mapped to 204, 205 and 150.
        assertEquals(204, launch("-c", "sampleBatch", "user1", "SQL"));
        assertEquals(205, launch("-c", "sampleBatch", "user1", "ERR"));
        assertEquals(150, launch("-c", "sampleBatch", "user1", "BATCH"));
    }

    /**
     * AppContainer runs this launch with a container definition that cannot load, which must give
     * 201.
     */
    public void testContainerInitFailure() throws Exception {
        assertEquals(201, AppContainer.launchWithBrokenDicon(new Callable<Integer>() {
            public Integer call() {
                return launch("-c", "sampleBatch", "user1", "SCR01");
            }
        }));
    }

    public void testMultiBatch() {
        T1cm05MultiDataReceiveDao dao = (T1cm05MultiDataReceiveDao) container.getComponent(T1cm05MultiDataReceiveDao.class);
        // Seq 203 starts at flag 5, and 202 names a component that does not exist. The rest start
        // at 0.
        int[] seqNos = {200, 201, 209, 202, 203};
        String[] components = {"sampleMultiBatch", "sampleMultiBatch", "sampleMultiBatch", "noSuchBatch", "sampleMultiBatch"};
        BigDecimal[] keys = new BigDecimal[seqNos.length];
        for (int i = 0; i < seqNos.length; i++) {
            T1cm05MultiDataReceiveDto dto = new T1cm05MultiDataReceiveDto();
            dto.setRecSeqNo(keys[i] = new BigDecimal(seqNos[i]));
            dto.setComponentName(components[i]);
            dto.setProcFlg(seqNos[i] == 203 ? "5" : "0");
            dao.delete(dto);
            dao.insert(dto);
        }
        assertEquals(0, launch("-m", "2", "user1", "SCR01"));
        List<T1cm05MultiDataReceiveDto> rows = dao.getListForUpdateBySeqNo(keys);
        // The flags fit only if the rows come back sorted by seq no: 200, 201, 202, 203, 209. Row
        // 203 keeps flag 5 with no pg id or update time, so a row not at 0 is left alone. Row 202,
        // whose component is missing, ends at 9, like 209.
        String[] flags = {"0", "1", "9", "5", "9"};
        for (int i = 0; i < flags.length; i++) {
            assertEquals(flags[i], rows.get(i).getProcFlg());
            assertEquals(i == 3 ? null : "Sg2Launcher", rows.get(i).getPgId());
            assertEquals(i != 3, rows.get(i).getBatUpdDttm() != null);
        }
    }

    public void testSeqBatchKeepsBizIdOrder() {
        T1cm06SeqDataReceiveDao dao = (T1cm06SeqDataReceiveDao) container.getComponent(T1cm06SeqDataReceiveDao.class);
        int[] seqNos = {301, 302, 303, 311, 312, 304};
        BigDecimal[] keys = new BigDecimal[seqNos.length];
        for (int i = 0; i < seqNos.length; i++) {
            T1cm06SeqDataReceiveDto dto = new T1cm06SeqDataReceiveDto();
            dto.setRecSeqNo(keys[i] = new BigDecimal(seqNos[i]));
            // Seqs below 310 share biz id A and the others get B. Seq 304 belongs to A but starts
            // at flag 5.
            dto.setBizId(seqNos[i] < 310 ? "A" : "B");
            dto.setComponentName("sampleMultiBatch");
            dto.setProcFlg(seqNos[i] == 304 ? "5" : "0");
            dao.delete(dto);
            dao.insert(dto);
        }
        // SampleMultiBatch logs a start and an end message with the biz id and seq no of each row
        // it handles.
        List<LoggingEvent> events = AppContainer.capture(SampleMultiBatch.class.getName());
        assertEquals(0, launch("-s", "3", "user1", "SCR01"));
        List<String> a = new ArrayList<String>();
        List<String> all = new ArrayList<String>();
        for (LoggingEvent event : events) {
            String message = event.getMessage().toString();
            all.add(message);
            if (message.contains(" A ")) {
                a.add(message);
            }
        }
        // A's rows run one at a time in seq order, each ending before the next starts, and 304
        // never runs.
        assertEquals("[start A 301, end A 301, start A 302, end A 302, start A 303, end A 303]", a.toString());
        // B's first row starts before A's first row ends, so different biz ids run at the same
        // time.
        assertTrue(all.toString(), all.indexOf("start B 311") < all.indexOf("end A 301"));
        List<T1cm06SeqDataReceiveDto> rows = dao.getListForUpdateBySeqNo(keys);
        // The flags are listed in seq order 301, 302, 303, 304, 311, 312, and 304 keeps its 5.
        String[] flags = {"1", "2", "3", "5", "1", "2"};
        for (int i = 0; i < flags.length; i++) {
            assertEquals(flags[i], rows.get(i).getProcFlg());
        }
        assertEquals("Sg2Launcher", rows.get(0).getPgId());
    }
}
