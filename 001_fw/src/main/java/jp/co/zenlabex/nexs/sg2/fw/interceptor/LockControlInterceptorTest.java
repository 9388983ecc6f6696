/*
 * Exercises LockControlInterceptor against the lock table T2CM03_LOCK_INFO, using two CSV
 * configuration files and three mock method invocations. Each test replaces the database contents
 * from an xls file, sets service and operation on the container's OperationDto and calls one
 * helper. Every helper sets both configuration paths, calls init and then calls invoke.
 * doLockThread runs invoke on a second thread and counts lock rows during and after the call.
 * Rejected cases expect Sg2AppRuntimeException FW016000 with the table unchanged, and a failing
 * invocation expects FW016100 with no rows left behind.
 */
package jp.co.zenlabex.nexs.sg2.fw.interceptor;

import jp.co.zenlabex.nexs.sg2.fw.dto.OperationDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.exception.Sg2AppRuntimeException;
import jp.co.zenlabex.nexs.sg2.fw.interceptor.mock.MethodInvocationMock;
import jp.co.zenlabex.nexs.sg2.fw.interceptor.mock.MethodInvocationMockException;
import jp.co.zenlabex.nexs.sg2.fw.interceptor.mock.MethodInvocationMockSleep;

import junit.textui.TestRunner;

import org.aopalliance.intercept.MethodInvocation;
import org.seasar.extension.dataset.DataTable;
import org.seasar.extension.unit.S2TestCase;

/**
 * LockControlInterceptor テスト
 */
public class LockControlInterceptorTest extends S2TestCase {
	/**
	 * テストケース生成用コンストラクタ。
	 * 
	 * @param arg0
	 *            テストケースの名前
	 */
	public LockControlInterceptorTest(String arg0) {
		super(arg0);
	}

	/**
	 * 設定ファイルを読み込む
	 */
	public void setUp() {
        // Only includes the dicon here; the container is built after setUp, so components are
        // fetched in setUpAfterContainerInit and in the tests.
        include("app.dicon");
    }

    /**
     * コンテナ初期化後にユーザ識別コードを設定する
     * @see org.seasar.extension.unit.S2TestCase#setUpAfterContainerInit()
     */
    @Override
    protected void setUpAfterContainerInit() throws Throwable {
        // Every test runs as user1; getComponent needs the container built from app.dicon, which
        // is why this is not done in setUp.
        UserInfoDto dto = (UserInfoDto) getComponent(UserInfoDto.class);
        dto.setUserIdentCode("user1");
    }


	/**
	 * テスト対象
	 */
	private LockControlInterceptor interceptor_ = new LockControlInterceptor();

	/**
	 * 設定ファイルパス
	 */
	private String semaphoresConf = "test/conf/semaphoresConf.csv";

	/**
	 * Component configuration passed to setComponents, alongside the semaphore file above; both
	 * paths resolve against the working directory.
	 */
	private String componentsConf = "test/conf/exclusiveComponentsConf.csv";

	/**
	 * テストデータ
	 * 
	 * @see MethodInvocationMock
	 */
	private MethodInvocation invocation = new MethodInvocationMock();

	/**
	 * Used only by doLockThread, which counts lock rows while invoke on this mock is expected to
	 * still be running.
	 */
	private MethodInvocationMockSleep invocationSleep = new MethodInvocationMockSleep();

	/**
	 * Used only by doLockError, which expects the interceptor to report FW016100 when this
	 * invocation fails.
	 */
	private MethodInvocationMockException invocationMockException = new MethodInvocationMockException();


	/**
	 * lockテスト
	 */
	public void testInvokeLock() throws Throwable {
		{
			// DBの前回データをきれいにする
			readXlsAllReplaceDb("LockControlInterceptorTest_Prepare_Clear.xls");

			// 1クライアントのつもりな事前データ
			// ---
			OperationDto dto = (OperationDto) getComponent(OperationDto.class);
			// operationNormal under testService is expected to hold exactly one lock row while it
			// runs.
			dto.setService("testService");
			dto.setOperation("operationNormal");
		}

		// １つのConcurrentRequestを実行
		doLockThread(1, 0);
	}

