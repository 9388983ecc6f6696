/*
 * Replays an already-read request body as a blocking ServletInputStream, forwarding each read to
 * the given InputStream and reporting the end of input from its available count.
 */
package jp.co.zenlabex.nexs.sg2.fw.filter;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

/**
 * SoapAuthenticationRequestWrapperが読み込んだリクエスト本文を読み直すためのストリームです。
 */
public class SoapAuthenticationRequestStream extends ServletInputStream {

    /** リクエスト本文 */
    private InputStream in;

    /**
     * 読み込み済みのリクエスト本文からストリームを生成します。
     *
     * @param request リクエスト
     * @param in リクエスト本文
     */
    public SoapAuthenticationRequestStream(HttpServletRequest request, InputStream in) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    @Override
    public boolean isFinished() {
        try {
            // The end of input is judged by available() returning 0. A failing available() is
            // reported as finished, so callers stop reading.
            return in.available() == 0;
        } catch (IOException e) {
            return true;
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Reads never wait here, so readiness is always true, and non-blocking reading through a
     * listener is refused with IllegalStateException.
     */
    @Override
    public void setReadListener(ReadListener readListener) {
        throw new IllegalStateException("blocking stream");
    }
}
