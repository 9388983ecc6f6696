/*
 * Integration tests that drive QueueLauncher.launch against the queue table T9CM01_AQ and the
 * end-user table EMP. Each test seeds the queue through the container's QueueSender via enqueue1
 * or enqueue1000, reads both tables, calls launch with a string array and compares row counts
 * afterwards. A valid array has eleven elements: queue name, thread count, batch name, user
 * identity code and seven "---" fillers. Where the return code is asserted, it is 0 on success,
 * 220 for rejected arguments and 221 when the container configuration cannot be loaded. Work
 * started by launch is given time either by fixed sleeps or by polling until the queue table is
 * empty.
 */
package jp.co.zenlabex.nexs.sg2.fw.qao;

import java.io.File;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.seasar.extension.dataset.DataTable;
import org.seasar.extension.unit.S2TestCase;
import org.seasar.framework.container.ComponentNotFoundRuntimeException;

/**
 * Extends S2TestCase, so each public method whose name starts with test runs as a JUnit 3 test
 * inside a Seasar2 container configured by setUp.
 */
public class QueueLauncherTest extends S2TestCase{

	/**
	 * ログファイル（テスト）
	 */
	private static final String DEFAULT_LOG_FILENAME = "/usr/local/tomcat/logs/test/test.log";

	/**
	 * テスト対象メソッド.
	 */
	public void testDequeue() throws Exception {

		// キューDeQueueBatchTest10作成
		enqueue1();

		// 実行前テーブルクリア（エンドユーザデータ）
		deleteTable("EMP");

		// Thread count "5" and batch tsInsertEmpQueueBatch; the bad-argument tests below expect
		// ten or twelve elements to be rejected with 220.
		String args[] = { "Q9CM01_QUEUE", "5", "tsInsertEmpQueueBatch", "user1",
				"---", "---","---", "---","---", "---","---" };

		// Read after enqueue1, so the queue holds exactly one row here; the later difference
		// counts the messages consumed.
		DataTable beforeMesure = readDbByTable("T9CM01_AQ");
		DataTable beforeEMP = readDbByTable("EMP");

		// DeQueue実行
		int actual = QueueLauncher.launch(args);

		// スレッドを1秒スリープ
		Thread.sleep(1000);

		// Read only after the one-second sleep; the assertions assume the dequeue has finished
		// within that window.
		DataTable afterMesure = readDbByTable("T9CM01_AQ");

		DataTable afterEMP = readDbByTable("EMP");

		// テスト結果の確認
		assertEquals(0, actual);

		// キューの件数確認
		assertEquals(1, beforeMesure.getRowSize() - afterMesure.getRowSize());

		// キューに登録されたものを補足しているか確認
		assertEquals(1, afterEMP.getRowSize() - beforeEMP.getRowSize());
	}

	/**
	 * テスト対象メソッド.<br />
	 * DeQueue取得時にエンキューしてくるパターン
	 */
	public void testDequeueEnqueue() throws Exception {

		// キューDeQueueBatchTest10作成
		enqueue1();

		// 実行前テーブルクリア（エンドユーザデータ）
		deleteTable("EMP");

		// Same arguments as testDequeue apart from the batch name tsEnQueueBatch; the expected
		// counts are the same: one queue row consumed and one EMP row added.
		String args[] = { "Q9CM01_QUEUE", "5", "tsEnQueueBatch", "user1", "---",
				"---", "---", "---", "---", "---", "---" };

		DataTable beforeMesure = readDbByTable("T9CM01_AQ");
		DataTable beforeEMP = readDbByTable("EMP");

		// DeQueue実行
		int actual = QueueLauncher.launch(args);

		// スレッドを1秒スリープ
		Thread.sleep(1000);

		// テーブル取得
		DataTable afterMesure = readDbByTable("T9CM01_AQ");
		DataTable afterEMP = readDbByTable("EMP");

		// テスト結果の確認
		assertEquals(0, actual);

		// キューの件数確認
		assertEquals(1, beforeMesure.getRowSize() - afterMesure.getRowSize());

		// キューに登録されたものを補足しているか確認
		assertEquals(1, afterEMP.getRowSize() - beforeEMP.getRowSize());
	}

