/*
 * Checks Sg2Logger end to end by writing through it and reading the log file back as Shift_JIS
 * lines. Each test snapshots the file's lines, logs once, rereads, and asserts both that the file
 * grew and that its last line holds the expected text. setUpAfterContainerInit marks user1 as
 * logged in, so output lands in user1.log unless a test clears the ident code. The Tx tests first
 * load Sg2LoggerTest_prepare.xls into the database, so log(messageId, args) can look up message
 * text by ID and fill its placeholders.
 */
package jp.co.zenlabex.nexs.sg2.fw.common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import junit.textui.TestRunner;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.math.RandomUtils;
import org.seasar.extension.unit.S2TestCase;

/**
 * 
 * 
 * <br/><br/>Sg2Loggerのテストクラスです｡<br/>
 *
 */
public class Sg2LoggerTest extends S2TestCase {

	/** PREPARE_XLS */
	private static final String PREPARE_XLS = "Sg2LoggerTest_prepare.xls";

	/** DEFAULT_LOG_FILENAME */
	private static final String DEFAULT_LOG_FILENAME
			= "/opt/jboss/server/sg2/log/user1.log";

	// ログ出力情報
	Sg2Logger logger_;

	/**
	 * デバッグログのデフォルトログファイルへの出力テスト
	 * @throws Exception
	 */
	public void testDebugDefaultLog() throws Exception {

		// With no logged-in user the logger is expected to write to default.log rather than a
		// user's file.
		File logfile = new File("/opt/jboss/server/sg2/log/default.log");

		// ユーザー未ログインに設定
		UserInfoDto dto = (UserInfoDto)getComponent(UserInfoDto.class);
		// Clearing the code overrides the user1 set in setUpAfterContainerInit, for this test
		// only.
		dto.setUserIdentCode(null);

		// An empty list covers a missing file, so the size comparison still works on a first run.
		List linesBefore = new ArrayList(0);
		if (logfile.exists()) {
			linesBefore = FileUtils.readLines(logfile, "Shift_JIS");
		}

		// A random token marks this call's line, so the match cannot come from an earlier run's
		// output.
		int rand = RandomUtils.nextInt();
		logger_.debug(String.valueOf(rand));

		// 存在のとき
		List linesAfter = FileUtils.readLines(logfile, "Shift_JIS");
		// Strict growth proves at least one line was appended; the last-line check then ties it to
		// this call.
		assertTrue(linesBefore.size() < linesAfter.size());
		String line = (String)linesAfter.get(linesAfter.size() - 1);
		assertTrue(line.contains(String.valueOf(rand)));
	}

	/**
	 * デバッグログのユーザログファイルへの出力テスト
	 * @throws Exception
	 */
	public void testDebug() throws Exception {

		File logfile = new File(DEFAULT_LOG_FILENAME);

		List linesBefore = new ArrayList(0);
		if (logfile.exists()) {
			linesBefore = FileUtils.readLines(logfile, "Shift_JIS");
		}

		int rand = RandomUtils.nextInt();
		logger_.debug(String.valueOf(rand));

		// 存在のとき
		List linesAfter = FileUtils.readLines(logfile, "Shift_JIS");
		assertTrue(linesBefore.size() < linesAfter.size());
		String line = (String)linesAfter.get(linesAfter.size() - 1);
		assertTrue(line.contains(String.valueOf(rand)));
	}

	/**
	 * log(messageId, debuglog)でのデータ変換のテスト
	 * @throws Exception
	 */
	public void testLogDebugTx() throws Exception {

		// In S2TestCase, methods ending in Tx run in a transaction rolled back afterward, so the
		// spreadsheet data loaded here does not outlive the test.
		readXlsAllReplaceDb(PREPARE_XLS);

		File logfile = new File(DEFAULT_LOG_FILENAME);

		// No existence check here: reading throws if user1.log is absent, so these tests rely on
		// the file already existing.
		List linesBefore = FileUtils.readLines(logfile, "Shift_JIS");

		// No arguments, so the expected text is the stored message for this ID as it stands.
		logger_.log("CM000100");

		// 存在のとき
		List linesAfter = FileUtils.readLines(logfile, "Shift_JIS");
		assertTrue(linesBefore.size() < linesAfter.size());
		String line = (String)linesAfter.get(linesAfter.size() - 1);
		assertTrue(line.contains("エラーメッセージ1"));
	}

	/**
	 * log(messageId, infolog)でのデータ変換のテスト
	 * @throws Exception
	 */
	public void testLogInfoTx() throws Exception {

		readXlsAllReplaceDb(PREPARE_XLS);

		File logfile = new File(DEFAULT_LOG_FILENAME);

		List linesBefore = FileUtils.readLines(logfile, "Shift_JIS");

		int rand = RandomUtils.nextInt();

		// The single argument is expected to fill the message's placeholder, e.g. rand 12345 gives
		// "エラーメッセージ2 12345".
		logger_.log("AP000201", new Object[]{String.valueOf(rand)});

		// 存在のとき
		List linesAfter = FileUtils.readLines(logfile, "Shift_JIS");
		assertTrue(linesBefore.size() < linesAfter.size());
		String line = (String)linesAfter.get(linesAfter.size() - 1);
		assertTrue(line.contains("エラーメッセージ2 " + rand));
	}

