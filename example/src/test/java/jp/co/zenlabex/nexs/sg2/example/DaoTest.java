/*
 * Runs the application's DAOs, stored procedures and routing data source against a prepared
 * database through the shared container. Every test starts as user1, taken from the container's
 * userInfoDto, unless it sets a thread-local user itself.
 */
package jp.co.zenlabex.nexs.sg2.example;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2Logger;
import jp.co.zenlabex.nexs.sg2.fw.dao.T1cm05MultiDataReceiveDao;
import jp.co.zenlabex.nexs.sg2.fw.dao.T1mm20ShopDao;
import jp.co.zenlabex.nexs.sg2.fw.dao.T1mn01LoginDao;
import jp.co.zenlabex.nexs.sg2.fw.dao.T2cm03LockInfoDao;
import jp.co.zenlabex.nexs.sg2.fw.dao.T9cm01AqDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.BaseCmIoQueMsgDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm05MultiDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1mn01LoginDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.ThreadLocalContext;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import junit.framework.TestCase;

import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.seasar.dao.DaoMetaDataFactory;
import org.seasar.framework.container.ComponentNotFoundRuntimeException;
import org.seasar.framework.container.S2Container;

/**
 * app.diconのDAO、接続の振り分け、DAOメタデータ、データベースのメッセージのテストです。
 * example/db/setup.shで準備したデータベースを使います。
 */
public class DaoTest extends TestCase {

    private S2Container container;

    private UserInfoDto userInfoDto;

    protected void setUp() {
        container = AppContainer.get();
        userInfoDto = (UserInfoDto) container.getComponent("userInfoDto");
        userInfoDto.setUserIdentCode("user1");
        // The thread-local user is cleared so that one set by another test cannot change which
        // connection this test gets.
        ThreadLocalContext.setUserInfoDto(null);
    }

    public void testInsertUpdateDeleteAndSqlFiles() {
        T1cm05MultiDataReceiveDao dao = (T1cm05MultiDataReceiveDao) container.getComponent(T1cm05MultiDataReceiveDao.class);
        T1cm05MultiDataReceiveDto dto = new T1cm05MultiDataReceiveDto();
        dto.setRecSeqNo(new BigDecimal(9001));
        dto.setComponentName("daoTest");
        dto.setProcFlg("7");
        assertEquals(1, dao.insert(dto));
        // The same DTO is reused, so 9002 also starts with flag 7 and is then updated to 8. That
        // leaves 9001 as the only row with flag 7.
        dto.setRecSeqNo(new BigDecimal(9002));
        assertEquals(1, dao.insert(dto));
        dto.setProcFlg("8");
        assertEquals(1, dao.update(dto));
        List<T1cm05MultiDataReceiveDto> flag7 = dao.getListForUpdateByProcFlg("7");
        assertEquals(1, flag7.size());
        assertEquals(new BigDecimal(9001), flag7.get(0).getRecSeqNo());
        assertEquals("daoTest", flag7.get(0).getComponentName());
        // The arguments are given as 9002, 9001, yet the second row returned is 9002 with flag 8,
        // so rows do not come back in argument order.
        List<T1cm05MultiDataReceiveDto> bySeqNo = dao.getListForUpdateBySeqNo(
                new BigDecimal[] {new BigDecimal(9002), new BigDecimal(9001)});
        assertEquals(2, bySeqNo.size());
        assertEquals("8", bySeqNo.get(1).getProcFlg());
        // The test removes its own rows. If it stops earlier, 9001 and 9002 stay in the table.
        assertEquals(1, dao.delete(flag7.get(0)));
        assertEquals(1, dao.delete(dto));
        assertTrue(dao.getListForUpdateBySeqNo(new BigDecimal[] {new BigDecimal(9001)}).isEmpty());
    }

    public void testQueryWithBindComments() {
        T1mn01LoginDao dao = (T1mn01LoginDao) container.getComponent(T1mn01LoginDao.class);
        UserInfoDto login = new UserInfoDto();
        login.setUserId("u001");
        login.setPasswd("pass");
        // u001 with password pass exists in the prepared data with value 2. A wrong password, or
        // an unknown shop code below, yields null rather than an exception.
        T1mn01LoginDto dto = dao.getLoginByUserIdAndPasswd(login);
        assertEquals("u001", dto.getUserId());
        assertEquals("2", dto.getShopCompetDiv());
        login.setPasswd("wrong");
        assertNull(dao.getLoginByUserIdAndPasswd(login));
        assertNull(((T1mm20ShopDao) container.getComponent(T1mm20ShopDao.class)).getShopByShopCode("none"));
    }

