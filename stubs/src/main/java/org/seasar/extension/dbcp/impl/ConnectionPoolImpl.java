/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.extension.dbcp.impl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.seasar.extension.dbcp.ConnectionPool;

/**
 * Opens a JDBC connection for its URL, user and password at each checkOut; closing the
 * connection gives it back.
 */
public class ConnectionPoolImpl implements ConnectionPool {

    private String url_;

    private String user_;

    private String password_;

    public Connection checkOut() throws SQLException {
        return DriverManager.getConnection(url_, user_, password_);
    }

    public void setUrl(String url) {
        url_ = url;
    }

    public void setUser(String user) {
        user_ = user;
    }

    public void setPassword(String password) {
        password_ = password;
    }
}
