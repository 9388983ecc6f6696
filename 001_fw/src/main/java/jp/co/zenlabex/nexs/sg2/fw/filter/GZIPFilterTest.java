/*
 * Runs GZIPFilter over a mock request that accepts gzip and checks that text written further down
 * the chain arrives compressed and decodes back unchanged. The test wraps the mock response so
 * that each byte sent to its output stream lands in an in-memory buffer, and passes that wrapper
 * to doFilter. An anonymous FilterChain writes text, checks the response type it was handed and
 * gunzips the buffer with unzip. Every assertion runs inside the chain, while the filter's
 * doFilter is still on the stack.
 */
package jp.co.zenlabex.nexs.sg2.fw.filter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.zip.GZIPInputStream;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponseWrapper;

import junit.framework.AssertionFailedError;
import junit.textui.TestRunner;

import org.seasar.extension.unit.S2TestCase;
import org.seasar.framework.mock.servlet.MockHttpServletRequest;
import org.seasar.framework.mock.servlet.MockHttpServletResponse;
import org.seasar.framework.mock.servlet.MockHttpServletResponseImpl;

/**
 * GZIPFilterのテストケースです。
 * 
 */
public class GZIPFilterTest extends S2TestCase {

	/**
	 * テスト対象です。
	 */
	private GZIPFilter filter_;

	/**
	 * テストケース生成用コンストラクタです。
	 * 
	 * @param arg0
	 *            テストケースの名前
	 */
	public GZIPFilterTest(String arg0) {
		super(arg0);
	}

	/**
	 * 設定ファイルを読み込み、テスト対象のインスタンスを生成します。
	 * 
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() {
	    // ベース設定ファイルへのパス
        include("app.dicon");
        
		// テスト対象クラスを生成します。
		filter_ = new GZIPFilter();
	}

	/**
	 * doFilterのテストを実行します。
	 * 
	 * @throws Exception
	 *             例外
	 */
	public void testDoFilter() throws Exception {
		// 事前準備
		// -- リクエストオブジェクト作成
		MockHttpServletRequest request = getRequest();
		MockHttpServletResponse response = getResponse();
		Field declaredField = MockHttpServletResponseImpl.class.getDeclaredField("outputStream");
		declaredField.setAccessible(true);
		// --- ヘッダ情報を規格に合わせる
		request.addHeader("accept-encoding", "gzip");

		// --- クエリストリング（QUERY_STRING）をWSDL取得に合わせる
		request.setQueryString("wsdl");

		// 期待値
		// -- フィルタ通過後の実態はGZIPResponseWrapperであることを期待する。
		boolean expectedZipped = true;

		// -- フィルタ処理中に書き込んだ値が、レスポンスから取り出せる
		String writeStr = "abcdef";
		String expectedStr = "abcdef";

		// -- フィルタがレスポンスに書き込む圧縮済みのバイト列をそのまま受け取る
		final ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		// Only getOutputStream is overridden, so the filter's compressed output bypasses the mock
		// response and collects in zipped, one byte per write call.
		HttpServletResponseWrapper captured = new HttpServletResponseWrapper(response) {
			public ServletOutputStream getOutputStream() {
				return new ServletOutputStream() {
					public void write(int b) {
						zipped.write(b);
					}
					// isReady and setWriteListener are abstract in the Servlet 3.1
					// ServletOutputStream, so they must be supplied; the buffer is always ready
					// and no async listener is used.
					public boolean isReady() {
						return true;
					}
					public void setWriteListener(WriteListener listener) {
					}
				};
			}
		};

		// フィルタチェインの設定
		FilterChain chain = new FilterChain() {
			public void doFilter(ServletRequest req, ServletResponse res) throws IOException, ServletException {
				// -- 処理中に文字列を書き込む
				PrintWriter writer = res.getWriter();
				// The same text as expectedStr, so the round trip is abcdef in and abcdef out
				// after decompression.
				writer.print("abcdef");
				writer.flush();
				// Closing before zipped is read lets everything the writer holds reach the buffer
				// first; unzip must be able to read the gzip data to its end.
				writer.close();

				// -- レスポンスで受け取ったオブジェクトがGZIPResponseWrapperであることの確認
				assertTrue(res instanceof GZIPResponseWrapper);

				// -- 実際に処理中に書き込んだ文字列を取り出して比較する
				String result = unzip(new ByteArrayInputStream(zipped.toByteArray()));
				assertEquals(expectedStr, result);
			}

		};

		// テスト対象ロジック実行
		filter_.doFilter(request, captured, chain);
	}

	/**
	 * テスト結果の解釈用。
	 * @param input レスポンスから取得したZIP化された入力ストリーム
	 * @return  展開後に得られた文字列
	 */
	private String unzip(InputStream input) {
		// Any IOException, such as input that is not gzip data, is printed and fails the test.
		try {
			GZIPInputStream in = new GZIPInputStream(input);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at the end of the gzip data, which ends the loop; each chunk copied
			// is at most 1024 bytes.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
			// Decoded as UTF-8; the ASCII test text gives the same string either way.
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			throw new AssertionFailedError("gzipとして展開できません: " + e);
		}
	}
	/**
	 * メインメソッドです。
	 * 
	 * @param args
	 *            コマンド引数
	 */
	public static void main(String[] args) {
		TestRunner.run(GZIPFilterTest.class);
	}
}
