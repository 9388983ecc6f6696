/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.framework.container;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A container built from one dicon file. Its includes are its children. A lookup searches this
 * container and its children; what is not found there is searched from the root.
 */
public class S2Container {

    private static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<HttpServletRequest>();

    private final S2Container root_;

    private final List<S2Container> children_ = new ArrayList<S2Container>();

    private final List<ComponentDef> componentDefs_ = new ArrayList<ComponentDef>();

    public S2Container(S2Container root) {
        root_ = root == null ? this : root;
    }

    public void addChild(S2Container child) {
        children_.add(child);
    }

    public void register(ComponentDef componentDef) {
        componentDefs_.add(componentDef);
    }

    public Object getComponent(Object componentKey) {
        return getComponentDef(componentKey).getComponent();
    }

    public ComponentDef getComponentDef(Object componentKey) {
        ComponentDef def = findComponentDef(componentKey, new ArrayList<S2Container>());
        if (def == null && root_ != this) {
            def = root_.findComponentDef(componentKey, new ArrayList<S2Container>());
        }
        if (def == null) {
            throw new ComponentNotFoundRuntimeException(componentKey);
        }
        return def;
    }

    public boolean hasComponentDef(Object componentKey) {
        try {
            getComponentDef(componentKey);
            return true;
        } catch (ComponentNotFoundRuntimeException e) {
            return false;
        }
    }

    private ComponentDef findComponentDef(Object key, List<S2Container> visited) {
        if (visited.contains(this)) {
            return null;
        }
        visited.add(this);
        for (ComponentDef def : componentDefs_) {
            if (key instanceof Class ? ((Class<?>) key).isAssignableFrom(def.getComponentClass())
                    : key.equals(def.getComponentName())) {
                return def;
            }
        }
        for (S2Container child : children_) {
            ComponentDef def = child.findComponentDef(key, visited);
            if (def != null) {
                return def;
            }
        }
        return null;
    }

    public ComponentDef getComponentDef(int index) {
        return componentDefs_.get(index);
    }

    public int getComponentDefSize() {
        return componentDefs_.size();
    }

    public int getChildSize() {
        return children_.size();
    }

    public S2Container getChild(int index) {
        return children_.get(index);
    }

    public S2Container getRoot() {
        return root_;
    }

    /**
     * @return the request bound to the current thread, or null
     */
    public HttpServletRequest getRequest() {
        return REQUEST.get();
    }

    /**
     * Binds a request to the current thread; null unbinds it.
     */
    public void setRequest(HttpServletRequest request) {
        REQUEST.set(request);
    }

    /**
     * Creates the singleton components, children first, running their init methods.
     */
    public void init() {
        for (S2Container child : children_) {
            child.init();
        }
        for (ComponentDef def : componentDefs_) {
            if ("singleton".equals(def.getInstanceDef().getName())) {
                def.getComponent();
            }
        }
    }

    /**
     * Evaluates a value of the dicon: a "quoted string", a number, true, false, null,
     * container, a component name, or a nested ComponentDef.
     */
    Object evaluate(Object expression) {
        if (expression instanceof ComponentDef) {
            return ((ComponentDef) expression).getComponent();
        }
        String text = expression == null ? "" : expression.toString().trim();
        if (text.length() == 0 || "null".equals(text)) {
            return null;
        }
        if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        if ("true".equals(text) || "false".equals(text)) {
            return Boolean.valueOf(text);
        }
        if (text.matches("-?\\d+")) {
            long value = Long.parseLong(text);
            return value == (int) value ? Integer.valueOf((int) value) : (Object) Long.valueOf(value);
        }
        if (text.matches("-?\\d+\\.\\d+")) {
            return new BigDecimal(text);
        }
        if ("container".equals(text)) {
            return this;
        }
        return getComponent(text);
    }
}
