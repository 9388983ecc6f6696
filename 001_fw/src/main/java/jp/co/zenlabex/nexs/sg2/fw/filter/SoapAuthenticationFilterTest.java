/*
 * Feeds a sample SOAP request from a text file through SoapAuthenticationFilter and checks that
 * the authentication values it carries end up in the container's UserInfoDto component. The file
 * is wrapped in a SoapAuthenticationRequestStream and handed to a mock request for
 * /services/getInfoService with content type text/xml. The filter chain does nothing, so only the
 * filter's own work shapes the result. After doFilter returns, twelve UserInfoDto fields are
 * compared with the values expected from the sample.
 */
package jp.co.zenlabex.nexs.sg2.fw.filter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.mock.MockHttpServletRequestImpl;

import junit.textui.TestRunner;

import org.seasar.extension.unit.S2TestCase;
import org.seasar.framework.mock.servlet.MockHttpServletRequest;
import org.seasar.framework.mock.servlet.MockHttpServletResponse;

/**
 * SoapAuthenticationFilterTest<br>
 * <p>
 * SoapAuthenticationFilter のテストクラス
 * </p>
 */
public class SoapAuthenticationFilterTest extends S2TestCase {

    /**
     * テスト対象。
     */
    private SoapAuthenticationFilter filter_;

    /**
     * テストケース生成用コンストラクタ。
     * @param arg0 テストケースの名前
     */
    public SoapAuthenticationFilterTest(String arg0) {
        super(arg0);
    }

    /**
     * @see junit.framework.TestCase#setUp()
     */
    public void setUp() {
        // ベース設定ファイルへのパス
        include("app.dicon");

        // テスト対象クラスを生成する。
        filter_ = new SoapAuthenticationFilter();
    }

    /**
     * doFilter のテスト
     *
     * リクエストの認証情報がユーザ情報に設定されることの確認
     */
    public void testDoFilter() throws Exception {

        //　テスト対象のサンプル取得
        File file = new File("test/jp/co/zenlabex/nexs/sg2/fw/filter/SoapAuthenticationFilterText.txt");

        // リクエスト用のServletInputStreamとしての情報を構築
        FileInputStream in = new FileInputStream(file);
        // Wraps the open file so the filter reads the sample as the request body; the File path
        // above is relative and resolves against the working directory, so the test must start
        // where that test folder exists.
        ServletInputStream stream = new SoapAuthenticationRequestStream(null, in);

        // テスト対象フィルタで動作確認
        
        // リクエスト用の情報をモックで作成しフォーマットを設定
        MockHttpServletRequest req = new MockHttpServletRequestImpl(
                                             getServletContext(), "/services/getInfoService", stream);
        // コンテントタイプを設定
        req.setContentType("text/xml");

        // 空データのレスポンスを作成
        MockHttpServletResponse res = getResponse();

        // フィルタチェインを処理内でコンテナの機能を使わないようにモック化。
        FilterChain chain = new FilterChain() {
            // An empty chain keeps the container and any downstream servlet out of the test, so
            // the checked values come only from the filter itself.
            public void doFilter(ServletRequest req, ServletResponse res) throws IOException, ServletException {
            }
        };

        // テスト対象ロジックを実行
        try {
            // in is closed in finally so the file handle is released even when the filter throws.
            filter_.doFilter(req, res, chain);
        } finally {
            in.close();
        }

        // 結果の評価
        // ＵｓｅｒＩｎｆｏＤｔｏの結果を評価
        UserInfoDto userInfoDto = (UserInfoDto) getComponent(UserInfoDto.class);

        // 動作結果の評価

        // 会社コードの確認
        assertEquals("corp1", userInfoDto.getCorpCode());

        // パスワードの確認
        assertEquals("pass1", userInfoDto.getPasswd());

        // 画面ID の確認
        assertEquals("screen1", userInfoDto.getScreenId());

        // 店番コードの確認
        assertEquals("shop1", userInfoDto.getShopCode());

        // 設置店舗コードの確認
        assertEquals("ishop1", userInfoDto.getInstallationShopCode());

        // 端末コードの確認
        assertEquals("term1", userInfoDto.getTermCode());

        // 端末区分の確認
        assertEquals("div1", userInfoDto.getTermDiv());

        // ユーザ ID の確認
        assertEquals("id1", userInfoDto.getUserId());

        // ユーザ識別コードの確認
        assertEquals("user1", userInfoDto.getUserIdentCode());

        // 予備パラメータ1 の確認
        assertEquals("rsv1", userInfoDto.getRsvPram1());

        // 予備パラメータ2 の確認
        assertEquals("rsv2", userInfoDto.getRsvPram2());

        // 予備パラメータ3 の確認
        assertEquals("rsv3", userInfoDto.getRsvPram3());
    }

    /**
     * メインメソッド
     * @param args  コマンド引数
     */
    public static void main(String[] args) {
        TestRunner.run(SoapAuthenticationFilterTest.class);
    }


}