	/**
	 * log(messageId, warnlog)でのデータ変換のテスト
	 * @throws Exception
	 */
	public void testLogWarnTx() throws Exception {

		readXlsAllReplaceDb(PREPARE_XLS);

		File logfile = new File(DEFAULT_LOG_FILENAME);

		List linesBefore = FileUtils.readLines(logfile, "Shift_JIS");

		int rand = RandomUtils.nextInt();

		// Two arguments, expected to appear space-separated after the message text.
		logger_.log("FW000303",
				new Object[]{String.valueOf(rand), String.valueOf(rand)});

		// 存在のとき
		List linesAfter = FileUtils.readLines(logfile, "Shift_JIS");
		assertTrue(linesBefore.size() < linesAfter.size());
		String line = (String)linesAfter.get(linesAfter.size() - 1);
		assertTrue(line.contains("エラーメッセージ3 " + rand + " " + rand));
	}

	/**
	 * log(messageId, fatallog)でのデータ変換のテスト
	 * @throws Exception
	 */
	public void testLogFatalTx() throws Exception {

		readXlsAllReplaceDb(PREPARE_XLS);

		File logfile = new File(DEFAULT_LOG_FILENAME);

		List linesBefore = FileUtils.readLines(logfile, "Shift_JIS");

		int rand = RandomUtils.nextInt();

		logger_.log("FF100313",
				new Object[]{
					String.valueOf(rand), String.valueOf(rand), String.valueOf(rand)});

		// 存在のとき
		List linesAfter = FileUtils.readLines(logfile, "Shift_JIS");
		assertTrue(linesBefore.size() < linesAfter.size());
		String line = (String)linesAfter.get(linesAfter.size() - 1);
		assertTrue(
			line.contains("エラーメッセージ5 " + rand + " " + rand + " " + rand));
	}

	/**
	 * log(messageId, errorlog)でのデータ変換のテスト
	 * @throws Exception
	 */
	public void testLogErrorTx() throws Exception {

		readXlsAllReplaceDb(PREPARE_XLS);

		File logfile = new File(DEFAULT_LOG_FILENAME);

		List linesBefore = FileUtils.readLines(logfile, "Shift_JIS");

		int rand = RandomUtils.nextInt();

		// Same three-argument shape as the fatal test, but this ID maps to a different stored
		// message.
		logger_.log("FW000313",
				new Object[]{
					String.valueOf(rand), String.valueOf(rand), String.valueOf(rand)});

		// 存在のとき
		List linesAfter = FileUtils.readLines(logfile, "Shift_JIS");
		assertTrue(linesBefore.size() < linesAfter.size());
		String line = (String)linesAfter.get(linesAfter.size() - 1);
		assertTrue(
			line.contains("エラーメッセージ4 " + rand + " " + rand + " " + rand));
	}

	/**
	 * log(messageId, <other>)でのデータ変換のテスト
	 * @throws Exception
	 */
	public void testLogOtherTx() throws Exception {

		readXlsAllReplaceDb(PREPARE_XLS);

		File logfile = new File(DEFAULT_LOG_FILENAME);

		List linesBefore = FileUtils.readLines(logfile, "Shift_JIS");

		int rand = RandomUtils.nextInt();

		logger_.log("FF100413",
				new Object[]{
					String.valueOf(rand), String.valueOf(rand), String.valueOf(rand)});

		// 存在のとき
		List linesAfter = FileUtils.readLines(logfile, "Shift_JIS");
		assertTrue(linesBefore.size() < linesAfter.size());
		String line = (String)linesAfter.get(linesAfter.size() - 1);
		assertTrue(
			line.contains("エラーメッセージ6 " + rand + " " + rand + " " + rand));
	}

	/**
	 * log(notfound, <other>)でのエラーメッセージのテスト
	 * @throws Exception
	 */
	public void testLogNotFoundTx() throws Exception {

		readXlsAllReplaceDb(PREPARE_XLS);

		File logfile = new File(DEFAULT_LOG_FILENAME);

		List linesBefore = FileUtils.readLines(logfile, "Shift_JIS");

		int rand = RandomUtils.nextInt();

		// An ID absent from the prepared data: the logger is expected to write its not-found text
		// instead of throwing, and the arguments are not checked.
		logger_.log("FA100413",
				new Object[]{
					String.valueOf(rand), String.valueOf(rand), String.valueOf(rand), String.valueOf(rand)});

		// 存在のとき
		List linesAfter = FileUtils.readLines(logfile, "Shift_JIS");
		assertTrue(linesBefore.size() < linesAfter.size());
		String line = (String)linesAfter.get(linesAfter.size() - 1);
		assertTrue(
			line.contains("メッセージが見つかりません。"));
	}

	// *************** 以下ボイラープレート・コード ***************

	/**
	 * main
	 *
	 * @param args
	 */
	public static void main(String[] args) {
		TestRunner.run(Sg2LoggerTest.class);
	}

	/**
	 * コンストラクタ
	 *
	 * @param arg0
	 */
	public Sg2LoggerTest(String arg0) {
		super(arg0);
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() {
		include("app.dicon");
		// Fetched after including app.dicon, so each test gets its own reference from setUp.
		logger_ = Sg2Logger.getLogger(Sg2LoggerTest.class);
	}

	/* (non-Javadoc)
	 * @see org.seasar.extension.unit.S2TestCase#setUpAfterContainerInit()
	 */
	@Override
	protected void setUpAfterContainerInit() throws Throwable {
		UserInfoDto dto = (UserInfoDto)getComponent(UserInfoDto.class);
		// Runs once the container has started, so the UserInfoDto component can be fetched; every
		// test begins as user1 unless it changes this.
		dto.setUserIdentCode("user1");
	}
}
