/*
 * Checks how DynamicDataSourceImpl picks a database connection from the user identification code
 * held in the container's UserInfoDto component. setUp includes app.dicon. Each test then sets a
 * code on the shared UserInfoDto, or leaves it unset, and calls getConnection. It either reads the
 * connected user name from DatabaseMetaData or expects an exception. The mapping checked is: no
 * code gives ComponentNotFoundRuntimeException, user1 gives DBUSER1, user2 gives DBUSER2, user3
 * gives SQLException and userX gives ComponentNotFoundRuntimeException.
 */
package jp.co.zenlabex.nexs.sg2.fw.dbcp;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import junit.textui.TestRunner;

import org.seasar.extension.unit.S2TestCase;
import org.seasar.framework.container.ComponentNotFoundRuntimeException;

/**
 * 
 * ダイナミックデータソース(DynamicDataSource)のテスト
 */
public class DynamicDataSourceImplTest extends S2TestCase {

    /**
     * テスト対象のDynamicDataSource
     */
    private DynamicDataSourceImpl dataSourceImpl;

    /**
     * getConnection(): 未定義 
     * 未定義時の例外発生を確認
     * 
     */
    public void testGetConnectionDefault() throws Exception {

        // 例外発生判断用
        Connection connection = null;

        // 未定義状態の場合、ComponentNotFoundRuntimeExceptionが投げられる
        try {
            // No code has been set on UserInfoDto in this test, so the call throws before
            // assignment and connection stays null for the assertNull below.
            connection = dataSourceImpl.getConnection();
            // fail() throws AssertionFailedError, which the catch below does not match, so a
            // connection returned here ends the test as a failure.
            fail();

        } catch (ComponentNotFoundRuntimeException ec) {
        }

        // 例外発生の判定
        assertNull(connection);
    }

    /**
     * getConnection(): userId正常 
     * 正しいコンポーネントを返すことを確認
     * 
     */
    public void testGetConnectionValid() throws Exception {

        // ユーザから業務IDを特定するための情報を設定する
        UserInfoDto dto = (UserInfoDto) getComponent(UserInfoDto.class);
        // user1 is expected to resolve to the data source whose login user is DBUSER1.
        dto.setUserIdentCode("user1");

        // 実態を取得する。
        Connection connection = dataSourceImpl.getConnection();

        // 識別した実態の識別に必要な情報を取り出す。
        DatabaseMetaData metaData = connection.getMetaData();
        // The user name is read before close because the metadata belongs to the open connection.
        String userName = metaData.getUserName();
        connection.close();

        // 取り出した情報が正しいことを確認
        assertEquals("DBUSER1", userName);
    }
    
    /**
     * getConnection(): userId正常 (テーブルのデータはない場合)
     * 正しいコンポーネントを返すことを確認
     * 
     */
    public void testGetConnectionNoTable() throws Exception {


        // ユーザから業務IDを特定するための情報を設定する
        UserInfoDto dto = (UserInfoDto) getComponent(UserInfoDto.class);
        // Same path as user1; per the method comment the table holds no data for this case, yet a
        // connection as DBUSER2 is still expected.
        dto.setUserIdentCode("user2");

        // 実態を取得する。
        Connection connection = dataSourceImpl.getConnection();

        // 識別した実態の識別に必要な情報を取り出す。
        DatabaseMetaData metaData = connection.getMetaData();
        String userName = metaData.getUserName();
        connection.close();

        // 取り出した情報が正しいことを確認
        assertEquals("DBUSER2", userName);
    }
    
    /**
     * getConnection(): userId異常
     * 取得したい実態が存在しないときの例外発生を確認
     * 
     */
    public void testGetConnectionUserIdError() throws Exception {

        // ユーザから業務IDを特定するための情報を設定する
        UserInfoDto dto = (UserInfoDto) getComponent(UserInfoDto.class);
        // For user3 the failure is expected as a checked SQLException from getConnection, unlike
        // userX, whose failure is the container's lookup exception.
        dto.setUserIdentCode("user3");

        // 例外発生判断用
        Connection connection = null;

        // 何らかの情報で実態が存在しない場合、SQLExceptionが発生する。
        try {
            connection = dataSourceImpl.getConnection();
            fail();
            
        } catch (SQLException ex) {
        }

        // 例外発生の判定
        assertNull(connection);
    }

    /**
     * getConnection(): userId異常2
     * 取得したい実態が存在しないときの例外発生を確認
     * 
     */
    public void testGetConnectionNotExist() throws Exception {

        // ユーザから業務IDを特定するための情報を設定する
        UserInfoDto dto = (UserInfoDto) getComponent(UserInfoDto.class);
        // userX is treated as an invalid value, so the expected failure is
        // ComponentNotFoundRuntimeException, the same type as when no code is set.
        dto.setUserIdentCode("userX");

        // 例外発生判断用
        Connection connection = null;

        // ユーザ情報に不正な値を設定しているため、
        // ComponentNotFoundRuntimeExceptionが発生する。
        try {
            connection = dataSourceImpl.getConnection();
            fail();
            
        } catch (ComponentNotFoundRuntimeException ex) {
        }

        // 例外発生の判定
        assertNull(connection);
    }
    
    /**
     * @param args
     */
    public static void main(String[] args) {
        // Runs every test method of this class with the text-mode JUnit runner.
        TestRunner.run(DynamicDataSourceImplTest.class);
    }

    /**
     * constructor DynamicDataSource constructor comment.
     * @param arg0 the name of the test case
     */
    public DynamicDataSourceImplTest(String arg0) {
        super(arg0);
    }

    /*
     * @see junit.framework.TestCase#setUp()
     */
    public void setUp() {
        // ベース設定ファイルへのパス
        include("app.dicon");
    }

}
