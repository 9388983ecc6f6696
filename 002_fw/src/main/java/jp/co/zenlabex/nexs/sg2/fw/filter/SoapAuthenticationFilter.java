/*
 * Authenticates XML requests by parsing the request body with SAX into a handler, then fills the
 * container's UserInfoDto and OperationDto components from the parsed values and the request path.
 * It checks that a connection pool component exists for the user identification code and that the
 * login lookup returns the same user ID. It then loads the shop record and passes the wrapped
 * request down the chain. Failures become a SOAP fault written straight to the response, and
 * non-XML requests pass through unchecked.
 */
package jp.co.zenlabex.nexs.sg2.fw.filter;

import java.io.IOException;
import java.io.StringReader;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2SystemLogger;
import jp.co.zenlabex.nexs.sg2.fw.dao.T1mm20ShopDao;
import jp.co.zenlabex.nexs.sg2.fw.dao.T1mn01LoginDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.OperationDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1mm20ShopDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1mn01LoginDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.exception.Sg2AppRuntimeException;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.seasar.framework.container.ComponentNotFoundRuntimeException;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.exception.SQLRuntimeException;

/**
 * 認証用フィルター
 *
 * リクエストのSOAPヘッダより認証情報を取得し認証する。
 * 認証成功後、店舗情報を取得する。
 *
 */
public class SoapAuthenticationFilter implements Filter {

	private static final Sg2SystemLogger logger = Sg2SystemLogger.getLogger(SoapAuthenticationFilter.class);

	/**
	 * The part of the URI after this segment and one following character is taken as the service
	 * name.
	 */
	private static final String SERVLET_PATH = "services";

	/**
	 * FilterChain生成時に呼ばれる。
	 */
	@Override
	public void init(FilterConfig filterConfig) {
	}

