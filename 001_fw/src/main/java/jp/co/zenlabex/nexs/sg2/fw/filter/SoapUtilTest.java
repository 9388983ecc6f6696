/*
 * Prints the SOAP fault string that SoapUtil.createSOAPFaultString builds for the text TEST.
 * Nothing is asserted, so the test passes unless the call throws, and the output has to be checked
 * by eye.
 */
package jp.co.zenlabex.nexs.sg2.fw.filter;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * フィルタ用共通クラスのテスト
 */
public class SoapUtilTest extends TestCase {

    /**
     * @see junit.framework.TestCase#setUp()
     */
    public void setUp() {
    }

    /**
     * createSOAPFaultString用
     * 
     * 生成したSOAPフォルト文字列を出力
     * 
     */
    public void testDoFilter() throws Exception {

        System.out.println(SoapUtil.createSOAPFaultString("TEST").toString());
    }

    /**
     * メインメソッド
     * @param args  コマンド引数
     */
    public static void main(String[] args) {
        TestRunner.run(SoapUtilTest.class);
    }

    /**
     * テストケース生成用コンストラクタです。
     * @param arg0
     *            テストケースの名前
     */
    public SoapUtilTest(String arg0) {
        super(arg0);
    }

}
