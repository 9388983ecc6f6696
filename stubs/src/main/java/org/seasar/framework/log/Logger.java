/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.framework.log;

import java.util.Arrays;

import org.apache.log4j.Level;

/**
 * Logs a message code and its arguments through log4j. The first letter of the code gives the
 * level: D debug, I info, W warn, E error, F fatal.
 */
public class Logger {

    private final org.apache.log4j.Logger logger_;

    private Logger(Class<?> clazz) {
        logger_ = org.apache.log4j.Logger.getLogger(clazz);
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz);
    }

    public void log(String messageCode, Object[] args) {
        Level level;
        switch (messageCode.charAt(0)) {
        case 'I': level = Level.INFO; break;
        case 'W': level = Level.WARN; break;
        case 'E': level = Level.ERROR; break;
        case 'F': level = Level.FATAL; break;
        default: level = Level.DEBUG;
        }
        if (logger_.isEnabledFor(level)) {
            logger_.log(level, "[" + messageCode + "]" + (args == null ? "" : " " + Arrays.asList(args)));
        }
    }
}
