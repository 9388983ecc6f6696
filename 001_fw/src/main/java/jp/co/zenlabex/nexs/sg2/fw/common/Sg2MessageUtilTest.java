/*
 * Tests Sg2MessageUtil's three steps: getMessage fetches a message DTO by ID, getLevel maps its
 * stored level code to a log4j Level, and convertMessage renders its text with arguments. The Tx
 * tests load Sg2MessageUtilTest_prepare.xls into the database first; the others build DTOs by hand
 * or use an ID absent from any data. Codes "0" to "5" are expected to map to OFF through FATAL,
 * anything else to WARN, and a missing message to a not-found text.
 */
package jp.co.zenlabex.nexs.sg2.fw.common;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm02MessageDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import junit.textui.TestRunner;

import org.apache.log4j.Level;
import org.seasar.extension.unit.S2TestCase;

/**
 * 
 * 
 * <br/><br/>Sg2MessageUtilのテストクラスです｡<br/>
 *
 */
public class Sg2MessageUtilTest extends S2TestCase {

	/** テストデータ */
	private static final String PREPARE_XLS = "Sg2MessageUtilTest_prepare.xls";

	/**
	 * メッセージIDに該当するメッセージが存在する場合のDBからのデータ取得テスト
	 * @throws Exception
	 */
	public void testGetMessage1Tx() throws Exception {
		readXlsAllReplaceDb(PREPARE_XLS);

		// パターン１
		T1cm02MessageDto dto = Sg2MessageUtil.getMessage("CM000100");
		// ログレベルのテスト
		Level resultLevel = Sg2MessageUtil.getLevel(dto);
		assertEquals(Level.OFF, resultLevel);	// CM000100のログ出力レベルは0(Off)

		// メッセージの変換のテスト
		String resultMsg = Sg2MessageUtil.convertMessage("CM000100", dto, null);
		assertTrue(resultMsg.contains("エラーメッセージ1"));
	}

	/**
	 * メッセージIDに該当するメッセージが存在しない場合のDBからのデータ取得テスト
	 * @throws Exception
	 */
	public void testGetMessageNotFoundTx() throws Exception {
		// CM000200 is expected to give the same WARN level and not-found text as an unknown ID.
		readXlsAllReplaceDb(PREPARE_XLS);

		// パターン１
		T1cm02MessageDto dto = Sg2MessageUtil.getMessage("CM000200");
		// ログレベルのテスト
		Level resultLevel = Sg2MessageUtil.getLevel(dto);
		assertEquals(Level.WARN, resultLevel);	// notfoundのログ出力レベルは3(WARN)

		// メッセージの変換のテスト
		String resultMsg = Sg2MessageUtil.convertMessage("CM000200", dto, null);
		assertTrue(resultMsg.contains("メッセージが見つかりません。"));
	}

	/**
	 * メッセージIDがDBに存在しない場合のテスト
	 * @throws Exception
	 */
	public void testGetMessageWrongId() throws Exception {
		// getLevelとconvertMessageのテスト

		// パターン１
		T1cm02MessageDto dto = Sg2MessageUtil.getMessage("XXXX");
		// ログレベルのテスト
		Level resultLevel = Sg2MessageUtil.getLevel(dto);
		assertEquals(Level.WARN, resultLevel);	// notfoundのログ出力レベルは3(WARN)

		// メッセージの変換のテスト
		String resultMsg = Sg2MessageUtil.convertMessage("XXXX", dto, null);
		// The not-found text is expected to carry the requested ID in parentheses, here "(XXXX)".
		assertTrue(resultMsg.contains("メッセージが見つかりません。(XXXX)"));
	}