	/**
	 * テスト対象メソッド.<br />
	 * キューエンキューからキューディキューまで（1000件）
	 */
	public void atestDequeue1000() throws Exception {

		// キューDeQueueBatch1000作成
		enqueue1000();

		// 実行前テーブルクリア（エンドユーザデータ）
		deleteTable("EMP");

		// The method name lacks the test prefix, so JUnit 3 does not run it automatically; the
		// arguments match testDequeue.
		String args[] = { "Q9CM01_QUEUE", "5", "tsInsertEmpQueueBatch", "user1",
				"---", "---","---", "---","---", "---","---" };

		// DeQueue実行
		int actual = QueueLauncher.launch(args);

		// Starts at 1 so the loop body runs at least once; the loop then polls every second and
		// exits only when the queue table reads zero rows, with no time limit.
		int afterRowSize = 1;
		DataTable afterMesure;
		while (0 < afterRowSize) {
			// 1秒間隔でDeQueue実行結果確認
			Thread.sleep(1000);
			afterMesure = readDbByTable("T9CM01_AQ");
			afterRowSize = afterMesure.getRowSize();
		}

		// EMP was cleared before launch and no snapshot was taken, so its absolute size is
		// compared with the 1000 messages enqueued.
		DataTable afterEMP = readDbByTable("EMP");

		// テスト結果の確認
		assertEquals(0, actual);

		// キューが空になったか確認
		assertEquals(0, afterRowSize);

		// エンドユーザデータに1000件登録されているか確認
		assertEquals(1000, afterEMP.getRowSize());
	}

	/**
	 * テスト対象メソッド(テストNo.10).<br />
	 * １引数不足
	 */
	public void testLaunchBadValue10() throws Exception {
		// キューDeQueueBatchTest10作成
		enqueue1();

		// Ten elements, one fewer than the valid eleven, on a different queue name; 220 is
		// expected, and the tables are re-read straight after launch returns with no sleep.
		String args[] = { "Q9CM01_QUEUE_OTHER", "5", "tsInsertEmpQueueBatch",
				"user1", "---", "---","---", "---","---", "---"};

		// EMP is not cleared in this test, so only the before/after difference is asserted.
		DataTable beforeMesure = readDbByTable("T9CM01_AQ");
		DataTable beforeEMP = readDbByTable("EMP");

		// DeQueue実行
		int actual = QueueLauncher.launch(args);

		DataTable afterMesure = readDbByTable("T9CM01_AQ");
		DataTable afterEMP = readDbByTable("EMP");

		// テスト結果の確認
		assertEquals(220, actual);

		// キューの件数確認
		assertEquals(0, beforeMesure.getRowSize() - afterMesure.getRowSize());

		// キューに登録されたものを補足しているか確認
		assertEquals(0, afterEMP.getRowSize() - beforeEMP.getRowSize());
	}

	/**
	 * テスト対象メソッド(テストNo.12).<br />
	 * 引数過多
	 */
	public void testLaunchBadValue12() throws Exception {
		// キューDeQueueBatchTest10作成
		enqueue1();

		// Twelve elements, one more than the valid count; it is expected to be rejected with 220,
		// like the short list.
		String args[] = { "Q9CM01_QUEUE_OTHER", "5", "tsInsertEmpQueueBatch",
				"user1", "---", "---","---", "---","---", "---","---", "---" };

		// テーブル取得
		DataTable beforeMesure = readDbByTable("T9CM01_AQ");
		DataTable beforeEMP = readDbByTable("EMP");

		// DeQueue実行
		int actual = QueueLauncher.launch(args);

		DataTable afterMesure = readDbByTable("T9CM01_AQ");
		DataTable afterEMP = readDbByTable("EMP");

		// テスト結果の確認
		assertEquals(220, actual);

		// キューの件数確認
		assertEquals(0, beforeMesure.getRowSize() - afterMesure.getRowSize());

		// キューに登録されたものを補足しているか確認
		assertEquals(0, afterEMP.getRowSize() - beforeEMP.getRowSize());
	}

