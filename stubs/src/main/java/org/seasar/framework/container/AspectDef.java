/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.framework.container;

/**
 * An aspect of a component; its value is the interceptor.
 */
public class AspectDef {

    private final S2Container container_;

    private final Object expression_;

    private Object value_;

    /**
     * @param expression a value expression of the dicon, or the ComponentDef of a nested component
     */
    AspectDef(S2Container container, Object expression) {
        container_ = container;
        expression_ = expression;
    }

    public synchronized Object getValue() {
        if (value_ == null) {
            value_ = container_.evaluate(expression_);
        }
        return value_;
    }
}
