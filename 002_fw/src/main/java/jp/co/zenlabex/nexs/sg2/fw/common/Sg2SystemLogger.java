package jp.co.zenlabex.nexs.sg2.fw.common;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * SG2 I/F用システムログクラス
 */
public class Sg2SystemLogger {
	/** 文言引数空配列 */
	private static final Object[] EMPTY = new Object[0];
    
	/** ロガーインスタンス */
	private Logger logger_;

	/**
	 * ロガーインスタンス（Sg2SystemLogger）を取得します。
	 * 
	 * @param clazz クラスオブジェクト
	 * @return ロガーインスタンス
	 */
	public static Sg2SystemLogger getLogger(Class clazz) {
		return new Sg2SystemLogger(clazz);
	}

	/**
	 * ロガーインスタンス（Sg2SystemLogger）を取得します。
	 * 
	 * @param name ログ名
	 * @return ロガーインスタンス
	 */
	public static Sg2SystemLogger getLogger(String name) {
		return new Sg2SystemLogger(name);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param clazz クラスオブジェクト
	 */
	private Sg2SystemLogger(Class clazz) {
		logger_ = Logger.getLogger(clazz);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param name ログ名
	 */
	private Sg2SystemLogger(String name) {
		logger_ = Logger.getLogger(name);
	}

	/**
	 * エラーログ出力メソッド
	 * @param messageId メッセージID
	 */
	public void error(String messageId) {
		error(messageId, null);
	}

	/**
	 * エラーログ出力メソッド
	 * @param messageId メッセージID
	 * @param args 可変情報配列
	 */
	public void error(String messageId, Object[] args) {
		error(messageId, args, null);
	}

	/**
	 * エラーログ出力メソッド
	 * @param messageId メッセージID
	 * @param args 可変情報配列
	 * @param t 例外情報
	 */
	public void error(String messageId, Object[] args, Throwable t) {
		if(args == null) {
			args = EMPTY;
		}
		String message = Sg2MessageUtil.formatLocalMessage(
											messageId, Sg2MessageUtil.LEVEL_ERROR, args);
		logger_.log(getClass().getName(), Level.ERROR, message, t);
	}

	/**
	 * 警告ログ出力メソッド
	 * @param messageId メッセージID
	 */
	public void warn(String messageId) {
		warn(messageId, null);
	}

	/**
	 * 警告ログ出力メソッド
	 * @param messageId メッセージID
	 * @param args 可変情報配列
	 */
	public void warn(String messageId, Object[] args) {
		warn(messageId, args, null);
	}

	/**
	 * 警告ログ出力メソッド
	 * @param messageId メッセージID
	 * @param args 可変情報配列
	 * @param t 例外情報
	 */
	public void warn(String messageId, Object[] args, Throwable t) {
		if(args == null) {
			args = EMPTY;
		}
		String message = Sg2MessageUtil.formatLocalMessage(
											messageId, Sg2MessageUtil.LEVEL_WARN, args);
		logger_.log(getClass().getName(), Level.WARN, message, t);
	}

	/**
	 * 情報ログ出力メソッド
	 * @param messageId メッセージID
	 */
	public void info(String messageId) {
		info(messageId, null);
	}

	/**
	 * 情報ログ出力メソッド
	 * @param messageId メッセージID
	 * @param args 可変情報配列
	 */
	public void info(String messageId, Object[] args) {
		info(messageId, args, null);
	}

	/**
	 * 情報ログ出力メソッド
	 * @param messageId メッセージID
	 * @param args 可変情報配列
	 * @param t 例外情報
	 */
	public void info(String messageId, Object[] args, Throwable t) {
		if(args == null) {
			args = EMPTY;
		}
		String message = Sg2MessageUtil.formatLocalMessage(
											messageId, Sg2MessageUtil.LEVEL_INFO, args);
		logger_.log(getClass().getName(), Level.INFO, message, t);
	}

	/**
	 * デバッグログ出力メソッド
	 * @param messageId メッセージID
	 */
	public void debug(String messageId) {
		debug(messageId, null);
	}

	/**
	 * デバッグログ出力メソッド
	 * @param messageId メッセージID
	 * @param args 可変情報配列
	 */
	public void debug(String messageId, Object[] args) {
		debug(messageId, args, null);
	}

	/**
	 * デバッグログ出力メソッド
	 * @param messageId メッセージID
	 * @param args 可変情報配列
	 * @param t 例外情報
	 */
	public void debug(String messageId, Object[] args, Throwable t) {
		if(args == null) {
			args = EMPTY;
		}
		String message = Sg2MessageUtil.formatLocalMessage(
											messageId, Sg2MessageUtil.LEVEL_DEBUG, args);
		logger_.log(getClass().getName(), Level.DEBUG, message, t);
	}
	
	/**
	 * デバッグログが出力可能か否かを返します。
	 * @return デバッグログが出力可能な場合はtrue。
	 */
	public boolean isDebugEnabled() {
		return logger_.isDebugEnabled();
	}
	
}