	/**
	 * テスト対象メソッド(テストNo.21).<br />
	 * スレッドMAXが"-1"
	 */
	public void testLaunchBadValueThreadMaxMinus1() throws Exception {
		// キューDeQueueBatchTest10作成
		enqueue1();

		// Thread count "-1"; together with the "0" and "xxx" cases below, a negative, zero or
		// non-numeric thread count is each expected to give 220 with both tables unchanged.
		String args[] = { "Q9CM01_QUEUE_OTHER", "-1", "tsInsertEmpQueueBatch",
				"user1", "---", "---","---", "---","---", "---","---"  };

		// テーブル取得
		DataTable beforeMesure = readDbByTable("T9CM01_AQ");
		DataTable beforeEMP = readDbByTable("EMP");

		// DeQueue実行
		int actual = QueueLauncher.launch(args);

		DataTable afterMesure = readDbByTable("T9CM01_AQ");
		DataTable afterEMP = readDbByTable("EMP");

		// テスト結果の確認
		assertEquals(220, actual);

		// キューの件数確認
		assertEquals(0, beforeMesure.getRowSize() - afterMesure.getRowSize());

		// キューに登録されたものを補足しているか確認
		assertEquals(0, afterEMP.getRowSize() - beforeEMP.getRowSize());
	}

	/**
	 * テスト対象メソッド(テストNo.22).<br />
	 * スレッドMAXが"0"
	 */
	public void testLaunchBadValueThreadMax0() throws Exception {
		// キューDeQueueBatchTest10作成
		enqueue1();

		// Zero threads is expected to be rejected in the same way as -1.
		String args[] = { "Q9CM01_QUEUE_OTHER", "0", "tsInsertEmpQueueBatch",
				"user1", "---", "---","---", "---","---", "---","---" };

		// テーブル取得
		DataTable beforeMesure = readDbByTable("T9CM01_AQ");
		DataTable beforeEMP = readDbByTable("EMP");

		// DeQueue実行
		int actual = QueueLauncher.launch(args);

		DataTable afterMesure = readDbByTable("T9CM01_AQ");
		DataTable afterEMP = readDbByTable("EMP");

		// テスト結果の確認
		assertEquals(220, actual);

		// キューの件数確認
		assertEquals(0, beforeMesure.getRowSize() - afterMesure.getRowSize());

		// キューに登録されたものを補足しているか確認
		assertEquals(0, afterEMP.getRowSize() - beforeEMP.getRowSize());
	}

	/**
	 * テスト対象メソッド(スレッドを"xxx").<br />
	 * スレッドMAXが"xxx"
	 */
	public void testLaunchBadValueThreadMaxxxx() throws Exception {
		// キューDeQueueBatchTest10作成
		enqueue1();

		// A non-numeric thread count is expected to return 220 as well.
		String args[] = { "Q9CM01_QUEUE_OTHER", "xxx", "tsInsertEmpQueueBatch",
				"user1", "---", "---","---", "---","---", "---","---"  };


		// テーブル取得
		DataTable beforeMesure = readDbByTable("T9CM01_AQ");
		DataTable beforeEMP = readDbByTable("EMP");

		// DeQueue実行
		int actual = QueueLauncher.launch(args);

		DataTable afterMesure = readDbByTable("T9CM01_AQ");
		DataTable afterEMP = readDbByTable("EMP");

		// テスト結果の確認
		assertEquals(220, actual);

		// キューの件数確認
		assertEquals(0, beforeMesure.getRowSize() - afterMesure.getRowSize());

		// キューに登録されたものを補足しているか確認
		assertEquals(0, afterEMP.getRowSize() - beforeEMP.getRowSize());
	}