	/**
	 * lockテスト
	 */
	public void testInvokeMultiLock() throws Throwable {
		{
			// DBの前回データをきれいにする
			readXlsAllReplaceDb("LockControlInterceptorTest_Prepare_Clear.xls");

			// 1クライアントのつもりな事前データ
			// ---
			OperationDto dto = (OperationDto) getComponent(OperationDto.class);
			dto.setService("testService");
			// operationMulti is expected to take two lock rows at once, as the doLockThread(2, 0)
			// call below checks.
			dto.setOperation("operationMulti");
		}

		// ２つのConcurrentRequestを実行
		doLockThread(2, 0);
	}

	/**
	 * lockテスト(オペレーションの安全性設定を参照にしている場合)
	 */
	public void testInvokeRefer() throws Throwable {
		{
			// DBの前回データをきれいにする
			readXlsAllReplaceDb("LockControlInterceptorTest_Prepare_Clear.xls");

			// 1クライアントのつもりな事前データ
			// ---
			OperationDto dto = (OperationDto) getComponent(OperationDto.class);
			dto.setService("testService");
			// operationRefer is expected to take no lock rows, so doLockThread is called with 0
			// for both counts.
			dto.setOperation("operationRefer");
		}

		// ロックはしてないことの確認
		doLockThread(0, 0);
	}

	/**
	 * lockテスト(既にロックされた場合の異常系)
	 */
	public void testInvokeLocked() throws Throwable {
		{
			// DBの前回データを初期化
			readXlsAllReplaceDb("LockControlInterceptorTest_Prepare.xls");

			// 1クライアントのつもりな事前データ
			OperationDto dto = (OperationDto) getComponent(OperationDto.class);
			dto.setService("testService");
			// The Prepare data already holds locks, so operationNormal must be rejected before
			// anything is inserted.
			dto.setOperation("operationNormal");

			// テスト実行前後のDBの状態確認
			DataTable tableBefore = readDbByTable("T2CM03_LOCK_INFO");

			// 実行
			try {
				// A rejection throws FW016000; fail() is not matched by the catch, so a call that
				// returns ends the test as a failure.
				doLockSingle();
				// 例外発生しない場合はエラー
				fail();
			} catch (Sg2AppRuntimeException ex) {
				// -- 例外
				assertEquals("FW016000", ex.getMessageId());
			}
			// Read after the call so that the equality below shows the rejected request left the
			// table exactly as it was.
			DataTable tableAfter = readDbByTable("T2CM03_LOCK_INFO");

			// 判定
			// -- 前後でデータ変化なし（insertされてないこと）
			assertEquals(tableBefore, tableAfter);
		}
	}

	/**
	 * lockテスト(既にロックされた場合の異常系)(オペレーションの安全性設定が参照の場合)
	 * @throws Throwable 
	 */
	public void testInvokeLockedRefer() throws Throwable {
		{
			// DBの前回データを初期化
			readXlsAllReplaceDb("LockControlInterceptorTest_Prepare.xls");

			// 1クライアントのつもりな事前データ
			OperationDto dto = (OperationDto) getComponent(OperationDto.class);
			dto.setService("testService");
			// Even an operation that otherwise takes no lock rows is rejected while the Prepare
			// locks are held.
			dto.setOperation("operationRefer");

			// テスト実行前後のDBの状態確認
			DataTable tableBefore = readDbByTable("T2CM03_LOCK_INFO");

			// 実行
			try {
				doLockSingle();
				// 例外発生しない場合はエラー
				fail();
			} catch (Sg2AppRuntimeException ex) {
				// -- 例外
				assertEquals("FW016000", ex.getMessageId());
			}
			DataTable tableAfter = readDbByTable("T2CM03_LOCK_INFO");
			
			// 判定
			// -- 前後でデータ変化なし（insertされてないこと）
			assertEquals(tableBefore, tableAfter);
		}
	}
	
