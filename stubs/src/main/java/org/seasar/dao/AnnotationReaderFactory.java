/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.dao;

/**
 * Reads the DAOs' annotations; the stand-in's DAOs read their constants directly.
 */
public interface AnnotationReaderFactory {
}
