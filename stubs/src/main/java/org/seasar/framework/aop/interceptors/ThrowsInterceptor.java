/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.framework.aop.interceptors;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInvocation;

/**
 * Hands a throwable of the call to the subclass's handleThrowable(X, MethodInvocation) whose X
 * fits it most closely; a throwable that no handler takes is thrown on.
 */
public abstract class ThrowsInterceptor extends AbstractInterceptor {

    private static final long serialVersionUID = 1L;

    public Object invoke(MethodInvocation invocation) throws Throwable {
        try {
            return invocation.proceed();
        } catch (Throwable t) {
            Method handler = null;
            for (Method method : getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if ("handleThrowable".equals(method.getName()) && types.length == 2
                        && types[0].isInstance(t) && types[1] == MethodInvocation.class
                        && (handler == null || handler.getParameterTypes()[0].isAssignableFrom(types[0]))) {
                    handler = method;
                }
            }
            if (handler == null) {
                throw t;
            }
            try {
                return handler.invoke(this, t, invocation);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