	/**
	 * テスト対象メソッド(テストNo.23).<br />
	 * （ｓ２コンテナ初期化での失敗）
	 */
	public void testLaunchS2ContainerInitFault() throws Exception {

		// キューDeQueueBatchTest10作成
		enqueue1();

		// The arguments are valid; the failure is meant to come from the missing configuration
		// file.
		String args[] = { "Q9CM01_QUEUE", "5", "tsInsertEmpQueueBatch", "user1",
				"---", "---","---", "---","---", "---","---" };

		// テーブル取得
		DataTable beforeMesure = readDbByTable("T9CM01_AQ");
		DataTable beforeEMP = readDbByTable("EMP");

		// Stays 0 if launch throws, because the catch only prints the trace, and the assertion of
		// 221 then fails; the test passes only if launch returns 221 itself.
		int actual = 0;
		// Placeholder value; it is reassigned in both the try and the finally before use.
		File txtFile = new File("");
		try{
			try {

				// Renames app-qao.dicon under a fixed absolute Windows path so launch cannot load
				// it; the test depends on that path existing, since File.renameTo signals failure
				// only through its boolean result.
				txtFile = new File("C:/SG2_DEV/eclipse/workspace/sg2fw/test/jp/co/zenlabex/nexs/sg2/fw/qao/app-qao.dicon");
				txtFile.renameTo(new File("C:/SG2_DEV/eclipse/workspace/sg2fw/test/jp/co/zenlabex/nexs/sg2/fw/qao/app-qao_.dicon"));

				// DeQueue実行
				actual = QueueLauncher.launch(args);

			} catch(Exception e) {

				e.printStackTrace();

			}
		}finally{

			// Runs in finally so the configuration file is renamed back even when launch throws an
			// Error that the catch for Exception lets through.
			txtFile = new File("C:/SG2_DEV/eclipse/workspace/sg2fw/test/jp/co/zenlabex/nexs/sg2/fw/qao/app-qao_.dicon");
			txtFile.renameTo(new File("C:/SG2_DEV/eclipse/workspace/sg2fw/test/jp/co/zenlabex/nexs/sg2/fw/qao/app-qao.dicon"));
		}

		// No sleep before this read: with the container start failing, nothing is expected to be
		// dequeued.
		DataTable afterMesure = readDbByTable("T9CM01_AQ");
		DataTable afterEMP = readDbByTable("EMP");

		// テスト結果の確認
		assertEquals(221, actual);

		// キューの件数確認
		assertEquals(0, beforeMesure.getRowSize() - afterMesure.getRowSize());

		// キューに登録されたものを補足しているか確認
		assertEquals(0, afterEMP.getRowSize() - beforeEMP.getRowSize());

	}

	/**
	 * テスト対象メソッド(テストNo.24).<br />
	 * （接続対象発見不可による失敗）
	 */
	public void testLaunchConectionFault() throws Exception {

		// キューDeQueueBatchTest10作成
		enqueue1();

		// 実行前テーブルクリア（エンドユーザデータ）
		deleteTable("EMP");

		// Identity code user1_no is expected to make launch throw
		// ComponentNotFoundRuntimeException instead of returning.
		String args[] = { "Q9CM01_QUEUE", "5", "tsInsertEmpQueueBatch", "user1_no",
				"---", "---","---", "---","---", "---","---" };

		DataTable beforeMesure = readDbByTable("T9CM01_AQ");

		try{
			// DeQueue実行
			QueueLauncher.launch(args);
			// fail() throws an AssertionFailedError, which the catch below does not intercept, so
			// a normal return from launch fails the test while the expected exception is
			// swallowed.
			fail();
		}catch(ComponentNotFoundRuntimeException c){}

		// ユーザ情報の設定
		UserInfoDto userInfo = (UserInfoDto) getComponent(UserInfoDto.class);
		// ユーザーIDの設定
		userInfo.setUserIdentCode("user1");

		// Read after the shared UserInfoDto's identity code is set back to user1; EMP was cleared
		// above, so an absolute size of 0 shows nothing was inserted.
		DataTable afterMesure = readDbByTable("T9CM01_AQ");

		DataTable afterEMP = readDbByTable("EMP");

		// キューの件数確認
		assertEquals(0, beforeMesure.getRowSize() - afterMesure.getRowSize());

		// キューに登録されたものを補足しているか確認
		assertEquals(0, afterEMP.getRowSize());

	}

