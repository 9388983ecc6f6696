/*
 * Tests DaoInitializer step by step: spotting a DAO definition by an S2DaoInterceptor aspect,
 * spotting a connection-pool definition by its class, turning a pool's component name into a
 * UserInfoDto, sorting single definitions through process, and scanning a whole container with
 * processDefinition. Most tests build a ComponentDefImpl by hand, then read the private
 * daoComponentDefList and userInfoDtoList fields by reflection to count what was collected.
 * initialize is only started and waited on.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao.initializer;

import java.lang.reflect.Field;
import java.util.List;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.aopalliance.intercept.MethodInterceptor;
import org.seasar.dao.interceptors.S2DaoInterceptor;
import org.seasar.extension.dbcp.impl.ConnectionPoolImpl;
import org.seasar.extension.unit.S2TestCase;
import org.seasar.framework.aop.interceptors.InterceptorChain;
import org.seasar.framework.container.AspectDef;
import org.seasar.framework.container.ComponentDef;
import org.seasar.framework.container.impl.AspectDefImpl;
import org.seasar.framework.container.impl.ComponentDefImpl;

public class DaoInitializerTest extends S2TestCase {

    /**
     * DaoでないcomponentDefのテストです。
     */
    public void testIsDaoComponentDefString() {

        // A String definition with no aspects must not count as a DAO.
        ComponentDef componentDef = new ComponentDefImpl(String.class);

        DaoInitializer initializer = new DaoInitializer();
        boolean result = initializer.isDaoComponentDef(componentDef);

        assertFalse(result);
    }
    
    /**
     * DaoInterceptorテストです。
     */
    public void testIsDaoComponentDefDao() {
        // The component class stays String, so a true result shows that detection rests on the
        // attached interceptor, not on the component class.
        ComponentDef componentDef = new ComponentDefImpl(String.class);
        // The interceptor is built with null because this test only attaches it and never calls
        // it.
        MethodInterceptor interceptor = new S2DaoInterceptor(null);
        AspectDef aspectDef = new AspectDefImpl(interceptor);
        componentDef.addAspectDef(aspectDef);
        
        DaoInitializer initializer = new DaoInitializer();
        boolean result = initializer.isDaoComponentDef(componentDef);
        
        assertTrue(result);
                
    }
    
    /**
     * chainedDaoInterceptorテストです。
     */
    public void testIsDaoComponentDefChainDao() {
        ComponentDef componentDef = new ComponentDefImpl(String.class);
        MethodInterceptor interceptor = new S2DaoInterceptor(null);
        InterceptorChain chain = new InterceptorChain();
        chain.add(interceptor);
        AspectDef aspectDef = new AspectDefImpl(chain);
        componentDef.addAspectDef(aspectDef);
        
        DaoInitializer initializer = new DaoInitializer();
        // Both chained cases call this before the check, while the direct-interceptor case above
        // does not. Keep that order when adding further chain cases.
        initializer.initializeReflection();
        boolean result = initializer.isDaoComponentDef(componentDef);
        
        assertTrue(result);        
    }

    /**
     * さらにChainedChainDaoInterceptorテストです。
     */
    public void testIsDaoComponentDefChainedChainDao() {
        ComponentDef componentDef = new ComponentDefImpl(String.class);
        MethodInterceptor interceptor = new S2DaoInterceptor(null);
        InterceptorChain chain1 = new InterceptorChain();
        InterceptorChain chain2 = new InterceptorChain();        
        chain1.add(interceptor);
        // Nests chain1 inside chain2, so the S2DaoInterceptor sits two chains deep and must still
        // be found.
        chain2.add(chain1);
        AspectDef aspectDef = new AspectDefImpl(chain2);
        componentDef.addAspectDef(aspectDef);
        
        DaoInitializer initializer = new DaoInitializer();
        initializer.initializeReflection();
        boolean result = initializer.isDaoComponentDef(componentDef);
        
        assertTrue(result);        
    }
       
    
    /**
     * ConnectionPoolでないcomponentDefのテストです。
     */
    public void testIsConnectionPoolComponentDefString() {
        ComponentDef componentDef = new ComponentDefImpl(String.class);

        DaoInitializer initializer = new DaoInitializer();
        boolean result = initializer.isConnectionPoolComponentDef(componentDef);
        
        assertFalse(result);
    }
    
    /**
     * ConnectionPoolテストです。
     */
    public void testIsConnectionPoolComponentDefConnectionPool() {
        // Only the class tells this apart from the String case. No name is set, so the result does
        // not depend on the component name.
        ComponentDef componentDef = new ComponentDefImpl(ConnectionPoolImpl.class);
                
        DaoInitializer initializer = new DaoInitializer();
        boolean result = initializer.isConnectionPoolComponentDef(componentDef);
        
        assertTrue(result);
    }
    
    /**
     * connPoolからのシングルユーザ取得テストです。
     */
    public void testCreateUserInfoDto() {
        ComponentDef componentDef = new ComponentDefImpl(ConnectionPoolImpl.class);
        // The user code is taken from the name, so "connectionPool_user1" yields "user1".
        componentDef.setComponentName("connectionPool_user1");
        
        DaoInitializer initializer = new DaoInitializer();
        UserInfoDto userInfoDto = initializer.createUserInfoDto(componentDef);
        
        assertEquals("user1", userInfoDto.getUserIdentCode());
    }

    /**
     * シングル取得コネクションプール以外からのシングルユーザ取得テストです。
     */
    public void testCreateUserInfoDtoError() {
        ComponentDef componentDef = new ComponentDefImpl(ConnectionPoolImpl.class);
        // Without the connectionPool_ prefix, as in "connection_user1", no UserInfoDto is made and
        // null comes back, even though the class is ConnectionPoolImpl.
        componentDef.setComponentName("connection_user1");
        
        DaoInitializer initializer = new DaoInitializer();
        UserInfoDto userInfoDto = initializer.createUserInfoDto(componentDef);
        
        assertEquals(null, userInfoDto);        
    }

    /**
     * 不要なcomponentDefは登録されないテストです。
     */
    public void testProcessString() throws Exception {
        ComponentDef componentDef = new ComponentDefImpl(String.class);
        
        DaoInitializer initializer = new DaoInitializer();
        initializer.setContainer(getContainer());
        // A definition that is neither a DAO nor a pool adds to neither list.
        initializer.process(componentDef);
        
        Class initializerClass = initializer.getClass();
        Field daoComponentDefList = initializerClass.getDeclaredField("daoComponentDefList");
        daoComponentDefList.setAccessible(true);
        
        Field userInfoDtolist = initializerClass.getDeclaredField("userInfoDtoList");
        userInfoDtolist.setAccessible(true);
        
        assertEquals(0, ((List)daoComponentDefList.get(initializer)).size());
        assertEquals(0, ((List)userInfoDtolist.get(initializer)).size());
    }

    /**
     * 必要なcomponentDefは登録されるテストです。
     */
    public void testProcessDao() throws Exception {
        ComponentDef componentDef = new ComponentDefImpl(String.class);
        MethodInterceptor interceptor = new S2DaoInterceptor(null);
        AspectDef aspectDef = new AspectDefImpl(interceptor);
        componentDef.addAspectDef(aspectDef);        
        
        DaoInitializer initializer = new DaoInitializer();
        initializer.setContainer(getContainer());
        initializer.process(componentDef);
        
        Class initializerClass = initializer.getClass();
        Field daoComponentDefList = initializerClass.getDeclaredField("daoComponentDefList");
        daoComponentDefList.setAccessible(true);
        
        Field userInfoDtolist = initializerClass.getDeclaredField("userInfoDtoList");
        userInfoDtolist.setAccessible(true);
        
        // A DAO definition goes only into daoComponentDefList.
        assertEquals(1, ((List)daoComponentDefList.get(initializer)).size());
        assertEquals(0, ((List)userInfoDtolist.get(initializer)).size());
    }

    /**
     * connectionPoolが登録されるテストです。
     */
    public void testProcessConnectionPool() throws Exception {
        ComponentDef componentDef = new ComponentDefImpl(ConnectionPoolImpl.class);
        componentDef.setComponentName("connectionPool_user1");
        
        DaoInitializer initializer = new DaoInitializer();
        initializer.setContainer(getContainer());
        initializer.process(componentDef);
        
        Class initializerClass = initializer.getClass();
        Field daoComponentDefList = initializerClass.getDeclaredField("daoComponentDefList");
        daoComponentDefList.setAccessible(true);
        
        Field userInfoDtolist = initializerClass.getDeclaredField("userInfoDtoList");
        userInfoDtolist.setAccessible(true);
        
        assertEquals(0, ((List)daoComponentDefList.get(initializer)).size());
        // A pool definition adds one UserInfoDto and no DAO definition.
        assertEquals(1, ((List)userInfoDtolist.get(initializer)).size());
    }
    
    public void testDoInitialize() throws Exception {
        DaoInitializer initializer = new DaoInitializer();
        initializer.setContainer(getContainer());
        initializer.processDefinition(getContainer());
        
        Class initializerClass = initializer.getClass();
        Field daoComponentDefList = initializerClass.getDeclaredField("daoComponentDefList");
        daoComponentDefList.setAccessible(true);
        
        Field userInfoDtolist = initializerClass.getDeclaredField("userInfoDtoList");
        userInfoDtolist.setAccessible(true);
        
        // These are lower bounds, not exact counts. Adding DAOs or pools to
        // daoInitializerTest.dicon keeps the test passing, while removing enough of them breaks
        // it.
        assertTrue(((List)daoComponentDefList.get(initializer)).size() > 5);
        assertTrue(((List)userInfoDtolist.get(initializer)).size() > 1);        
    }

    public void testInitialize() throws Exception {
        DaoInitializer initializer = new DaoInitializer();
        initializer.setContainer(getContainer());
        // The sleep gives the background work 10 seconds before tearDown. With no assertions, this
        // test fails only if initialize itself throws.
        initializer.initialize();
        
        // 非同期テストなので待機させておく
        Thread.sleep(10000);
    }

    protected void setUp() throws Exception {
        // Every test loads daoInitializerTest.dicon, which supplies the definitions that
        // testDoInitialize and testInitialize scan.
        include("daoInitializerTest.dicon");
    }

}
