/*
 * Stub AOP Alliance MethodInvocation for a slow call: proceed prints a begin line, blocks the
 * calling thread for 5000 ms, prints an end line and returns null. getMethod returns whichever
 * public method reflection lists first on MethodInvocationMockException.
 */
package jp.co.zenlabex.nexs.sg2.fw.interceptor.mock;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInvocation;

public class MethodInvocationMockSleep implements MethodInvocation{
	
	public Method getMethod(){
		return new MethodInvocationMockException().getClass().getMethods()[0];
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
		System.out.println("Proceed Begin");
		Thread.sleep(5000);
		System.out.println("Proceed End");
		return null;
	}

}
