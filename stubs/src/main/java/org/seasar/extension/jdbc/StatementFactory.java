/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.extension.jdbc;

/**
 * Creates the statements of the DAOs; the stand-in's DAOs use the connection's own.
 */
public interface StatementFactory {
}
