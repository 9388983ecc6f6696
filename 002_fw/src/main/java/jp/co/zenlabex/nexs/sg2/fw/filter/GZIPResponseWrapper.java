/*
 * Routes every body byte into one gzip stream over the real response, whether the bytes come
 * through the output stream or through the writer, which sits on top of that same stream.
 * getOutputStream and getWriter share the stream field and exclude each other. The caller must
 * call finishResponse once the body is complete, so that the gzip trailer is written and the real
 * stream is closed.
 */
package jp.co.zenlabex.nexs.sg2.fw.filter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * 書き込まれた内容をgzip圧縮してレスポンスに出力するラッパークラスです。
 */
public class GZIPResponseWrapper extends HttpServletResponseWrapper {

    /** 圧縮して出力するストリーム */
    private GZIPStream stream;

    /** ライター */
    private PrintWriter writer;

    /**
     * レスポンスを指定してラッパーを生成します。
     *
     * @param response レスポンス
     */
    public GZIPResponseWrapper(HttpServletResponse response) {
        super(response);
    }

    @Override
    public ServletOutputStream getOutputStream() throws IOException {
        if (writer != null) {
            throw new IllegalStateException("getWriter() has already been called!");
        }
        if (stream == null) {
            // The stream is created lazily. When no body is ever written, there is no gzip stream,
            // and finishResponse then does nothing.
            stream = new GZIPStream(getResponse().getOutputStream());
        }
        return stream;
    }

    @Override
    public PrintWriter getWriter() throws IOException {
        if (writer == null) {
            if (stream != null) {
                throw new IllegalStateException("getOutputStream() has already been called!");
            }
            // getCharacterEncoding is read only at this point, so a content type or encoding must
            // be set before the first getWriter call to take effect.
            stream = new GZIPStream(getResponse().getOutputStream());
            writer = new PrintWriter(new OutputStreamWriter(stream, getCharacterEncoding()));
        }
        return writer;
    }

    @Override
    public void setContentLength(int len) {
        // 圧縮後の長さは異なるため設定しない
    }

    @Override
    public void flushBuffer() throws IOException {
        // Flushing the writer first pushes its buffered characters through the encoder into the
        // gzip stream. Flushing the stream alone would miss them.
        if (writer != null) {
            writer.flush();
        } else if (stream != null) {
            stream.flush();
        }
    }

    /**
     * 圧縮データを末尾まで書き出してストリームを閉じます。
     *
     * @throws IOException 入出力エラー
     */
    public void finishResponse() throws IOException {
        // Closing the writer closes the chain beneath it down to GZIPStream.close, which writes
        // the trailer.
        if (writer != null) {
            writer.close();
        } else if (stream != null) {
            stream.close();
        }
    }

    /**
     * gzip圧縮して出力するServletOutputStreamです。
     */
    private static class GZIPStream extends ServletOutputStream {

        private final ServletOutputStream out;

        private final GZIPOutputStream gzip;

        /**
         * This guards close, so finish and out.close run only once even if close is called again.
         */
        private boolean closed = false;

        GZIPStream(ServletOutputStream out) throws IOException {
            this.out = out;
            // GZIPOutputStream writes the gzip header into out as soon as it is constructed.
            this.gzip = new GZIPOutputStream(out);
        }

        @Override
        public void write(int b) throws IOException {
            gzip.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            gzip.write(b, off, len);
        }

        @Override
        public void flush() throws IOException {
            gzip.flush();
        }

        @Override
        public void close() throws IOException {
            if (!closed) {
                closed = true;
                gzip.finish();
                out.close();
            }
        }

        /**
         * Readiness and write listeners belong to the real stream, where the compressed bytes end
         * up.
         */
        @Override
        public boolean isReady() {
            return out.isReady();
        }

        @Override
        public void setWriteListener(WriteListener writeListener) {
            out.setWriteListener(writeListener);
        }
    }
}
