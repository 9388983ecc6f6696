package jp.co.zenlabex.nexs.sg2.fw.common;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import jp.co.zenlabex.nexs.sg2.fw.dao.T1cm02MessageDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm02MessageDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

/**
 *  Utilities to manage messages 
 *
 */
public class Sg2MessageUtil {
    
    private static final String BUNDLE_NAME = "appMessages";
    
    /**
     * Cache lifetime in milliseconds: 60 * 60 * 1000 = 3,600,000, one hour.
     */
    private static final long LIFETIME = 60 * 60 * 1000;
    
    public static final String LEVEL_OFF = "0";
    
    public static final String LEVEL_DEBUG = "1";
    
    public static final String LEVEL_INFO = "2";
    
    public static final String LEVEL_WARN = "3";
    
    public static final String LEVEL_ERROR = "4";
    
    public static final String LEVEL_FATAL = "5";
    
    private static final String LEVEL_ERROR_CONTS = "(メッセージレベル不正)";
    
    public static final String CLS_WEB = "0";
    
    public static final String CLS_BAT = "1";
    
    public static final String CLS_PLSQL = "2";
    
    public static final String CLS_WEBEDI = "3";
    
    private static final String DEFAULT_CONTS = "メッセージが見つかりません。";
    
    private static final String DEFAULT_REASON = "Undefined Reason";
    
    /**
     * Maps to Level.WARN in translateLevel.
     */
    private static final String DEFAULT_LEVEL = LEVEL_WARN;
    
    /**
     * Cache keyed by message ID, shared by all threads. After LIFETIME, entries are overwritten
     * but never removed.
     */
    private static final Map<String, MessageEntry> MESSAGE_MAP
                            = Collections.synchronizedMap(new HashMap<String, MessageEntry>());
    
    /**
     *  The format of the message to be output to the log 
     * 
     * <pre>
     * 1st argument : Company code 
     * 2nd argument : Message classifications 
     * 3rd argument : Screen ID 
     * 4th argument : Logging level 
     * 5th argument : Log message 
     * 6th argument : Message ID 
     * </pre>
     */
    private static final String MESSAGE_FORMAT = "{0} {1} {2} レベル{3} {4}({5})";
    
    /**
     *  Retrieve the message of the message ID 
     *  <p>
     *  The message is taken from the cache while it is valid, otherwise from the message table.
     *  If it is not found, a default message is returned. 
     *  </p>
     * 
     * @param messageId Message ID (DATABASE-managed) 
     * @return Message information 
     */
    public static T1cm02MessageDto getMessage(String messageId) {
        
        T1cm02MessageDto messageDto = null;
        boolean failed = false;
        
        // キャッシュを取得
        if (MESSAGE_MAP.containsKey(messageId)) {
            MessageEntry messageEntry = MESSAGE_MAP.get(messageId);
            long currentTime = System.currentTimeMillis();
            // An expired entry falls through and is reloaded; it stays in the map until
            // overwritten below.
            if (currentTime < (messageEntry.getTimestamp() + LIFETIME)) {  // 有効期間内
                return messageEntry.getMessageDto();
            }
        }
        
        // 見つけられなかった場合、DBを検索
        try {
            // A lookup failure, including a failing container, yields the default message instead
            // of an exception. That default is not cached, so the next call looks again.
            messageDto = findMessage(messageId);
        } catch (RuntimeException re) {
            messageDto = null;
            failed = true;
        }
        
        // それでも見つけられない場合は、標準メッセージを用意
        if (messageDto == null || StringUtils.isBlank(messageDto.getLogServerConts())) {
            messageDto = new T1cm02MessageDto();
            messageDto.setBizId(null);
            messageDto.setMsgId(null);
            messageDto.setMsgSubId(null);
            messageDto.setLogServerConts(DEFAULT_CONTS);
            messageDto.setLogOutputReason(DEFAULT_REASON);
            messageDto.setLogOutputLevel(DEFAULT_LEVEL);
        }
        
        if (failed) {
            return messageDto;
        }
        
        // キャッシュに登録
        MessageEntry entry = new MessageEntry();
        entry.setMessageDto(messageDto);
        entry.setTimestamp(System.currentTimeMillis());
        // Defaults for an ID not in the table are cached as well, so it is not queried again for
        // an hour. A record added in the meantime shows only after the entry expires.
        MESSAGE_MAP.put(messageId, entry);
        
        return messageDto;
    }
    