	/**
	 * getLevelのテスト(パターンテスト)
	 * @throws Exception
	 */
	public void testGetLevel() throws Exception {
		//ログ出力レベル設定
		T1cm02MessageDto dto = new T1cm02MessageDto();
		dto.setLogOutputLevel("0");
		assertEquals(Level.OFF, Sg2MessageUtil.getLevel(dto));

		dto.setLogOutputLevel("1");
		assertEquals(Level.DEBUG, Sg2MessageUtil.getLevel(dto));

		dto.setLogOutputLevel("2");
		assertEquals(Level.INFO, Sg2MessageUtil.getLevel(dto));

		dto.setLogOutputLevel("3");
		assertEquals(Level.WARN, Sg2MessageUtil.getLevel(dto));

		dto.setLogOutputLevel("4");
		assertEquals(Level.ERROR, Sg2MessageUtil.getLevel(dto));

		dto.setLogOutputLevel("5");
		assertEquals(Level.FATAL, Sg2MessageUtil.getLevel(dto));

		// 想定外
		dto.setLogOutputLevel("");
		// Empty, non-numeric and null codes are all expected to fall back to WARN rather than
		// throw.
		assertEquals(Level.WARN, Sg2MessageUtil.getLevel(dto));

		// 想定外
		dto.setLogOutputLevel("x");
		assertEquals(Level.WARN, Sg2MessageUtil.getLevel(dto));

		// 想定外
		dto.setLogOutputLevel(null);
		assertEquals(Level.WARN, Sg2MessageUtil.getLevel(dto));
	}

	/**
	 * convertMessageのテスト（パターンテスト）
	 * @throws Exception
	 */
	public void testConvertMessage() throws Exception {
		T1cm02MessageDto dto = new T1cm02MessageDto();

		// basicメッセージなし・引数なし(パターン１)
		dto.setLogServerConts("TEST:{0}");
		// With null arguments the placeholder is left unexpanded, so "TEST:{0}" comes back as
		// stored.
		String resultMsg = Sg2MessageUtil.convertMessage("FW010001", dto, null);
		assertTrue(resultMsg.contains("TEST:{0}"));

		// basicメッセージなし・引数が空配列の場合(パターン２)
		resultMsg = Sg2MessageUtil.convertMessage("FW010001", dto, new String[0]);
		assertTrue(resultMsg.contains("TEST:{0}"));

		// basicメッセージなし・引数一つ(null)の場合(パターン３)
		resultMsg = Sg2MessageUtil.convertMessage("FW010001", dto, new String[1]);
		// A single null element fills {0} with the word null.
		assertTrue(resultMsg.contains("TEST:null"));

		// basicメッセージなし・引数一つの場合(パターン４)
		resultMsg = Sg2MessageUtil.convertMessage("FW010001", dto, new String[]{"1"});
		assertTrue(resultMsg.contains("TEST:1"));

		// basicメッセージなし・引数二つの場合(パターン５)
		resultMsg = Sg2MessageUtil.convertMessage("FW010001", dto, new String[]{"1", "2"});
		// Only {0} exists, so "2" has no slot; the check is just that "1" filled it.
		assertTrue(resultMsg.contains("TEST:1"));

		// basicメッセージなし・引数がDoubleの場合(パターン６)
		resultMsg = Sg2MessageUtil.convertMessage("FW010001", dto, new Double[]{123.45d});
		// A Double argument is expected to render as "123.45".
		assertTrue(resultMsg.contains("TEST:123.45"));
	}



	// ************* 以下ボイラープレート・コード *************

	/**
	 * main
	 *
	 * @param args
	 */
	public static void main(String[] args) {
		TestRunner.run(Sg2MessageUtilTest.class);
	}

	/**
	 * コンストラクタ
	 *
	 * @param arg0
	 */
	public Sg2MessageUtilTest(String arg0) {
		super(arg0);
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() {
		include("app.dicon");
	}

	/* (non-Javadoc)
	 * @see org.seasar.extension.unit.S2TestCase#setUpAfterContainerInit()
	 */
	@Override
	protected void setUpAfterContainerInit() throws Throwable {
		//  ログインユーザーを"user1"にする
		UserInfoDto dto = (UserInfoDto)getComponent(UserInfoDto.class);
		// Runs once the container has started, when the UserInfoDto component can be fetched, and
		// makes user1 the logged-in user for every test.
		dto.setUserIdentCode("user1");
	}
}
