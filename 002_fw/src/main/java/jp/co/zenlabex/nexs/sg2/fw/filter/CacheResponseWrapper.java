/*
 * Diverts a servlet response body into a caller-supplied OutputStream while still sending status
 * changes to the wrapped response. Bytes written through getOutputStream or getWriter both end up
 * in that one stream. The wrapper also remembers the last status code given to setStatus or
 * sendError so the caller can read it back afterwards.
 */
package jp.co.zenlabex.nexs.sg2.fw.filter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * レスポンスの出力をキャッシュ用のストリームに書き込むラッパークラスです。
 */
public class CacheResponseWrapper extends HttpServletResponseWrapper {

    /** キャッシュ用のストリーム */
    private ServletOutputStream stream;

    /** ライター */
    private PrintWriter writer;

    /** ステータスコード（未設定の場合は0） */
    private int statusCache = 0;

    /**
     * レスポンスとキャッシュ用のストリームを指定してラッパーを生成します。
     *
     * @param response レスポンス
     * @param out キャッシュ用のストリーム
     */
    public CacheResponseWrapper(HttpServletResponse response, final OutputStream out) {
        super(response);
        // Each byte or slice is passed to out unchanged. None of the body reaches the wrapped
        // response's own output.
        stream = new ServletOutputStream() {
            @Override
            public void write(int b) throws IOException {
                out.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setWriteListener(WriteListener writeListener) {
                // Only blocking writes are supported, so isReady always answers true and a write
                // listener is refused.
                throw new IllegalStateException("blocking stream");
            }
        };
    }

    @Override
    public ServletOutputStream getOutputStream() {
        return stream;
    }

    @Override
    public PrintWriter getWriter() throws UnsupportedEncodingException {
        // The writer is built once and reused. Its charset is read from the response at that first
        // call, so later encoding changes do not affect it.
        if (writer == null) {
            // 書き込みのたびにストリームへ送るため、自動フラッシュとする
            writer = new PrintWriter(new OutputStreamWriter(stream, getCharacterEncoding()) {
                @Override
                public void write(char[] cbuf, int off, int len) throws IOException {
                    super.write(cbuf, off, len);
                    // OutputStreamWriter buffers encoded bytes internally, and this flush pushes
                    // them into out right away.
                    flush();
                }

                @Override
                public void write(String str, int off, int len) throws IOException {
                    super.write(str, off, len);
                    flush();
                }

                @Override
                public void write(int c) throws IOException {
                    super.write(c);
                    flush();
                }
            });
        }
        return writer;
    }

    @Override
    public void flushBuffer() throws IOException {
        // Only the writer is flushed; super.flushBuffer is not called here.
        if (writer != null) {
            writer.flush();
        }
    }

    @Override
    public void setStatus(int sc) {
        // For example, sendError(404) makes getStatusCache return 404. Only these three overrides
        // update the cached code.
        statusCache = sc;
        super.setStatus(sc);
    }

    @Override
    public void sendError(int sc) throws IOException {
        statusCache = sc;
        super.sendError(sc);
    }

    @Override
    public void sendError(int sc, String msg) throws IOException {
        statusCache = sc;
        super.sendError(sc, msg);
    }

    /**
     * 設定されたステータスコードを返します。
     *
     * @return ステータスコード（未設定の場合は0）
     */
    public int getStatusCache() {
        return statusCache;
    }
}