	/**
	 * テスト対象メソッド(テストNo.35).<br />
	 * 例外発生
	 */
	public void testLaunchExceptionBatch() throws Exception {

		// キューDeQueueBatchTest10作成
		enqueue1();

		// tsExceptionBatch: the message is expected to stay in the queue and EMP to gain no rows;
		// the return code is not asserted.
		String args[] = { "Q9CM01_QUEUE", "5", "tsExceptionBatch", "user1", "---", "---","---", "---","---", "---","---"  };

		// テーブル取得
		DataTable beforeMesure = readDbByTable("T9CM01_AQ");
		DataTable beforeEMP = readDbByTable("EMP");

		// DeQueue実行
		QueueLauncher.launch(args);

		// スレッドを1秒スリープ
		Thread.sleep(1000);

		// テーブル取得
		DataTable afterMesure = readDbByTable("T9CM01_AQ");
		DataTable afterEMP = readDbByTable("EMP");

		// キューの件数確認
		assertEquals(0, beforeMesure.getRowSize() - afterMesure.getRowSize());

		// キューに登録されたものを補足しているか
		assertEquals(0, afterEMP.getRowSize() - beforeEMP.getRowSize());

	}

	/**
	 * テスト対象メソッド(テストNo.36).<br />
	 * DB Error 発生(以降のエラーは発生しない)
	 */
	public void testLaunchDBErrorBatch() throws Exception {

		// キューDeQueueBatchTest10作成
		enqueue1();

		// tsDBErrorBatch: unlike tsExceptionBatch, the message is expected to leave the queue
		// (difference 1) while EMP stays unchanged.
		String args[] = { "Q9CM01_QUEUE", "5", "tsDBErrorBatch", "user1", "---", "---","---", "---","---", "---","---"  };

		// テーブル取得
		DataTable beforeMesure = readDbByTable("T9CM01_AQ");
		DataTable beforeEMP = readDbByTable("EMP");

		// DeQueue実行
		QueueLauncher.launch(args);

		// スレッドを1秒スリープ
		Thread.sleep(1000);

		// テーブル取得
		DataTable afterMesure = readDbByTable("T9CM01_AQ");

		DataTable afterEMP = readDbByTable("EMP");

		// キューの件数確認
		assertEquals(1, beforeMesure.getRowSize() - afterMesure.getRowSize());

		// キューに登録されたものを補足しているか
		assertEquals(0, afterEMP.getRowSize() - beforeEMP.getRowSize());

	}

	/**
	 * テスト対象メソッド(テストNo.74).<br />
	 * DB Error 発生4回
	 */
	public void testLaunch4TimesErrorBatch() throws Exception {

		// キューDeQueueBatchTest10作成
		enqueue1();

		// 実行前テーブルクリア（エンドユーザデータ）
		deleteTable("EMP");

		// tsError4TimesBatch with a ten-second wait instead of one: the message is expected to be
		// consumed and one EMP row written, whereas the five-time case below expects the message
		// kept and nothing written.
		String args[] = { "Q9CM01_QUEUE", "5", "tsError4TimesBatch", "user1", "---", "---","---", "---","---", "---","---"  };

		// テーブル取得
		DataTable beforeMesure = readDbByTable("T9CM01_AQ");
		DataTable beforeEMP = readDbByTable("EMP");

		// DeQueue実行
		QueueLauncher.launch(args);

		// スレッドを10秒スリープ
		Thread.sleep(10000);

		// テーブル取得
		DataTable afterMesure = readDbByTable("T9CM01_AQ");
		DataTable afterEMP = readDbByTable("EMP");

		// キューの件数確認
		assertEquals(1, beforeMesure.getRowSize() - afterMesure.getRowSize());

		// キューに登録されたものを補足しているか
		assertEquals(1, afterEMP.getRowSize() - beforeEMP.getRowSize());

	}