    /**
     *  Retrieve the message from the database 
     * 
     * @param messageId - Message ID (DATABASE-managed) 
     * @return - Message information 
     */
    private static T1cm02MessageDto findMessage(String messageId) {
        T1cm02MessageDto messageEntity = null;
        // The ID must be exactly 8 characters, split 2/4/2: "FW000100" gives bizId "FW", msgId
        // "0001" and msgSubId "00". Null or any other length gets the default message.
        if (messageId != null && messageId.length() == 8) {
            String bizId = messageId.substring(0, 2);
            String msgId = messageId.substring(2, 6);
            String msgSubId = messageId.substring(6);
            S2Container container = SingletonS2ContainerFactory.getContainer();
            T1cm02MessageDao t1cm02MessageDao = (T1cm02MessageDao) container.
                                                    getComponent(T1cm02MessageDao.class);
            messageEntity = t1cm02MessageDao.find(bizId, msgId, msgSubId);
        }
        return messageEntity;
    }
    
    /**
     *  Create a log message from the message information 
     * 
     * @param messageId - Message ID (DATABASE-managed) 
     * @param messageEntity - Message information 
     * @param args - Placeholder parameters 
     * @return - The log message 
     */
    public static String convertMessage(String messageId, T1cm02MessageDto messageEntity,
                                        Object[] args) {
        // メッセージのフォーマット
        String messageBody = MessageFormat.format(messageEntity.getLogServerConts(), args);
        // ログレベル
        String messageLevel = messageEntity.getLogOutputLevel();
        // メッセージ区分
        String messageClassDiv = messageEntity.getMsgClsId();
        // ログメッセージ
        String message = formatMessage(messageId, messageBody, messageLevel, messageClassDiv);
        
        return message;
    }
    
    /**
     *  <p>Create a message with the information specified based on the session information.
     * 
     * @param messageId - Message ID (DATABASE-managed) 
     * @param messageBody - Message body. 
     * @param messageLevel - Logging level. 
     * @param messageClassDiv - Message classifications. 
     * @return - The log message 
     */
    public static String formatMessage(String messageId, String messageBody, String messageLevel,
                                        String messageClassDiv) {
        // セッション情報を取得
        UserInfoDto userInfoDto = null;
        try {
            S2Container container = SingletonS2ContainerFactory.getContainer();
            userInfoDto = (UserInfoDto) container.getComponent(UserInfoDto.class);
        } catch (RuntimeException rte) {
            // A fresh UserInfoDto still lets a log line be produced when no container is set or
            // the component is unavailable. The corp code and screen ID are then what that new
            // instance returns.
            userInfoDto = new UserInfoDto();
        }
        
        // メッセージのクラスを判定
        String messageClass = getMessageClass(messageClassDiv);
        
        // The order must match placeholders {0} to {5} of MESSAGE_FORMAT.
        String[] parameters = new String[] {
            userInfoDto.getCorpCode(), 
            messageClass, 
            userInfoDto.getScreenId(), 
            messageLevel, 
            messageBody, 
            messageId
        };
        
        String message = MessageFormat.format(MESSAGE_FORMAT, parameters);
        return message;
    }
    
