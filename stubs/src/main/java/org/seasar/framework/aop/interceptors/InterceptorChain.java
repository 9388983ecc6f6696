/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.framework.aop.interceptors;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * Runs its interceptors one inside the other, then the call itself.
 */
public class InterceptorChain extends AbstractInterceptor {

    private static final long serialVersionUID = 1L;

    private MethodInterceptor[] interceptors = new MethodInterceptor[0];

    public void add(MethodInterceptor interceptor) {
        MethodInterceptor[] added = new MethodInterceptor[interceptors.length + 1];
        System.arraycopy(interceptors, 0, added, 0, interceptors.length);
        added[interceptors.length] = interceptor;
        interceptors = added;
    }

    public Object invoke(final MethodInvocation invocation) throws Throwable {
        return new Invocation(invocation.getThis(), invocation.getMethod(), invocation.getArguments()) {
            protected Object invokeTarget() throws Throwable {
                return invocation.proceed();
            }
        }.proceed();
    }

    /**
     * Calls the method of the target (null for a component that is only an interface) through
     * the interceptors.
     */
    public Object invoke(Object target, Object proxy, Method method, Object[] args) throws Throwable {
        return new Invocation(target, method, args).proceed();
    }

    private class Invocation implements MethodInvocation {

        private final Object target_;

        private final Method method_;

        private final Object[] args_;

        private int index_ = 0;

        Invocation(Object target, Method method, Object[] args) {
            target_ = target;
            method_ = method;
            args_ = args;
        }

        public Object proceed() throws Throwable {
            if (index_ < interceptors.length) {
                return interceptors[index_++].invoke(this);
            }
            return invokeTarget();
        }

        protected Object invokeTarget() throws Throwable {
            if (target_ == null) {
                throw new UnsupportedOperationException(method_.toString());
            }
            try {
                return method_.invoke(target_, args_);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        public Method getMethod() {
            return method_;
        }

        public Object[] getArguments() {
            return args_;
        }

        public Object getThis() {
            return target_;
        }

        public AccessibleObject getStaticPart() {
            return method_;
        }
    }
}
