/*
 * Tests QueueSender.enqueue against the queue table T9CM01_AQ: each test empties the table,
 * enqueues through the container's QueueSender and checks the resulting row count. One enqueue
 * with two keys yields one row, and 10000 single-key enqueues yield 10000 rows. setUp loads
 * app-qao.dicon, prepares the log directory and initializes MockObjectManager;
 * setUpAfterContainerInit fills UserInfoDto with fixed user values.
 */
package jp.co.zenlabex.nexs.sg2.fw.qao;

import java.io.File;

import jp.co.dgic.testing.common.virtualmock.MockObjectManager;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.seasar.extension.dataset.DataTable;
import org.seasar.extension.unit.S2TestCase;

public class QueueSenderTest extends S2TestCase{

	/**
	 * ログファイル（テスト）
	 */
	private static final String DEFAULT_LOG_FILENAME = "/usr/local/tomcat/logs/test/test.log";

	/**
	 * テスト対象メソッド.
	 */
	public void testEnqueue() throws Exception  {

		//テスト前にデータベースを清掃します。
		deleteTable("T9CM01_AQ");
		QueueSender sender = (QueueSender)getComponent(QueueSender.class);

		//enQueue
		String queueName = "Q9CM01_QUEUE";
		String keyInfo[] = {"key1", "key2"};
		sender.enqueue(queueName, keyInfo);

		//テスト後のデータベースを検証します。
	    DataTable actual = readDbByTable("T9CM01_AQ");
	    // One row per enqueue call, not per key: two keys still give a row count of 1.
	    assertEquals(1, actual.getRowSize());

	}

	/**
	 * テスト対象メソッド(キューを10000件登録)
	 */
	public void testEnqueue10000() throws Exception {

		//テスト前にデータベースを清掃します。
		deleteTable("T9CM01_AQ");
		QueueSender sender = (QueueSender)getComponent(QueueSender.class);

		//enQueue
		String queueName = "Q9CM01_QUEUE";
		String keyInfo[] = {"temp"};

		//key1 - key10000
		for (int i = 0; i < 10000; i++) {
			String tempStr = ("key" + Integer.toString(i + 1));
			// The one-element array is reused; element 0 is overwritten with key1 through
			// key10000.
			keyInfo[0] = tempStr;
			sender.enqueue(queueName, keyInfo);
		}

		//テスト後のデータベースを検証します。
		DataTable actual = readDbByTable("T9CM01_AQ");
	    assertEquals(10000, actual.getRowSize());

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
		file.getParentFile().mkdirs();

		// モックを使う場合は初期化します。
		MockObjectManager.initialize();

	}

	/**
	 * 初期化処理
	 *
	 * インタフェース初期化後に実行するメソッドです
	 */
	@Override
	protected void setUpAfterContainerInit() throws Throwable {
		// Sets the same fixed user values as QueueLauncherTest.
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
