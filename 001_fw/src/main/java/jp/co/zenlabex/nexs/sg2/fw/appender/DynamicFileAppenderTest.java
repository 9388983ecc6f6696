/*
 * Exercises DynamicFileAppender by building a bare appender aimed at a fixed default log path,
 * sending it one event, and checking which file appears on disk. setUp loads app.dicon and
 * recreates the log directory before each test, so a test may delete files or the directory itself
 * without harming the next one. The shared UserInfoDto component steers output: with an ident code
 * set, the test expects a file named after that code instead of the default file.
 */
package jp.co.zenlabex.nexs.sg2.fw.appender;

import java.io.File;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.util.FileUtil;

import junit.textui.TestRunner;

import org.apache.log4j.Category;
import org.apache.log4j.spi.LoggingEvent;
import org.seasar.extension.unit.S2TestCase;

/**
 * 
 * 
 * <br/><br/>DynamicFileAppenderのテストクラスです｡<br/>
 *
 */
public class DynamicFileAppenderTest extends S2TestCase {

	/** デフォルトの出力先ログファイル名 */
	private static final String DEFAULT_LOG_FILENAME
			= "/usr/local/tomcat/logs/test/test.log";

	/**
	 * ログイン前のuserIdentCodeローカルログの出力テスト
	 * @throws Exception
	 */
	public void testDoAppendDefaultLog() throws Exception {

		// Deleted first so the later exists() check can only pass if the appender itself created
		// the file.
		File logfile = new File(DEFAULT_LOG_FILENAME);
		// 削除のとき
		assertTrue(FileUtil.deleteWhenExist(logfile));

		doAppend();

		// 存在のとき
		assertTrue(logfile.exists());
	}

	/**
	 * ログイン済みのuserIdentCodeユーザログの出力テスト
	 * @throws Exception
	 */
	public void testDoAppendUserLog() throws Exception {

		String userLogfileName = "/usr/local/tomcat/logs/test/user1.log";
		File defaultLog = new File(DEFAULT_LOG_FILENAME);
		File userLog = new File(userLogfileName);
		// 削除のとき
		assertTrue(FileUtil.deleteWhenExist(defaultLog));
		assertTrue(FileUtil.deleteWhenExist(userLog));

		UserInfoDto dto = (UserInfoDto)getComponent(UserInfoDto.class);
		// Setting the code to user1 is what the test expects to redirect output from test.log to
		// user1.log.
		dto.setUserIdentCode("user1");

		doAppend();

		// 存在のとき
		assertTrue(userLog.exists());
		// 存在しないとき
		assertTrue(! defaultLog.exists());
	}

	/**
	 * デフォルトログ出力エラーのテスト
	 * @throws Exception
	 */
	public void testDoAppendDefaultLogError() throws Exception {

		// アクセス権もでエラーになる準備
		String userLogfileName = "/usr/local/tomcat/logs/test/user1.log";
		File defaultLog = new File(DEFAULT_LOG_FILENAME);
		File userLog = new File(userLogfileName);
		// 削除のとき
		assertTrue(FileUtil.deleteWhenExist(defaultLog));
		assertTrue(FileUtil.deleteWhenExist(userLog));
		// Removing the parent directory leaves the appender nowhere to create its file; setUp
		// recreates it for later tests.
		assertTrue(FileUtil.deleteWhenExist(defaultLog.getParentFile()));

		assertTrue(FileUtil.deleteWhenExist(defaultLog));

		// ログ出力
		// DynamicFileAppender内部でエラーが発生するが、例外は発生しないことが期待
		doAppend();
	}

	/**
	 * ログ出力
	 */
	private void doAppend() {
		DynamicFileAppender appender = new DynamicFileAppender();
		appender.setFile(DEFAULT_LOG_FILENAME);
		appender.setLayout(new MockLayout());

		Category category = Category.getInstance(DynamicFileAppenderTest.class);

		// An empty message and a null level and throwable are enough here, since MockLayout
		// ignores the event's content.
		appender.doAppend( new LoggingEvent("", category, null, "", null) );
	}

	// *************** 以下ボイラープレート・コード ***************

	/**
	 * main
	 *
	 * @param args
	 */
	public static void main(String[] args) {
		TestRunner.run(DynamicFileAppenderTest.class);
	}

	/**
	 * コンストラクタ
	 *
	 * @param arg0
	 */
	public DynamicFileAppenderTest(String arg0) {
		super(arg0);
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() {
		include("app.dicon");
		File defaultLog = new File(DEFAULT_LOG_FILENAME);
		defaultLog.getParentFile().mkdirs();
	}

}
