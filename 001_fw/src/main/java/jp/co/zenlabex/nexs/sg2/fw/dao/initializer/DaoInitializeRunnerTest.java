/*
 * Drives DaoInitializeRunner synchronously by calling run() on the test thread. The runner gets
 * the DAO component definitions that DaoInitializer collects from daoInitializerTest.dicon. The
 * two tests differ only in the user code handed to the runner, user1 or user3, and each passes
 * unless run() throws.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao.initializer;

import java.lang.reflect.Field;
import java.util.List;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.seasar.extension.unit.S2TestCase;
import org.seasar.framework.container.ComponentDef;

public class DaoInitializeRunnerTest extends S2TestCase {

    public void testExecute() throws Exception {

        UserInfoDto userInfoDto = new UserInfoDto();
        userInfoDto.setUserIdentCode("user1");

        List<ComponentDef> componentDefList = getComponentDefList();

        DaoInitializeRunner runner = new DaoInitializeRunner(userInfoDto, componentDefList);
        runner.run();

    }

    public void testExecuteTableLost() throws Exception {

        UserInfoDto userInfoDto = new UserInfoDto();
        userInfoDto.setUserIdentCode("user3");

        List<ComponentDef> componentDefList = getComponentDefList();

        DaoInitializeRunner runner = new DaoInitializeRunner(userInfoDto, componentDefList);
        runner.run();

    }

    private List<ComponentDef> getComponentDefList() throws Exception {
        DaoInitializer initializer = new DaoInitializer();
        initializer.processDefinition(getContainer());

        // daoComponentDefList is private, so it is read by reflection. Renaming that field makes
        // getDeclaredField throw NoSuchFieldException and breaks both tests.
        Field daoComponentDefList = DaoInitializer.class.getDeclaredField("daoComponentDefList");
        daoComponentDefList.setAccessible(true);

        return (List<ComponentDef>)daoComponentDefList.get(initializer);
    }

    protected void setUp() throws Exception {
        include("daoInitializerTest.dicon");
    }

}