    public void testLockProcedures() {
        T2cm03LockInfoDao dao = (T2cm03LockInfoDao) container.getComponent(T2cm03LockInfoDao.class);
        Map first = dao.lockRequest("svc", "op", "daoTestSemaphore", 1, 1, 60, 0);
        int lockId = ((Integer) first.get("R_LOCK_ID")).intValue();
        assertTrue(lockId > 0);
        // While the first lock is held, a second request on the same semaphore name returns a
        // negative lock ID.
        assertTrue(((Integer) dao.lockRequest("svc", "op", "daoTestSemaphore", 1, 1, 60, 0).get("R_LOCK_ID")).intValue() < 0);
        dao.releaseLock(lockId);
        // After release the same request succeeds again. That lock is released too, so the
        // semaphore is left free.
        Map again = dao.lockRequest("svc", "op", "daoTestSemaphore", 1, 1, 60, 0);
        dao.releaseLock(((Integer) again.get("R_LOCK_ID")).intValue());
    }

    public void testQueueProcedures() {
        T9cm01AqDao dao = (T9cm01AqDao) container.getComponent(T9cm01AqDao.class);
        BaseCmIoQueMsgDto dto = new BaseCmIoQueMsgDto();
        dto.setQMsgId("id-1");
        // The comma, double quotes and backslash check that field values survive enqueue and
        // dequeue unchanged.
        dto.setQMsg01("a,\"b\"\\c");
        dto.setQMsg20("last");
        dao.sfCmEnqueue("daoTestQueue", dto);
        // This assumes the queue holds nothing else, so the dequeued message is the one just sent.
        // Field 02 was never set and comes back null.
        BaseCmIoQueMsgDto out = (BaseCmIoQueMsgDto) dao.sfCmDequeue("daoTestQueue").get("O_QUE_MSG");
        assertEquals("id-1", out.getQMsgId());
        assertEquals("a,\"b\"\\c", out.getQMsg01());
        assertNull(out.getQMsg02());
        assertEquals("last", out.getQMsg20());
    }

    public void testDynamicDataSource() throws Exception {
        DataSource dataSource = (DataSource) container.getComponent("dataSource");
        try (Connection con = dataSource.getConnection()) {
            // With no thread-local user, the connection uses user1's database account.
            assertEquals("dbuser1", con.getMetaData().getUserName());
        }
        UserInfoDto user2 = new UserInfoDto();
        user2.setUserIdentCode("user2");
        // A thread-local user takes precedence over the container's userInfoDto.
        ThreadLocalContext.setUserInfoDto(user2);
        try (Connection con = dataSource.getConnection()) {
            assertEquals("dbuser2", con.getMetaData().getUserName());
        }
        user2.setUserIdentCode("unknown");
        try {
            dataSource.getConnection();
            fail();
        } catch (ComponentNotFoundRuntimeException e) {
            // The pool component is looked up as connectionPool_ followed by the user
            // identification code.
            assertEquals("connectionPool_unknown", e.getComponentKey());
        } finally {
            // The thread-local user is cleared even on failure, so later tests run as user1 again.
            ThreadLocalContext.setUserInfoDto(null);
        }
    }

    public void testMetaDataPerUserWarmedByInitializer() throws Exception {
        DaoMetaDataFactory factory = (DaoMetaDataFactory) container.getComponent(DaoMetaDataFactory.class);
        Map<?, ?> cache = AppContainer.daoMetaDataCache();
        String key = T1mn01LoginDao.class.getName();
        // Cache keys are the DAO class name, then '@', then the user identification code, giving
        // one entry for each user and DAO.
        assertTrue(cache.keySet().toString(), cache.containsKey(key + "@user1") && cache.containsKey(key + "@user2"));
        assertEquals(14, cache.size());
        // A lookup for the current user, user1, returns the cached instance, and each user has a
        // separate metadata object.
        assertSame(cache.get(key + "@user1"), factory.getDaoMetaData(T1mn01LoginDao.class));
        assertNotSame(cache.get(key + "@user1"), cache.get(key + "@user2"));
    }

    public void testDatabaseMessages() {
        userInfoDto.setCorpCode("C01");
        userInfoDto.setScreenId("SCR01");
        List<LoggingEvent> events = AppContainer.capture("test.db");
        Sg2Logger.getLogger("test.db").log("FW050300", new Object[] {"noBatch"});
        Sg2Logger.getLogger("test.db").log("FW999900");
        assertEquals(Level.ERROR, events.get(0).getLevel());
        // The corp code and screen ID come from the userInfoDto set above. The middle field is BAT
        // here and --- below. ERROR is labelled レベル4 and WARN レベル3.
        assertEquals("C01 BAT SCR01 レベル4 バッチコンポーネントnoBatchの取得に失敗しました。(FW050300)", events.get(0).getMessage());
        assertEquals(Level.WARN, events.get(1).getLevel());
        assertEquals("C01 --- SCR01 レベル3 メッセージが見つかりません。(FW999900)", events.get(1).getMessage());
    }
}
