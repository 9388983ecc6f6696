/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.framework.container.factory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.seasar.framework.container.ComponentDef;
import org.seasar.framework.container.S2Container;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds a container from a dicon file on the classpath: components, include, component (name,
 * class, instance), arg, property, initMethod and aspect. No DTD is fetched.
 */
public final class S2ContainerFactory {

    private S2ContainerFactory() {
    }

    public static S2Container create(String path) {
        return create(path, null, new HashMap<String, S2Container>());
    }

    private static S2Container create(String path, S2Container root, Map<String, S2Container> included) {
        S2Container container = new S2Container(root);
        included.put(path, container);
        Element components = parse(path);
        for (Element element : children(components)) {
            if ("include".equals(element.getTagName())) {
                String childPath = element.getAttribute("path");
                S2Container child = included.get(childPath);
                container.addChild(child != null ? child : create(childPath, container.getRoot(), included));
            } else if ("component".equals(element.getTagName())) {
                container.register(createComponentDef(container, element));
            }
        }
        return container;
    }

    private static Element parse(String path) {
        try (InputStream in = classLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("dicon not found on the classpath: " + path);
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    private static ClassLoader classLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : S2ContainerFactory.class.getClassLoader();
    }

    private static ComponentDef createComponentDef(S2Container container, Element element) {
        String className = element.getAttribute("class");
        Class<?> clazz;
        try {
            clazz = Class.forName(className, true, classLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("class not found: " + className, e);
        }
        String name = element.getAttribute("name");
        String instance = element.getAttribute("instance");
        ComponentDef def = new ComponentDef(container, name.length() == 0 ? null : name, clazz,
                instance.length() == 0 ? null : instance);
        for (Element child : children(element)) {
            String tag = child.getTagName();
            if ("arg".equals(tag)) {
                def.addArg(value(container, child));
            } else if ("property".equals(tag)) {
                def.addProperty(child.getAttribute("name"), value(container, child));
            } else if ("initMethod".equals(tag)) {
                List<Object> args = new ArrayList<Object>();
                for (Element arg : children(child)) {
                    if ("arg".equals(arg.getTagName())) {
                        args.add(value(container, arg));
                    }
                }
                def.addInitMethod(child.getAttribute("name"), args);
            } else if ("aspect".equals(tag)) {
                def.addAspect(value(container, child));
            }
        }
        return def;
    }

    /** @return the nested component's ComponentDef, or the element's text */
    private static Object value(S2Container container, Element element) {
        for (Element child : children(element)) {
            if ("component".equals(child.getTagName())) {
                return createComponentDef(container, child);
            }
        }
        // The element's body text is returned as a raw string here, while Seasar2 evaluates the
        // body of arg, property and aspect as an OGNL expression, so a quoted literal keeps its
        // quotes in this stub.
        return element.getTextContent();
    }

    private static List<Element> children(Element element) {
        List<Element> elements = new ArrayList<Element>();
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                elements.add((Element) nodes.item(i));
            }
        }
        return elements;
    }
}
