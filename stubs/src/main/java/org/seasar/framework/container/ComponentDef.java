/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.framework.container;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.aopalliance.intercept.MethodInterceptor;
import org.apache.commons.beanutils.ConvertUtils;
import org.seasar.framework.aop.interceptors.InterceptorChain;

/**
 * The definition of one component: its class, scope, constructor arguments, properties, init
 * methods and aspects. Values are dicon expressions or nested ComponentDefs.
 */
public class ComponentDef {

    private final S2Container container_;

    private final String componentName_;

    private final Class<?> componentClass_;

    private final InstanceDef instanceDef_;

    private final List<Object> args_ = new ArrayList<Object>();

    private final Map<String, Object> properties_ = new LinkedHashMap<String, Object>();

    private final List<String> initMethodNames_ = new ArrayList<String>();

    private final List<List<Object>> initMethodArgs_ = new ArrayList<List<Object>>();

    private final List<AspectDef> aspectDefs_ = new ArrayList<AspectDef>();

    private Object singleton_;

    public ComponentDef(S2Container container, String componentName, Class<?> componentClass, String instance) {
        container_ = container;
        componentName_ = componentName;
        componentClass_ = componentClass;
        instanceDef_ = new InstanceDef(instance == null ? "singleton" : instance);
    }

    public void addArg(Object expression) {
        args_.add(expression);
    }

    public void addProperty(String name, Object expression) {
        properties_.put(name, expression);
    }

    public void addInitMethod(String name, List<Object> args) {
        initMethodNames_.add(name);
        initMethodArgs_.add(args);
    }

    public void addAspect(Object expression) {
        aspectDefs_.add(new AspectDef(container_, expression));
    }

    public String getComponentName() {
        return componentName_;
    }

    public Class<?> getComponentClass() {
        return componentClass_;
    }

    public InstanceDef getInstanceDef() {
        return instanceDef_;
    }

    public int getAspectDefSize() {
        return aspectDefs_.size();
    }

    public AspectDef getAspectDef(int index) {
        return aspectDefs_.get(index);
    }

    public Object getComponent() {
        String scope = instanceDef_.getName();
        if ("prototype".equals(scope)) {
            return create();
        }
        if ("request".equals(scope)) {
            HttpServletRequest request = container_.getRequest();
            if (request == null) {
                throw new IllegalStateException("no request is bound for " + componentName_);
            }
            Object component = request.getAttribute(componentName_);
            if (component == null) {
                component = create();
                request.setAttribute(componentName_, component);
            }
            return component;
        }
        // Every scope name other than prototype and request, such as session or application, falls
        // through to this single instance per ComponentDef; Seasar2 keeps a session component per
        // HTTP session instead.
        synchronized (this) {
            if (singleton_ == null) {
                singleton_ = create();
            }
            return singleton_;
        }
    }

    private Object create() {
        try {
            Object target = componentClass_.isInterface() ? null : construct();
            if (target != null) {
                injectProperties(target);
                for (int i = 0; i < initMethodNames_.size(); i++) {
                    invoke(target, initMethodNames_.get(i), evaluateAll(initMethodArgs_.get(i)));
                }
            }
            return aspectDefs_.isEmpty() ? target : createProxy(target);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + componentName_ + " (" + componentClass_.getName() + ")", e);
        }
    }

    private Object construct() throws Exception {
        Object[] args = evaluateAll(args_);
        for (Constructor<?> constructor : componentClass_.getConstructors()) {
            Object[] converted = convertAll(args, constructor.getParameterTypes());
            if (converted != null) {
                return constructor.newInstance(converted);
            }
        }
        throw new IllegalStateException("no constructor of " + componentClass_.getName() + " takes " + args.length + " arguments");
    }

    private void injectProperties(Object target) throws Exception {
        for (PropertyDescriptor pd : Introspector.getBeanInfo(componentClass_).getPropertyDescriptors()) {
            Method setter = pd.getWriteMethod();
            if (setter == null) {
                continue;
            }
            Class<?> type = pd.getPropertyType();
            if (properties_.containsKey(pd.getName())) {
                // The value goes through the container's own small evaluator rather than the OGNL
                // expressions that Seasar2 dicon files accept, so a static reference or method
                // call written as a property value is looked up as a component name and fails.
                setter.invoke(target, convert(container_.evaluate(properties_.get(pd.getName())), type));
            } else if (type.isInterface() && !type.isAssignableFrom(componentClass_) && container_.hasComponentDef(type)) {
                setter.invoke(target, container_.getComponent(type));
            }
        }
    }

    private void invoke(Object target, String name, Object[] args) throws Exception {
        for (Method method : componentClass_.getMethods()) {
            Object[] converted = method.getName().equals(name) ? convertAll(args, method.getParameterTypes()) : null;
            if (converted != null) {
                method.invoke(target, converted);
                return;
            }
        }
        throw new IllegalStateException("no method " + name + " of " + componentClass_.getName() + " takes " + args.length + " arguments");
    }

    private Object[] evaluateAll(List<Object> expressions) {
        Object[] values = new Object[expressions.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = container_.evaluate(expressions.get(i));
        }
        return values;
    }

    /** @return the values converted to the types, or null where one does not fit */
    private static Object[] convertAll(Object[] values, Class<?>[] types) {
        if (values.length != types.length) {
            return null;
        }
        Object[] converted = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            converted[i] = convert(values[i], types[i]);
            if (converted[i] == null && (values[i] != null || types[i].isPrimitive())) {
                return null;
            }
        }
        return converted;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == String.class) {
            try {
                Object converted = ConvertUtils.convert(value.toString(), type);
                return converted == null || converted instanceof String && type != String.class ? null : converted;
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    private Object createProxy(final Object target) {
        Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
        for (Class<?> c = componentClass_; c != null; c = c.getSuperclass()) {
            if (c.isInterface()) {
                interfaces.add(c);
            }
            for (Class<?> i : c.getInterfaces()) {
                interfaces.add(i);
            }
        }
        final InterceptorChain chain = new InterceptorChain();
        for (AspectDef aspectDef : aspectDefs_) {
            chain.add((MethodInterceptor) aspectDef.getValue());
        }
        // The proxy implements only the interfaces of the class and its superclasses, so it is not
        // an instance of a concrete component class, and methods declared only on that class
        // cannot be called through it; Seasar2 instead builds an enhanced subclass of the
        // component class.
        return Proxy.newProxyInstance(componentClass_.getClassLoader(), interfaces.toArray(new Class<?>[0]),
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (target == null && method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return chain.invoke(target, proxy, method, args == null ? new Object[0] : args);
                    }
                });
    }
}
