/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.extension.dbcp;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Hands out connections to one database as one user.
 */
public interface ConnectionPool {

    Connection checkOut() throws SQLException;
}
