/*
 * Turns any Exception from an intercepted web service call into a logged AxisFault whose fault
 * code is a message ID.
 */
package jp.co.zenlabex.nexs.sg2.fw.interceptor;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2Logger;
import jp.co.zenlabex.nexs.sg2.fw.exception.Sg2AppRuntimeException;

import org.aopalliance.intercept.MethodInvocation;
import org.apache.axis.AxisFault;
import org.seasar.framework.aop.interceptors.ThrowsInterceptor;
import org.seasar.framework.exception.SQLRuntimeException;

public class WebServiceThrowsInterceptor extends ThrowsInterceptor {

    private static final long serialVersionUID = 2848388285029939331L;

    /** ロガー */
    private Sg2Logger logger_ = Sg2Logger
            .getLogger(WebServiceThrowsInterceptor.class);

    /** 発生した例外をログ出力し、AxisFaultとしてスローします。 */
    public String handleThrowable(Exception ex, MethodInvocation invocation)
            throws Throwable {

        // Sg2AppRuntimeExceptionが発生した場合
        if (ex instanceof Sg2AppRuntimeException) {
            // Application errors keep their own message ID and arguments, both in the log and in
            // the fault, while database errors become FW010100.
            Sg2AppRuntimeException sg2Ex = (Sg2AppRuntimeException) ex;
            logger_.log(sg2Ex.getMessageId(), sg2Ex.getArgs(), ex);

            throw new AxisFault(sg2Ex.getMessageId(), null, null, null);
        }

        // DB起因のエラーが発生した場合
        if (ex instanceof SQLRuntimeException) {
            logger_.log("FW010100", null, ex);

            throw new AxisFault("FW010100", null, null, null);
        }

        // Every other Exception maps to FW000100; the method always throws, so its String return
        // value is never produced.
        logger_.log("FW000100", null, ex);

        throw new AxisFault("FW000100", null, null, null);
    }
}
