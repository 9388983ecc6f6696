/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.framework.container;

/**
 * The container holds no component under the given name or type.
 */
public class ComponentNotFoundRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Object componentKey_;

    public ComponentNotFoundRuntimeException(Object componentKey) {
        super("component not found: " + componentKey);
        componentKey_ = componentKey;
    }

    public Object getComponentKey() {
        return componentKey_;
    }
}
