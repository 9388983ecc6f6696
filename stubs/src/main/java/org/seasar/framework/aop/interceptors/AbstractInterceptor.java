/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.framework.aop.interceptors;

import java.io.Serializable;

import org.aopalliance.intercept.MethodInterceptor;

/**
 * Base class of the interceptors that a dicon names as aspects.
 */
public abstract class AbstractInterceptor implements MethodInterceptor, Serializable {

    private static final long serialVersionUID = 1L;
}
