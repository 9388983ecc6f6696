/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.framework.container;

/**
 * The scope of a component: singleton, prototype or request.
 */
public class InstanceDef {

    private final String name_;

    public InstanceDef(String name) {
        name_ = name;
    }

    public String getName() {
        return name_;
    }
}
