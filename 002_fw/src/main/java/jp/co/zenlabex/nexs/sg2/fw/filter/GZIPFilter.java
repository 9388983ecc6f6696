/*
 * Compresses a response with gzip when the request's Accept-Encoding header mentions gzip, and
 * otherwise passes the request through untouched. The chain writes into a GZIPResponseWrapper, and
 * the compressed stream is finished once the chain returns or throws.
 */
package jp.co.zenlabex.nexs.sg2.fw.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * クライアントがgzipを受け付ける場合に、レスポンスをgzip圧縮するフィルタです。
 */
public class GZIPFilter implements Filter {

	@Override
	public void init(FilterConfig filterConfig) {
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) res;
		String ae = request.getHeader("Accept-Encoding");
		// The test is a case-insensitive substring match, so a header such as "deflate, GZIP"
		// selects compression, and a missing header does not.
		if (ae == null || ae.toLowerCase().indexOf("gzip") < 0) {
			chain.doFilter(req, res);
			return;
		}
		// This is set on the real response before the chain runs, so the header is in place before
		// anything downstream can commit the response.
		response.setHeader("Content-Encoding", "gzip");
		GZIPResponseWrapper wrappedResponse = new GZIPResponseWrapper(response);
		try {
			chain.doFilter(req, wrappedResponse);
		} finally {
			// 圧縮データの末尾まで書き出す
			wrappedResponse.finishResponse();
		}
	}

	@Override
	public void destroy() {
	}
}