	/**
	 * lockテスト(既にロックされた場合の異常系)(複数ロックのオペレーションの場合)
	 */
	public void testInvokeLockedMulti1() throws Throwable {
		{
			// DBの前回データを初期化
			readXlsAllReplaceDb("LockControlInterceptorTest_Prepare.xls");

			// 1クライアントのつもりな事前データ
			OperationDto dto = (OperationDto) getComponent(OperationDto.class);
			dto.setService("testService");
			// With the same Prepare data the two-lock operation is rejected as a whole: no row for
			// either lock is added.
			dto.setOperation("operationMulti");
			
			// テスト実行前後のDBの状態確認
			DataTable tableBefore = readDbByTable("T2CM03_LOCK_INFO");

			// 実行
			try {
				doLockSingle();
				// 例外発生しない場合はエラー
				fail();
			} catch (Sg2AppRuntimeException ex) {
				// -- 例外
				assertEquals("FW016000", ex.getMessageId());
			}
			DataTable tableAfter = readDbByTable("T2CM03_LOCK_INFO");

			// 判定
			// -- 前後でデータ変化なし（insertされてないこと）
			assertEquals(tableBefore, tableAfter);
		}
	}
	
	/**
	 * lockテスト(既にロックされた場合の異常系)(複数ロックのオペレーションの場合その2)
	 */
	public void testInvokeLockedMulti2() throws Throwable {
		{
			// DBの前回データを初期化
			readXlsAllReplaceDb("LockControlInterceptorTest_Prepare_testInvokeLockedMulti2.xls");

			// 1クライアントのつもりな事前データ
			OperationDto dto = (OperationDto) getComponent(OperationDto.class);
			dto.setService("testService");
			// A different starting state for the two-lock operation, which must still end in
			// FW016000 with no partial insert.
			dto.setOperation("operationMulti");
			
			// テスト実行前後のDBの状態確認
			DataTable tableBefore = readDbByTable("T2CM03_LOCK_INFO");

			// 実行
			try {
				doLockSingle();
				// 例外発生しない場合はエラー
				fail();
			} catch (Sg2AppRuntimeException ex) {
				// -- 例外
				assertEquals("FW016000", ex.getMessageId());
			}
			DataTable tableAfter = readDbByTable("T2CM03_LOCK_INFO");
			
			// 判定
			// -- 前後でデータ変化なし（insertされてないこと）
			assertEquals(tableBefore, tableAfter);
		}
	}
	
	/**
	 * lockテスト(ロック情報の設定が全ロックの場合)
	 */
	public void testInvokeAllLock() throws Throwable {
		{
			// DBの前回データをきれいにする
			readXlsAllReplaceDb("LockControlInterceptorTest_Prepare_Clear.xls");

			// 1クライアントのつもりな事前データ
			// ---
			OperationDto dto = (OperationDto) getComponent(OperationDto.class);
			dto.setService("testServiceAllLock");
			// testServiceAllLock with operationLock is expected to hold one lock row while it
			// runs, like operationNormal.
			dto.setOperation("operationLock");
		}

		// １つのConcurrentRequestを実行
		doLockThread(1, 0);
	}
	
	/**
	 * lockテスト(ロック情報がすべてロックされた場合の異常系)
	 */
	public void testInvokeAllLockedRequest() throws Throwable {
		{
			// DBの前回データを初期化
			readXlsAllReplaceDb("LockControlInterceptorTest_Prepare_allLocked.xls");

			// 1クライアントのつもりな事前データ
			OperationDto dto = (OperationDto) getComponent(OperationDto.class);
			dto.setService("testService");
			// The allLocked data leaves every lock taken, so even operationNormal is rejected.
			dto.setOperation("operationNormal");

			// テスト実行前後のDBの状態確認
			DataTable tableBefore = readDbByTable("T2CM03_LOCK_INFO");

			// 実行
			try {
				doLockSingle();
				// 例外発生しない場合はエラー
				fail();
			} catch (Sg2AppRuntimeException ex) {
				// -- 例外
				assertEquals("FW016000", ex.getMessageId());
			}
			DataTable tableAfter = readDbByTable("T2CM03_LOCK_INFO");
			
			// 判定
			// -- 前後でデータ変化なし（insertされてないこと）
			assertEquals(tableBefore, tableAfter);
		}
	}
	