	/**
	 * テスト対象メソッド(テストNo.75).<br />
	 * DB Error 発生5回
	 */
	public void testLaunch5TimesErrorBatch() throws Exception {

		// キューDeQueueBatchTest10作成
		enqueue1();

		// 実行前テーブルクリア（エンドユーザデータ）
		deleteTable("EMP");

		// Same setup as the four-time case; here both differences are expected to be 0.
		String args[] = { "Q9CM01_QUEUE", "5", "tsError5TimesBatch", "user1", "---", "---","---", "---","---", "---","---"  };

		// テーブル取得
		DataTable beforeMesure = readDbByTable("T9CM01_AQ");
		DataTable beforeEMP = readDbByTable("EMP");

		// DeQueue実行
		QueueLauncher.launch(args);

		// スレッドを10秒スリープ
		Thread.sleep(10000);

		// テーブル取得
		DataTable afterMesure = readDbByTable("T9CM01_AQ");

		DataTable afterEMP = readDbByTable("EMP");

		// キューの件数確認
		assertEquals(0, beforeMesure.getRowSize() - afterMesure.getRowSize());

		// キューに登録されたものを補足しているか
		assertEquals(0, afterEMP.getRowSize() - beforeEMP.getRowSize());
	}

	/**
	 * テスト対象メソッド(テストNo.81).<br />
	 * スレッド数1
	 */
	public void testLaunchThread1Batch() throws Exception {

		// キューDeQueueBatchTest10作成
		enqueue1();

		// 実行前テーブルクリア（エンドユーザデータ、キュー）
		deleteTable("EMP");
		// Removes the row that enqueue1 just added, so the queue holds only the 50 messages
		// enqueued below.
		deleteTable("T9CM01_AQ");

		// Thread count "1"; testLaunchThread10Batch repeats this with "10" and expects the same 50
		// EMP rows.
		String args[] = { "Q9CM01_QUEUE", "1", "tsInsertEmpQueueBatch", "user1",
				"---", "---","---", "---","---", "---","---" };

		QueueSender sender = (QueueSender)getComponent(QueueSender.class);

		String queueName = "Q9CM01_QUEUE";
		// One array is reused for every enqueue; only element 0 is rewritten, giving keys key1 to
		// key50.
		String keyInfo[] = { "key1" };

		// 50件実行
		for (int i = 0; i < 50; i++) {

			keyInfo[0] = ("key" + Integer.toString(i + 1));
			sender.enqueue(queueName, keyInfo);
		}

		// DeQueue実行
		QueueLauncher.launch(args);

		// Same one-second polling until the queue table is empty as in atestDequeue1000, with no
		// time limit.
		int afterRowSize = 1;
		DataTable afterMesure;
		while (0 < afterRowSize) {
			// 1秒間隔でDeQueue実行結果確認
			Thread.sleep(1000);
			afterMesure = readDbByTable("T9CM01_AQ");
			afterRowSize = afterMesure.getRowSize();
		}

		// EMP was cleared first, so 50 rows matches one row per enqueued message.
		DataTable afterEMP = readDbByTable("EMP");

		// エンドユーザデータに50件登録されているか確認
		assertEquals(50, afterEMP.getRowSize());
	}

