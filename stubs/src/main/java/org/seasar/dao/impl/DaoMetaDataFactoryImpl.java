/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.dao.impl;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.seasar.dao.AnnotationReaderFactory;
import org.seasar.dao.DaoMetaData;
import org.seasar.dao.DaoMetaDataFactory;
import org.seasar.extension.jdbc.ResultSetFactory;
import org.seasar.extension.jdbc.StatementFactory;

/**
 * Creates the DaoMetaData of a DAO interface from the database's metadata and keeps it by class.
 */
public class DaoMetaDataFactoryImpl implements DaoMetaDataFactory {

    protected Map daoMetaDataCache = new HashMap();

    protected DataSource dataSource;

    public DaoMetaDataFactoryImpl(DataSource dataSource, StatementFactory statementFactory,
            ResultSetFactory resultSetFactory, AnnotationReaderFactory readerFactory) {
        this.dataSource = dataSource;
    }

    public synchronized DaoMetaData getDaoMetaData(Class daoClass) {
        DaoMetaData dmd = (DaoMetaData) daoMetaDataCache.get(daoClass.getName());
        if (dmd == null) {
            dmd = createDaoMetaData(daoClass);
            daoMetaDataCache.put(daoClass.getName(), dmd);
        }
        return dmd;
    }

    protected DaoMetaData createDaoMetaData(Class daoClass) {
        return new DaoMetaDataImpl(dataSource, daoClass);
    }
}