	/**
	 * lockテスト(すべてロック情報がロックされた場合でオペレーションの安全性が参照の場合)
	 */
	public void testInvokeAllLockedRefer() throws Throwable {
		{
			// DBの前回データを初期化
			readXlsAllReplaceDb("LockControlInterceptorTest_Prepare_allLocked.xls");

			// 1クライアントのつもりな事前データ
			OperationDto dto = (OperationDto) getComponent(OperationDto.class);
			dto.setService("testService");
			// Per the method comment, a reference-only operation is rejected too while all locks
			// are held.
			dto.setOperation("operationRefer");
			
			// テスト実行前後のDBの状態確認
			DataTable tableBefore = readDbByTable("T2CM03_LOCK_INFO");

			// 実行
			try {
				doLockSingle();
				// 例外発生しない場合はエラー
				fail();
			} catch (Sg2AppRuntimeException ex) {
				// -- 例外
				assertEquals("FW016000", ex.getMessageId());
			}

			DataTable tableAfter = readDbByTable("T2CM03_LOCK_INFO");
			
			// 判定
			// -- 前後でデータ変化なし（insertされてないこと）
			assertEquals(tableBefore, tableAfter);
		}
	}
	
	/**
	 * lockテスト(すべてロック情報がロックされた場合で複数ロックのオペレーションの場合)
	 */
	public void testInvokeAllLockedMulti() throws Throwable {
		{
			// DBの前回データを初期化
			readXlsAllReplaceDb("LockControlInterceptorTest_Prepare_allLocked.xls");

			// 1クライアントのつもりな事前データ
			OperationDto dto = (OperationDto) getComponent(OperationDto.class);
			dto.setService("testService");
			dto.setOperation("operationMulti");
			
			// テスト実行前後のDBの状態確認
			DataTable tableBefore = readDbByTable("T2CM03_LOCK_INFO");

			// 実行
			try {
				doLockSingle();
				// 例外発生しない場合はエラー
				fail();
			} catch (Sg2AppRuntimeException ex) {
				// -- 例外
				assertEquals("FW016000", ex.getMessageId());
			}

			DataTable tableAfter = readDbByTable("T2CM03_LOCK_INFO");
			
			// 判定
			// -- 前後でデータ変化なし（insertされてないこと）
			assertEquals(tableBefore, tableAfter);
		}
	}
	
	/**
	 * lockテスト(すべてロック情報がロックされた場合で未定義のオペレーションの場合)
	 */
	public void testInvokeAllLocked() throws Throwable {
		{
			// DBの前回データを初期化
			readXlsAllReplaceDb("LockControlInterceptorTest_Prepare_allLocked.xls");

			// 1クライアントのつもりな事前データ
			OperationDto dto = (OperationDto) getComponent(OperationDto.class);
			dto.setService("NOT_DEFINED_SERVICE");
			// A service and operation with no configuration entry still end in FW016000 when all
			// locks are held.
			dto.setOperation("NOT_DEFINED_OPERATION");
			
			// テスト実行前後のDBの状態確認
			DataTable tableBefore = readDbByTable("T2CM03_LOCK_INFO");

			// 実行
			try {
				doLockSingle();
				// 例外発生しない場合はエラー
				fail();
			} catch (Sg2AppRuntimeException ex) {
				// -- 例外
				assertEquals("FW016000", ex.getMessageId());
			}

			DataTable tableAfter = readDbByTable("T2CM03_LOCK_INFO");
			
			// 判定
			// -- 前後でデータ変化なし（insertされてないこと）
			assertEquals(tableBefore, tableAfter);
		}
	}


