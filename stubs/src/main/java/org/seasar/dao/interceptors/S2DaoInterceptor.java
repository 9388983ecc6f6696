/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.dao.interceptors;

import org.aopalliance.intercept.MethodInvocation;
import org.seasar.dao.DaoMetaDataFactory;
import org.seasar.dao.impl.DaoMetaDataImpl;
import org.seasar.framework.aop.interceptors.AbstractInterceptor;

/**
 * Runs the methods of a DAO interface against the database, through the DaoMetaData that the
 * factory gives for the DAO.
 */
public class S2DaoInterceptor extends AbstractInterceptor {

    private static final long serialVersionUID = 1L;

    private final DaoMetaDataFactory daoMetaDataFactory_;

    public S2DaoInterceptor(DaoMetaDataFactory daoMetaDataFactory) {
        daoMetaDataFactory_ = daoMetaDataFactory;
    }

    public Object invoke(MethodInvocation invocation) throws Throwable {
        Class<?> daoClass = invocation.getMethod().getDeclaringClass();
        DaoMetaDataImpl dmd = (DaoMetaDataImpl) daoMetaDataFactory_.getDaoMetaData(daoClass);
        return dmd.execute(invocation.getMethod(), invocation.getArguments());
    }
}