    /**
     *  Determine the message classification 
     * 
     * @param messageClassDiv - Message category ID 
     * @return - The message class 
     */
    private static String getMessageClass(String messageClassDiv) {
        String messageClass = null;
        if (CLS_WEB.equals(messageClassDiv)) {
            messageClass = "WEB";
        } else if (CLS_BAT.equals(messageClassDiv)) {
            messageClass = "BAT";
        } else if (CLS_PLSQL.equals(messageClassDiv)) {
            messageClass = "PL/SQL";
        } else if (CLS_WEBEDI.equals(messageClassDiv)) {
            messageClass = "WEBEDI";
        } else {
            // A null or unknown classification, as from debug logging, is shown as "---".
            messageClass = "---";
        }
        return messageClass;
    }
    
    /**
     *  Generate a message from a resource file 
     * 
     * @param messageId - Resource file message ID 
     * @param level - Logging level 
     * @param args - Placeholder parameter 
     * @return - The converted message 
     */
    public static String formatLocalMessage(String messageId, String level, Object[] args) {
        // The appMessages bundle is looked up on each call. A missing bundle or key raises
        // MissingResourceException.
        ResourceBundle messageBundle = ResourceBundle.getBundle(BUNDLE_NAME);
        String messageBody = messageBundle.getString(messageId);
        messageBody = MessageFormat.format(messageBody, args);
        
        // No session data is used: company, classification and screen ID are all "---".
        String[] parameters = new String[] {
            "---", "---", "---", level, messageBody, messageId,
        };
        
        String message = MessageFormat.format(MESSAGE_FORMAT, parameters);
        return message;
    }
    
    /**
     *  Generate a message from a resource file 
     * <p>
     * args is not used. 
     *
     * @param messageId - Resource file message ID 
     * @param level - Logging level 
     * @return - The converted message 
     */
    public static String formatLocalMessage(String messageId, String level) {
        // With null args, MessageFormat leaves placeholders in the resource text as literal {n}.
        return formatLocalMessage(messageId, level, null);
    }
    
    /**
     *  Calculate the log level 
     * 
     * @param messageDto - Message Entity 
     * @return - Log level 
     */
    public static Level getLevel(T1cm02MessageDto messageDto) {
        String logLevel = messageDto.getLogOutputLevel();
        return translateLevel(messageDto, logLevel);
    }
    
    /**
     *  Convert the log level 
     * 
     * @param messageDto - Message Entity 
     * @param logLevel - Log level (number) 
     * @return - Log level (Level) 
     */
    private static Level translateLevel(T1cm02MessageDto messageDto, String logLevel) {
        Level level = null;
        if (LEVEL_OFF.equals(logLevel)) {
            level = Level.OFF;
        } else if (LEVEL_DEBUG.equals(logLevel)) {
            level = Level.DEBUG;
        } else if (LEVEL_INFO.equals(logLevel)) {
            level = Level.INFO;
        } else if (LEVEL_WARN.equals(logLevel)) {
            level = Level.WARN;
        } else if (LEVEL_ERROR.equals(logLevel)) {
            level = Level.ERROR;
        } else if (LEVEL_FATAL.equals(logLevel)) {
            level = Level.FATAL;
        } else {
            String contents = messageDto.getLogServerConts();
            if (contents == null)  {
                contents = "";
            }
            if (!contents.contains(LEVEL_ERROR_CONTS)) {
                messageDto.setLogServerConts(contents + LEVEL_ERROR_CONTS);
            }
            // Any other value, including null, is logged at WARN.
            level = Level.WARN;
        }
        return level;
    }
    
    /**
     *  Hold the message information 
     */
    static class MessageEntry {
        
        /**
         *  Date and time of registration 
         */
        private long timestamp_;
        
        /**
         *  Information message 
         */
        private T1cm02MessageDto messageDto_;
        
        
        public long getTimestamp() {
            return timestamp_;
        }
        
        public void setTimestamp(long timestamp) {
            this.timestamp_ = timestamp;
        }
        
        public T1cm02MessageDto getMessageDto() {
            return messageDto_;
        }
        
        public void setMessageDto(T1cm02MessageDto messageDto) {
            this.messageDto_ = messageDto;
        }
        
    }
    
}
