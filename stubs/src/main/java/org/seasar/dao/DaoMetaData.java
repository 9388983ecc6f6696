/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.dao;

/**
 * What a DAO interface needs to run: its bean, its table's columns and key, its procedures.
 */
public interface DaoMetaData {
}
