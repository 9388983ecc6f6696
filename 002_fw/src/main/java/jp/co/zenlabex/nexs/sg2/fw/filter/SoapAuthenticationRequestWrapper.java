/*
 * Buffers the whole request body in memory when the wrapper is built, so the body can be read
 * again later. Each getInputStream call builds a new stream over the saved bytes, and getReader
 * decodes one such stream. The two ways of reading exclude each other as in the servlet contract:
 * once getReader has been called, getInputStream throws, and after getInputStream, a first call to
 * getReader throws.
 */
package jp.co.zenlabex.nexs.sg2.fw.filter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.log4j.Logger;

/**
 * SOAPのリクエストのラッパークラスです。
 */
public class SoapAuthenticationRequestWrapper extends HttpServletRequestWrapper {

    /** ロガーを設定 */
    protected static Logger logger = Logger
            .getLogger(SoapAuthenticationRequestWrapper.class);

    /** リクエスト */
    protected HttpServletRequest origRequest = null;

    /** Stream */
    protected ServletOutputStream stream = null;

    /** InputStream */
    protected ServletInputStream instream = null;

    /** BufferedReader */
    protected BufferedReader reader = null;

    /** リクエスト内の文字列のバイト配列 */
    protected byte data[];

    /**
     * コンストラクタです。
     * 
     * @param request
     *            HttpServletRequest
     */
    public SoapAuthenticationRequestWrapper(HttpServletRequest request) {
        super(request);
        origRequest = request;

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            int byteData;
            // Reads one byte at a time until read returns -1 and keeps the whole body in data; if
            // reading fails, the error is logged and data is left unset (null).
            while ((byteData = request.getInputStream().read()) > -1) {
                outStream.write(byteData);
            }
            data = outStream.toByteArray();
        } catch (IOException ex) {
            logger.error(ex.toString());
        }
    }

    /**
     * 入力ストリームを生成します。
     * 
     * @return ServletInputStream
     */
    public ServletInputStream createInputStream() {
        return new SoapAuthenticationRequestStream(origRequest,
                new ByteArrayInputStream(data));
    }

    @Override
    public ServletInputStream getInputStream() {
        // getInputStream may be called again and again, and each call returns a new stream that
        // starts at the beginning of the body, but it throws once getReader has been used.
        if (reader != null) {
            throw new IllegalStateException(
                    "getReader() has already been called!");
        }
        // インプットストリームを生成
        instream = createInputStream();

        return instream;
    }

    /**
     * 読み込みを行います。
     * 
     * @return BufferedReader
     */
    public BufferedReader getReader() throws UnsupportedEncodingException {
        // Later calls return the same cached reader, so its read position carries over from one
        // call to the next.
        if (reader != null) {
            return reader;
        }

        if (instream != null) {
            throw new IllegalStateException(
                    "getInputStream() has already been called!");
        }

        instream = createInputStream();
        // The body is decoded with the request's declared encoding, or with the platform default
        // when it declares none.
        String encoding = origRequest.getCharacterEncoding();
        reader = new BufferedReader(encoding == null ? new InputStreamReader(instream)
                : new InputStreamReader(instream, encoding));
        return reader;
    }
}
