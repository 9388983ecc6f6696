/*
 * Checks how WebServiceThrowsInterceptor.handleThrowable turns exceptions into Axis SOAP faults.
 * Each test passes one exception with a null second argument, expects the call to throw an
 * AxisFault and compares the fault code. The code prints in QName form as {namespace}localPart
 * with the Axis namespace. An application exception keeps its own message ID as the code,
 * SQLRuntimeException maps to FW010100, and an unexpected NullPointerException maps to FW000100.
 */
package jp.co.zenlabex.nexs.sg2.fw.interceptor;

import java.sql.SQLException;

import jp.co.zenlabex.nexs.sg2.fw.exception.Sg2AppRuntimeException;

import junit.textui.TestRunner;

import org.apache.axis.AxisFault;
import org.seasar.extension.unit.S2TestCase;
import org.seasar.framework.exception.SQLRuntimeException;

/**
 * WebServiceThrowsInterceptorのテストケース
 * 
 */
public class WebServiceThrowsInterceptorTest extends S2TestCase {

	private WebServiceThrowsInterceptor interceptor_;

	/**
	 * コンストラクタ.<br>
	 * 
	 * @param arg0
	 *            String
	 */
	public WebServiceThrowsInterceptorTest(String arg0) {
		super(arg0);
	}

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() {
	    include("app.dicon");
	    
		interceptor_ = new WebServiceThrowsInterceptor();
	}

	/**
	 * 業務前提
	 * testHandleThrowableBusinessException_1
	 * 
	 * 方法：業務例外が発生
	 * 
	 * <p>
	 * SOAPの障害コードとしてエラーIDが算出されることを確認
	 * </p>
	 * @throws Exception 例外
	 */
	public void testHandleThrowableSg2AppRuntimeException() throws Exception {

		Sg2AppRuntimeException ex = new Sg2AppRuntimeException("MSG001");
		// Stays true only when handleThrowable throws; the next line clears it if the call
		// returns, so the assertTrue after the catch then fails.
		boolean errorCaused = true;
		try {
			interceptor_.handleThrowable(ex, null);
			errorCaused = false;
		} catch (Throwable th) {
			// A thrown Throwable that is not an AxisFault raises ClassCastException here, which
			// also ends the test with an error.
			AxisFault fault = (AxisFault) th;
			// Worked case: message ID MSG001 gives the fault code MSG001 in the Axis namespace.
			assertEquals("{http://xml.apache.org/axis/}MSG001", fault
					.getFaultCode().toString());
		}
		assertTrue(errorCaused);
	}

	/**
	 * 業務前提
	 * testHandleThrowableBusinessException_2
	 * 
	 * 方法：DB例外が発生
	 * <p>
	 * SOAPの障害コードとしてMessageIDが算出されることを確認
	 * </p>
	 * @throws Exception 例外
	 */
	public void testHandleThrowableSQLRuntimeException() throws Exception {

		// Wraps an empty SQLException, so the wrapper type alone is expected to decide the code.
		SQLRuntimeException ex = new SQLRuntimeException(
				new SQLException());
		boolean errorCaused = true;
		try {
			interceptor_.handleThrowable(ex, null);
			errorCaused = false;
		} catch (Throwable th) {
			AxisFault fault = (AxisFault) th;
			assertEquals("{http://xml.apache.org/axis/}FW010100", fault
					.getFaultCode().toString());
		}
		assertTrue(errorCaused);
	}

	/**
	 * 業務前提 testHandleThrowableUnexpected
	 * 方法：プログラミングエラーが発生
	 * <p>
	 * 予期せぬエラー
	 * エラーコードはFW000100
	 */
	public void testHandleThrowableUnexpected() throws Exception {

		// A plain runtime error with no message ID, standing for a programming error.
		NullPointerException ex = new NullPointerException();
		boolean errorCaused = true;
		try {
			interceptor_.handleThrowable(ex, null);
			errorCaused = false;
		} catch (Throwable th) {
			AxisFault fault = (AxisFault) th;
			assertEquals("{http://xml.apache.org/axis/}FW000100", fault
					.getFaultCode().toString());
		}
		assertTrue(errorCaused);
	}

	/**
	 * @param args
	 *            処理起動時引数
	 */
	public static void main(String[] args) {
		TestRunner.run(WebServiceThrowsInterceptorTest.class);
	}
}
