package jp.co.zenlabex.nexs.sg2.fw.common;

/**
 * Interface for the log information code.
 */
public interface Sg2LogCode {
    
    /**
     *  Unexpected error message ID 
     */
    public static final String MSGID_UNEXPECTED = "FW000100";
    
    /**
     *  DI container error 
     */
    public static final String MSGID_COMPONENT = "FW000200";
    
    /**
     *  Input/output error 
     */
    public static final String MSGID_IO = "FW000300";
    
    /**
     *  WEB local connection error 
     */
    public static final String MSGID_FAIL_CONNECT_WEB = "FW010000";
    
    /**
     *  DB operation error of WEB 
     */
    public static final String MSGID_DB_WEB = "FW010100";
    
    /**
     *  When a semaphore file is not found 
     */
    public static final String MSGID_NO_SEMAPHORE_FILE = "FW015000";
    
    /**
     *  Semaphore file read error 
     */
    public static final String MSGID_SEMAPHORE_FILE_READ = "FW015100";
    
    /**
     *  Semaphore file format error 
     */
    public static final String MSGID_SEMAPHORE_FILE_FORMAT = "FW015200";
    
    /**
     *  The lock file is not found 
     */
    public static final String MSGID_NO_EXCLUSIVE_FILE = "FW015300";
    
    /**
     *  Lock file read error 
     */
    public static final String MSGID_EXCLUSIVE_FILE_READ = "FW015400";
    
    /**
     *  Lock file format error 
     */
    public static final String MSGID_EXCLUSIVE_FILE_FORMAT = "FW015500";
    
    /**
     *  The lock is effective 
     */
    public static final String MSGID_LOCKED = "FW016000";
    
    /**
     *  Lock execution error 
     */
    public static final String MSGID_INVOKE_ERROR = "FW016100";
    
    /**
     *  Release the lock error 
     */
    public static final String MSGID_RELEASE_ERROR = "FW016200";
    
    /**
     *  Data source is not specified correctly 
     */
    public static final String MSGID_INVALID_CONNECTION_NAME = "FW017000";
    
    /**
     *  Error during interceptor processing 
     */
    public static final String MSGID_ERROR_INTERCEPTOR = "FW017100";
    
    /**
     *  It starts the initialization of the database 
     */
    public static final String MSGID_INIT_START = "FW018000";
    
    /**
     *  Database initialization is completed 
     */
    public static final String MSGID_INIT_FINISH = "FW018100";
    
    /**
     *  Start database initialization process (DAO) 
     */
    public static final String MSGID_INIT_DAO_START = "FW018200";
    
    /**
     *  It completes initialization processing (DAO) of the database 
     */
    public static final String MSGID_INIT_DAO_FINISH = "FW018300";
    
    /**
     *  Initialization processing of the database (DAO) errors 
     */
    public static final String MSGID_INIT_DAO_ERROR = "FW018400";
    
    /**
     *  Cut out the template in Web application xml file failed 
     */
    public static final String MSGID_INVALID_XML = "FW030000";
    
    /**
     *  Authentication failure 
     */
    public static final String MSGID_AUTH = "FW030100";
    
    /**
     *  Cache Directory does not exist 
     */
    public static final String MSGID_NO_CACHE_DIR = "FW035000";
    
    /**
     *  Cache lifetime error 
     */
    public static final String MSGID_CACHE_LIFETIME = "FW035100";
    
    /**
     *  Metadata file does not exist 
     */
    public static final String MSGID_NO_CACHE_FILE = "FW035200";
    
    /**
     *  Metadata file can not be read 
     */
    public static final String MSGID_CACHE_FILE_READ = "FW035300";
    
    /**
     *  Metadata File Format is invalid 
     */
    public static final String MSGID_CACHE_FILE_FORMAT = "FW035400";
    
    /**
     *  Cache creation directory failure 
     */
    public static final String MSGID_CACHE_DIR_CREATE = "FW035500";
    
    /**
     *  Cache delete directory failure 
     */
    public static final String MSGID_CACHE_DIR_DELETE = "FW035600";
    
    /**
     *  MBean of the same name has already been registered. 
     */
    public static final String MSGID_MBEAN_REGISTER_ALREADY = "FW036000";
    
    /**
     *  MBean registration failure 
     */
    public static final String MSGID_MBEAN_REGISTER = "FW036100";
    
    /**
     *  Unregister the target of MBean failure 
     */
    public static final String MSGID_MBEAN_UNREGISTER = "FW036200";

    /**
     *  Cache creation directory failure (User cache) 
     */
    public static final String MSGID_USER_CACHE_DIR_CREATE = "FW037000";

    /**
     *  File creation failure (User cache) 
     */
    public static final String MSGID_USER_CACHE_FILE_CREATE = "FW037100";
    
    /**
     *  File can not be read (user cache) 
     */
    public static final String MSGID_USER_CACHE_FILE_READ = "FW037200";
    
    /**
     *  batch that causes unknown exception 
     */
    public static final String ERR_UNEXPECTED_BATCH = "FW050000";
    
    /**
     *  Input value is invalid 
     */
    public static final String ERR_INVALID_ARGS = "FW050100";
    
    /**
     *  DI container initialization failure 
     */
    public static final String ERR_CONTAINER_INIT = "FW050200";
    
    /**
     *  Batch acquisition failure 
     */
    public static final String ERR_GET_BATCH = "FW050300";
    
    /**
     *  DB connection failure 
     */
    public static final String FAIL_CONNECT_BAT = "FW050400";
    
    /**
     *  DB operation error 
     */
    public static final String ERR_DB_BAT = "FW050500";
    
    /**
     *  SQL error 
     */
    public static final String ERR_SQL_QUEUE = "FW065100";
    
    /**
     *  DB connection failure (queue module) 
     */
    public static final String FAIL_CONNECT_QUEUE = "FW065200";
    
    /**
     *  JMS Connection/connection processing error 
     */
    public static final String ERR_JMS_QUEUE = "FW060100";
    
    /**
     *  JMS dequeue processing error 
     */
    public static final String ERR_JMS_DEQUEUE = "FW065400";
    
    /**
     *  DB Operation error (queue module) 
     */
    public static final String ERR_DB_QUEUE = "FW065500";
    
    /**
     *  Unknown exception that occurs in the queue module 
     */
    public static final String ERR_UNEXPECTED_QUEUE = "FW065600";
    

}
