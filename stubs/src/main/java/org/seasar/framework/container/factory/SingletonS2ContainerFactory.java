/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.framework.container.factory;

import org.seasar.framework.container.S2Container;

/**
 * Holds the application's one container.
 */
public final class SingletonS2ContainerFactory {

    private static S2Container container_;

    private SingletonS2ContainerFactory() {
    }

    /**
     * @throws IllegalStateException when no container is set
     */
    public static S2Container getContainer() {
        S2Container container = container_;
        if (container == null) {
            throw new IllegalStateException("no S2Container is set");
        }
        return container;
    }

    public static void setContainer(S2Container container) {
        container_ = container;
    }
}