	/**
	 * テスト対象メソッド(テストNo.82).<br />
	 * スレッド数10
	 */
	public void testLaunchThread10Batch() throws Exception {

		// キューDeQueueBatchTest10作成
		enqueue1();

		// 実行前テーブルクリア（エンドユーザデータ、キュー）
		deleteTable("EMP");
		deleteTable("T9CM01_AQ");

		// Ten threads over the same 50 messages; the expected result is identical to the
		// single-thread run.
		String args[] = { "Q9CM01_QUEUE", "10", "tsInsertEmpQueueBatch", "user1",
				"---", "---","---", "---","---", "---","---" };

		QueueSender sender = (QueueSender)getComponent(QueueSender.class);

		String queueName = "Q9CM01_QUEUE";
		String keyInfo[] = { "key1" };

		// 50件実行
		for (int i = 0; i < 50; i++) {

			keyInfo[0] = ("key" + Integer.toString(i + 1));
			sender.enqueue(queueName, keyInfo);
		}

		// DeQueue実行
		QueueLauncher.launch(args);

		int afterRowSize = 1;
		DataTable afterMesure;
		while (0 < afterRowSize) {
			// 1秒間隔でDeQueue実行結果確認
			Thread.sleep(1000);
			afterMesure = readDbByTable("T9CM01_AQ");
			afterRowSize = afterMesure.getRowSize();
		}

		DataTable afterEMP = readDbByTable("EMP");

		// エンドユーザデータに50件登録されているか確認
		assertEquals(50, afterEMP.getRowSize());

	}

	/**
	 * キュー（1000件）
	 */
	private void enqueue1000() {
		// Clears the queue first so the 1000 enqueues below are its only rows, which is the count
		// the caller asserts on.
		deleteTable("T9CM01_AQ");
		QueueSender sender = (QueueSender)getComponent(QueueSender.class);

		//enQueue
		String queueName = "Q9CM01_QUEUE";
		// A single-key array, reused; element 0 becomes key1 through key1000 in turn.
		String keyInfo[] = { "temp" };

		//key1 - key1000
		for (int i = 0; i < 1000; i++) {
			String tempStr = ("key" + Integer.toString(i + 1));
			keyInfo[0] = tempStr;
			sender.enqueue(queueName, keyInfo);
		}

	}

	/**
	 * キュー
	 */
	private void enqueue1() {

		// Clears the queue so it holds exactly one message when this returns; the before/after
		// differences in the tests assume that starting count.
		deleteTable("T9CM01_AQ");
		QueueSender sender = (QueueSender)getComponent(QueueSender.class);

	    //enQueue
	    String queueName = "Q9CM01_QUEUE";
	    // One message carrying three keys; QueueSenderTest shows that a single enqueue call with
	    // two keys adds one row.
	    String keyInfo[] = {"key1", "key2", "enqueue"};
	    sender.enqueue(queueName, keyInfo);

	}

	/**
	 * 初期化処理
	 *
	 * インタフェース初期化前に実行するメソッドです
	 */
	@Override
	public void setUp() {

		// 設定ファイルの読み込み
		include("app-qao.dicon");

		// ログ出力フォルダ作成
		File file = new File(DEFAULT_LOG_FILENAME);
		// Creates the parent directory of the test log path; mkdirs just returns false when the
		// directory already exists.
		file.getParentFile().mkdirs();

	}

	/**
	 * 初期化処理
	 *
	 * インタフェース初期化後に実行するメソッドです
	 */
	@Override
	protected void setUpAfterContainerInit() throws Throwable {
		// Calls the superclass hook first, then fills the UserInfoDto component with fixed corp,
		// screen, user ID and identity values; testLaunchConectionFault sets the identity code
		// back to this same user1.
		super.setUpAfterContainerInit();

		// ユーザ情報の設定
		UserInfoDto userInfo = (UserInfoDto) getComponent(UserInfoDto.class);
		// 会社コードの設定
		userInfo.setCorpCode("corp");
		// 画面IDの設定
		userInfo.setScreenId("screenId");
		// ユーザーIDの設定
		userInfo.setUserId("user1");
		// ユーザー識別コードの設定
		userInfo.setUserIdentCode("user1");

	}
}
