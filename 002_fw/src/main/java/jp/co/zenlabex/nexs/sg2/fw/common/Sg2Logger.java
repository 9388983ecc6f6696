package jp.co.zenlabex.nexs.sg2.fw.common;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm02MessageDto;

/**
 *  Simplified logger for this system 
 */
public class Sg2Logger {
    
    private static final Object[] EMPTY = new Object[0];
    
    private org.apache.log4j.Logger logger_;
    
    /**
     *  Generate a logger 
     * 
     * @param clazz -  Class 
     * @return  Logger 
     */
    public static Sg2Logger getLogger(Class clazz) {
        // A new wrapper is created per call; log4j returns the same underlying Logger for the same
        // class or name.
        return new Sg2Logger(clazz);
    }
    
    /**
     *  Generate a logger 
     * 
     * @param name -  Name 
     * @return  Logger 
     */
    public static Sg2Logger getLogger(String name) {
        return new Sg2Logger(name);
    }
    
    /**
     * Constructor 
     * @param clazz - Class 
     */
    private Sg2Logger(Class clazz) {
        this.logger_ = org.apache.log4j.Logger.getLogger(clazz);
    }
    
    /**
     * Constructor 
     * @param name - Name 
     */
    private Sg2Logger(String name) {
        this.logger_ = org.apache.log4j.Logger.getLogger(name);
    }
    
    /**
     * Debug logs 
     * @param message - Debug message 
     */
    public void debug(Object message) {
        debug(message, null);
    }
    
    /**
     * Debug logs 
     * @param message - Debug message 
     * @param t - Exception 
     */
    public void debug(Object message, Throwable t) {
        // Debug lines use "---" as the message ID and a null classification, which formats as
        // "---".
        String messageBody = Sg2MessageUtil.formatMessage("---", message.toString(),
                                                        Sg2MessageUtil.LEVEL_DEBUG, null);
        // Passing this wrapper's class name as the FQCN lets log4j skip these frames. Location
        // info then names the caller, not Sg2Logger.
        String fqcn = getClass().getName();
        this.logger_.log(fqcn, org.apache.log4j.Level.DEBUG, messageBody, t);
    }
    
    /**
     * Log a message 
     * @param messageId - Message ID (DATABASE-managed) 
     */
    public void log(String messageId) {
        log(messageId, null);
    }
    
    /**
     * Log a message 
     * @param messageId - Message ID (DATABASE-managed) 
     * @param args - Placeholder parameters 
     */
    public void log(String messageId, Object[] args) {
        log(messageId, args, null);
    }
    
    /**
     * Log a message 
     * @param messageId - Message ID (DATABASE-managed) 
     * @param args - Placeholder parameters 
     * @param t - Exception object 
     */
    public void log(String messageId, Object[] args, Throwable t) {
        if (args == null) {
            // With an empty array, MessageFormat leaves placeholders such as {0} as literal text.
            args = Sg2Logger.EMPTY;
        }
        T1cm02MessageDto messageDto = Sg2MessageUtil.getMessage(messageId);
        // The level comes from the stored message record; an unknown level value is logged at
        // WARN.
        this.logger_.log(getClass().getName(), Sg2MessageUtil.getLevel(messageDto),
                        Sg2MessageUtil.convertMessage(messageId, messageDto, args), t);
    }
    
    /**
     * It determines whether a debug log output is made 
     * @return - Must log debug level 
     */
    public boolean isDebugEnabled() {
        return this.logger_.isDebugEnabled();
    }
    
}
