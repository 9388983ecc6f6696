/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.dao;

/**
 * Gives the DaoMetaData of a DAO interface.
 */
public interface DaoMetaDataFactory {

    DaoMetaData getDaoMetaData(Class daoClass);
}
