/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.framework.container.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.S2ContainerFactory;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

/**
 * Builds the web application's container from the dicon its configPath init-param names, sets it
 * as the singleton, and binds each request to its thread for the request scope.
 */
public class S2ContainerFilter implements Filter {

    private S2Container container_;

    public void init(FilterConfig filterConfig) {
        String path = filterConfig.getInitParameter("configPath");
        container_ = S2ContainerFactory.create(path == null ? "app.dicon" : path);
        SingletonS2ContainerFactory.setContainer(container_);
        container_.init();
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        container_.setRequest((HttpServletRequest) request);
        try {
            chain.doFilter(request, response);
        } finally {
            container_.setRequest(null);
        }
    }

    public void destroy() {
        SingletonS2ContainerFactory.setContainer(null);
    }
}