	/**
	 * 処理中にエラーが発生した場合
	 * @throws Throwable 
	 */
	public void testInvoke() throws Throwable {

		// DBの前回データをきれいにする
		readXlsAllReplaceDb("LockControlInterceptorTest_Prepare_clear.xls");

		// 1クライアントのつもりな事前データ
		OperationDto dto = (OperationDto) getComponent(OperationDto.class);
		dto.setService("testService");
		// The two-lock operation is used so that rows would be taken during the call; FW016100
		// plus an unchanged, empty table shows they are gone after the failure.
		dto.setOperation("operationMulti");

		// テスト実行前後のDBの状態確認
		DataTable tableBefore = readDbByTable("T2CM03_LOCK_INFO");

		// 実行
		try {
			doLockError();
			// 例外発生しない場合はエラー
			fail();
		} catch (Sg2AppRuntimeException ex) {
			// 例外
			assertEquals("FW016100", ex.getMessageId());
		}
	

		DataTable tableAfter = readDbByTable("T2CM03_LOCK_INFO");

		// 判定
		// -- 前後でデータ変化なし（ロック情報はクリアされている）
		assertEquals(tableBefore, tableAfter);

	}

	
	/**
	 * 別スレッドで処理を実行し、実行中と実行後のロック行数を確認する
	 * @param afterLock ロック行数
	 * @param afterInvoke  解除行数
	 * @throws Throwable
	 */
	private void doLockThread(int afterLock, int afterInvoke) throws Throwable {
		// Each helper repeats this setup before invoke: both paths first, then init.
		interceptor_.setComponents(componentsConf);
		interceptor_.setSemaphores(semaphoresConf);
		interceptor_.init();

		// A one-element array because the anonymous Runnable may only use final locals; it carries
		// a Throwable from the worker thread back to the test thread.
		final Throwable[] error = new Throwable[1];
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					// This runs on another thread so the lock rows can be read while the
					// invocation is in progress. An error is kept and thrown after the join.
					interceptor_.invoke(invocationSleep);
				} catch (Throwable e) {
					error[0] = e;
				}
			}
		};

		Thread thread = new Thread(runnable);
		thread.start();

		// スレッドをロックされるまで待つ
		Thread.sleep(5000);

		// The count is taken after a fixed 5000 ms wait while invocationSleep is expected to still
		// be inside invoke; if the call had already finished, the locks would be released and the
		// count would read the released state.
		try {
			// テスト実行中に別スレッドからのアクセスでロックされているか判定
			DataTable table = readDbByTable("T2CM03_LOCK_INFO");
			
			// Worked case: testInvokeMultiLock passes afterLock 2, so two rows must be present
			// mid-call; testInvokeRefer passes 0.
			assertEquals(afterLock, table.getRowSize());
		} finally {
			// スレッドが完了しないとロックが解除されない。
			thread.join();
		}
		// 別スレッドで発生したエラーはテストの失敗とする
		if (error[0] != null) {
			// Rethrown only after the join, so an exception from invoke on the worker thread fails
			// the test on this thread with its original type.
			throw error[0];
		}

		// テスト実行後解除されているか判定
		DataTable table = readDbByTable("T2CM03_LOCK_INFO");
		// Every caller passes 0, so all lock rows must be gone once invoke has returned.
		assertEquals(afterInvoke, table.getRowSize());
	}

	/**
	 * 
	 * @throws Throwable
	 */
	private void doLockSingle() throws Throwable {
		interceptor_.setComponents(componentsConf);
		interceptor_.setSemaphores(semaphoresConf);
		interceptor_.init();

		// Uses the plain mock; every caller expects this call to throw FW016000 because the locks
		// are already taken.
		interceptor_.invoke(invocation);
	}
	
	/**
	 * 処理中にエラーが発生
	 * @throws Throwable 
	 */
	private void doLockError() throws Throwable {
		interceptor_.setComponents(componentsConf);
		interceptor_.setSemaphores(semaphoresConf);
		interceptor_.init();

		// invocationMockException is expected to fail inside invoke, and the interceptor to turn
		// that failure into Sg2AppRuntimeException FW016100.
		interceptor_.invoke(invocationMockException);
	}

	/**
	 * @param args
	 *            処理起動時引数
	 */
	public static void main(String[] args) {
		TestRunner.run(LockControlInterceptorTest.class);
	}
}
