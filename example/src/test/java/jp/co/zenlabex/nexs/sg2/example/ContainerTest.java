/*
 * Checks that values set on container components are what Sg2InfoUtil reports, how it fails when
 * the singleton lacks them, and the text the system logger produces.
 */
package jp.co.zenlabex.nexs.sg2.example;

import java.util.List;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2InfoUtil;
import jp.co.zenlabex.nexs.sg2.fw.common.Sg2SystemLogger;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1mm20ShopDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1mn01LoginDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.exception.Sg2AppRuntimeException;
import junit.framework.TestCase;

import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

/**
 * app.diconから生成したコンテナを通したセッション情報とローカルメッセージのテストです。
 */
public class ContainerTest extends TestCase {

    public void testInfoUtil() {
        S2Container container = AppContainer.get();
        UserInfoDto userInfoDto = (UserInfoDto) container.getComponent("userInfoDto");
        userInfoDto.setUserIdentCode("user1");
        userInfoDto.setScreenId("SCR01");
        userInfoDto.setPasswd("secret");
        assertFalse(userInfoDto.toString().contains("secret"));
        ((T1mm20ShopDto) container.getComponent(T1mm20ShopDto.class)).setShopName("本店");
        ((T1mn01LoginDto) container.getComponent(T1mn01LoginDto.class)).setShopCompetDiv("2");
        // Sg2InfoUtil reads back the same components that were set above through the singleton
        // container.
        assertEquals("user1", Sg2InfoUtil.getUserIdentCode());
        assertEquals("SCR01", Sg2InfoUtil.getScreenId());
        assertEquals("本店", Sg2InfoUtil.getShopName());
        assertEquals("2", Sg2InfoUtil.getShopCompetDiv());

        // A bare container replaces the singleton, so the shop lookup fails with FW000200 naming
        // shopDto. The finally block re-registers the shared container for later tests.
        SingletonS2ContainerFactory.setContainer(new S2Container(null));
        try {
            Sg2InfoUtil.getShopName();
            fail();
        } catch (Sg2AppRuntimeException e) {
            assertEquals("FW000200", e.getMessageId());
            assertEquals("shopDto", e.getArgs()[0]);
        } finally {
            AppContainer.get();
        }
    }

    public void testSystemLogger() {
        List<LoggingEvent> events = AppContainer.capture("test.system");
        Sg2SystemLogger.getLogger("test.system").warn("FW015100", new String[] {"/tmp/sema.csv"});
        Sg2SystemLogger.getLogger("test.system").info("FW018000", new String[] {"user1"});
        assertEquals(Level.WARN, events.get(0).getLevel());
        // The system logger fills the three leading fields with "---" and puts the argument into
        // the message text. WARN is labelled レベル3 and INFO レベル2.
        assertEquals("--- --- --- レベル3 セマフォ設定ファイル/tmp/sema.csvが存在しないため、排他ロック設定が無効となります。(FW015100)",
                events.get(0).getMessage());
        assertEquals(Level.INFO, events.get(1).getLevel());
        assertEquals("--- --- --- レベル2 ユーザ識別コードuser1のDAO初期化を開始します。(FW018000)", events.get(1).getMessage());
    }
}
