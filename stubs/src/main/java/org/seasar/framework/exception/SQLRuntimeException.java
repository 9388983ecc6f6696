/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.framework.exception;

import java.sql.SQLException;

/**
 * Wraps an SQLException as an unchecked exception.
 */
public class SQLRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SQLRuntimeException(SQLException cause) {
        super(cause.getMessage(), cause);
    }
}
