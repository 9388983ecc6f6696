/*
 * Stub AOP Alliance MethodInvocation whose proceed always throws a NullPointerException with a
 * fixed message, so a caller's failure path can be exercised. getMethod returns whichever public
 * method reflection lists first on MethodInvocationMock, and getArguments and getStaticPart return
 * null.
 */
package jp.co.zenlabex.nexs.sg2.fw.interceptor.mock;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInvocation;

public class MethodInvocationMockException implements MethodInvocation{
	
	public Method getMethod(){
		return new MethodInvocationMock().getClass().getMethods()[0];
	}
	
	public Object[] getArguments(){
		return null;
	}
	
	public AccessibleObject getStaticPart(){
		return null;
	}
	
	public Object getThis(){
		return this;
	}
	
	public Object proceed() throws Throwable{
		throw new NullPointerException("呼び出しメソッド内で例外発生");
	}

}