	/**
	 * Filterによるフック点。
	 */
	@Override
	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain chain) throws IOException, ServletException {

		HttpServletRequest request = (HttpServletRequest)req;
		HttpServletResponse response = (HttpServletResponse)res;

		String contentType = request.getContentType();
        // Only content types containing text/xml are authenticated.
        if ((contentType != null) && (contentType.toLowerCase().indexOf("text/xml") >= 0)) {
            try {
                // Set before authentication so that a fault written by the handlers below also
                // goes out as UTF-8 XML.
                response.setContentType("text/xml; charset=utf-8");
                SoapAuthenticationRequestWrapper wrapper = new SoapAuthenticationRequestWrapper(request);
                doFilterInternal(wrapper, response);
                // Runs only if doFilterInternal throws nothing. Because this call sits inside the
                // try, the three caught exception types thrown by later filters are also turned
                // into faults here. Any other runtime exception propagates.
                chain.doFilter(wrapper, res);
            } catch (Sg2AppRuntimeException ex) {
            	String messageId = ex.getMessageId();
            	// FW010000：テナントの休止中
            	// FW030100: ユーザーIDかパスワードが間違っている
            	// の場合はWARNにする
            	if ("FW030100".equals(messageId) || "FW010000".equals(messageId)) {
            		handleWarn(messageId, response);
            	} else {
                    handleError(messageId, ex, response);
            	}
            } catch (ComponentNotFoundRuntimeException ex) {
            	// コンポーネントの取得失敗を示すためFW000200をセット。
            	handleError("FW000200", ex, response);
			} catch (SQLRuntimeException ex) {
				// DBアクセスエラーに対するFW010100を返す。
            	handleError("FW010100", ex, response);
			}
        } else {
        	chain.doFilter(request, res);
        }
	}

	/**
	 * エラー時ハンドラ
	 * @param messageId
	 * @param cause
	 * @param response
	 * @throws IOException
	 */
    private void handleError(String messageId, Throwable cause, HttpServletResponse response) throws IOException {
    	logger.error(messageId, null, cause);
    	String fault = SoapUtil.createSOAPFaultString(messageId);
    	writeStream(fault, response);
    }

    /**
     * 警告時ハンドラ
     * @param messageId
     * @param response
     * @throws IOException
     */
    private void handleWarn(String messageId, HttpServletResponse response) throws IOException {
    	logger.warn(messageId);
    	String fault = SoapUtil.createSOAPFaultString(messageId);
    	writeStream(fault, response);
    }

	/**
	 * 認証処理本体
	 *
	 * @param request
	 * @param response
	 */
	private void doFilterInternal(SoapAuthenticationRequestWrapper request, HttpServletResponse response) {
		// Order matters: the DTOs are filled first because tryConnect and getLoginDto read
		// userInfoDto, and the shop lookup runs only after the login check passes.
		SoapAuthenticationHandler handler = null;
		try {
		    SAXParserFactory spfactory = SAXParserFactory.newInstance();
		    spfactory.setNamespaceAware(true);
		    // DTD（外部エンティティ）を受け付けない
		    spfactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		    // If the parser does not support the feature set above, setFeature throws and the
		    // request fails like a parse error.
		    SAXParser parser = spfactory.newSAXParser();
			handler = new SoapAuthenticationHandler();
		    parser.parse(request.getInputStream(), handler);
		} catch(Exception ex) {
		    // Any parser setup or parse failure becomes FW030000, which doFilter logs at ERROR
		    // level.
		    throw new Sg2AppRuntimeException("FW030000", null, ex);
		}
		UserInfoDto userInfoDto = createUserInfoDto(handler);
		// The return value is unused; the filled container component is what remains.
		createOperationDto(request, handler);

		// 動的DSチェック
		boolean connect = tryConnect(userInfoDto.getUserIdentCode());
		if (!connect) {
		    // A missing pool component for the user identification code is reported as FW010000,
		    // which doFilter logs only as a warning.
		    throw new Sg2AppRuntimeException("FW010000");
		}

		// ログイン確認
		T1mn01LoginDto loginDto = getLoginDto(userInfoDto);
		// A null result and a user ID that differs from the one sent are both treated as wrong
		// credentials; StringUtils.equals also accepts nulls.
		if (loginDto == null || !StringUtils.equals(loginDto.getUserId(), userInfoDto.getUserId())) {
		    throw new Sg2AppRuntimeException("FW030100");
		}

		// T1MM20_SHOPから店舗情報を取得
		createShopDto(userInfoDto.getShopCode());
	}

	/**
	 * Copies the fault through a StringReader one char at a time. I/O errors while writing or
	 * closing are logged and rethrown to doFilter.
	 */
	private void writeStream(String fault, ServletResponse response)
			throws IOException {
		ServletOutputStream sos = null;

		try {
			sos = response.getOutputStream();

			StringReader reader = new StringReader(fault);

			for (int i = reader.read(); i != -1; i = reader.read()) {
				sos.write(i);
			}
		} catch (IOException ex) {
			logger.error("FW000300", null, ex);
			throw ex;
		} finally {
			if (sos != null) {
				try {
					sos.close();
				} catch (IOException ex) {
					logger.error("FW000300", null, ex);
					throw ex;
				}
			}
		}
	}

	/**
	 * URLからサービス名を取得する。
	 * 
	 * @param request
	 * @return サービス名
	 */
	private String getServiceName(HttpServletRequest request) {
		String uri = request.getRequestURI();
        if (uri == null) {
            return null;
        }
        // Example: "/app/services/FooService" yields "FooService". If "services" is absent,
        // indexOf gives -1 and the substring starts at index 8.
        uri = uri.substring(uri.indexOf(SERVLET_PATH) + SERVLET_PATH.length() + 1);

		return uri;
	}

	/**
	 * 指定したユーザー識別コードを用いて本ユーザー用の動的DBコンポーネントを取得する
	 * 
	 * @param code ユーザー識別コード
	 * @return 取得成功'true'/取得失敗'false'
	 */
	private boolean tryConnect(String code) {
	    try {
            S2Container container = SingletonS2ContainerFactory.getContainer();
            // Only a missing component turns into false. getComponent is called just to see
            // whether it throws, and the component itself is discarded.
            container.getComponent("connectionPool_" + code);
	        return true;
	    } catch(ComponentNotFoundRuntimeException ex) {
	        return false;
	    }
	}

    /**
     * UserInfoDtoの生成
     * 
     * @param handler
     * @return
     */
	private UserInfoDto createUserInfoDto(SoapAuthenticationHandler handler) {
        S2Container container = SingletonS2ContainerFactory.getContainer();
        // The DTO is taken from the container rather than created here, so its lifetime and
        // sharing follow the container's component definition.
        UserInfoDto userInfoDto = (UserInfoDto)container.getComponent(UserInfoDto.class);

        userInfoDto.setUserIdentCode(handler.getUserIdentCode());
        userInfoDto.setCorpCode(handler.getCorpCode());
        userInfoDto.setShopCode(handler.getShopCode());
        userInfoDto.setInstallationShopCode(handler.getInstallationShopCode());
        userInfoDto.setTermDiv(handler.getTermDiv());
        userInfoDto.setTermCode(handler.getTermCode());
        userInfoDto.setUserId(handler.getUserId());
        userInfoDto.setPasswd(handler.getPasswd());
        userInfoDto.setScreenId(handler.getScreenId());
        userInfoDto.setRsvPram1(handler.getRsvPram1());
        userInfoDto.setRsvPram2(handler.getRsvPram2());
        userInfoDto.setRsvPram3(handler.getRsvPram3());

        return userInfoDto;
	}

    /**
     * OperationDtoの生成
     *
     * @param request
     * @param handler
     * @return
     */
    private OperationDto createOperationDto(HttpServletRequest request, SoapAuthenticationHandler handler) {
        S2Container container = SingletonS2ContainerFactory.getContainer();
        OperationDto operationDto = (OperationDto)container.getComponent(OperationDto.class);

        String service = getServiceName(request);
        operationDto.setService(service);
        operationDto.setOperation(handler.getOperation());

        return operationDto;
    }

    /**
     * T1MN01_LOGINの取得
     *
     * @param userInfoDto
     * @return
     */
    private T1mn01LoginDto getLoginDto(UserInfoDto userInfoDto) {
        S2Container container = SingletonS2ContainerFactory.getContainer();
        T1mn01LoginDao dao = (T1mn01LoginDao)container.getComponent(T1mn01LoginDao.class);
        // The DAO row is copied into the container's login component. A null row or a failed copy
        // returns null, which doFilterInternal reports as FW030100.
        T1mn01LoginDto result = dao.getLoginByUserIdAndPasswd(userInfoDto);
        if (result == null) {
            return null;
        }
        T1mn01LoginDto loginDto = (T1mn01LoginDto)container.getComponent(T1mn01LoginDto.class);
        try {
            PropertyUtils.copyProperties(loginDto, result);
        } catch(Exception ex) {
            return null;
        }
        return loginDto;
    }

	/**
	 * Copies the shop row into the container's T1mm20ShopDto component, and doFilterInternal
	 * ignores the return value. When no shop is found, copyProperties rejects the null source and
	 * the method returns null without raising an error.
	 */
	private T1mm20ShopDto createShopDto(String shopCode) {
        S2Container container = SingletonS2ContainerFactory.getContainer();
        T1mm20ShopDao dao = (T1mm20ShopDao)container.getComponent(T1mm20ShopDao.class);
        T1mm20ShopDto result = dao.getShopByShopCode(shopCode);

        T1mm20ShopDto shopDto = (T1mm20ShopDto)container
				.getComponent(T1mm20ShopDto.class);
		try {
			PropertyUtils.copyProperties(shopDto, result);
		} catch (Exception e) {
			return null;
		}
		return result;

	}

	@Override
	public void destroy() {
	}

}
