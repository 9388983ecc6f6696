package jp.co.zenlabex.nexs.sg2.fw.exception;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2MessageUtil;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm02MessageDto;

/**
 * システム内アプリケーション処理の実行時例外です。
 */
public class Sg2AppRuntimeException extends RuntimeException {

	/** SerialVersionUID */
	private static final long serialVersionUID = 6305184270418525337L;

	/** 引数を指定しなかった場合にデフォルトで使用する配列です。 */
	private static final Object[] EMPTY_ARGS = new Object[0];

	/** メッセージID */
	private String messageId;

	/** メッセージの置換文字列 */
	private Object[] args;

	/** メッセージ */
	private String message;

	/**
	 * メッセージIDを指定して例外を生成します。
	 * 
	 * @param messageId メッセージID
	 */
	public Sg2AppRuntimeException(String messageId) {
		this(messageId, EMPTY_ARGS);
	}

	/**
	 * メッセージID、引数を指定して例外を生成します。
	 * 
	 * @param messageId メッセージID
	 * @param args メッセージの置換文字列
	 */
	public Sg2AppRuntimeException(String messageId, Object[] args) {
		this(messageId, args, null);
	}

	/**
	 * メッセージID、引数、親例外を指定して例外を生成します。
	 * 
	 * @param messageId メッセージID
	 * @param args メッセージの置換文字列
	 * @param cause 親例外
	 */
	public Sg2AppRuntimeException(String messageId, Object[] args, Throwable cause) {
		initCause(cause);
		this.messageId = messageId;
		this.args = args;
		T1cm02MessageDto messageDto = Sg2MessageUtil.getMessage(messageId);
		this.message = Sg2MessageUtil.convertMessage(messageId, messageDto, args);
	}

	/**
	 * メッセージの置換文字列を返します。
	 * 
	 * @return メッセージの置換文字列
	 */
	public Object[] getArgs() {
		return args;
	}

	/**
	 * メッセージIDを返します。
	 * 
	 * @return メッセージID
	 */
	public String getMessageId() {
		return messageId;
	}

	@Override
	public String getMessage() {
		return message;
	}
}
