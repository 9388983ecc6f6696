package jp.co.zenlabex.nexs.sg2.fw.exception;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2MessageUtil;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm02MessageDto;

/**
 * システム内バッチ処理の実行時例外です。
 * 
 * 
 */
public class Sg2BatchRuntimeException extends RuntimeException {
	
	/** SerialVersionUID */
	private static final long serialVersionUID = 4261560411473486175L;
	
	/** 引数を指定しなかった場合にデフォルトで使用する配列です。 */
	private static final Object[] EMPTY_ARGS = new Object[0];

	/** エラーコード */
	private int errorCode;
	
	/** メッセージID */
	private String messageId;
	
	/** メッセージの置換文字列 */
	private Object[] args;
	
	/** メッセージ */
	private String message;
	
	

	/**
	 * エラーコード、メッセージIDを指定して例外を生成します。
	 * 
	 * @param errorCode エラーコード
	 * @param messageId メッセージID
	 */
	public Sg2BatchRuntimeException(int errorCode,String messageId) {
		// The shared empty array means a no-argument message passes an empty array, not null, to
		// the message conversion.
		this(errorCode,messageId, EMPTY_ARGS);
	}

	/**
	 * エラーコード、メッセージID、引数を指定して例外を生成します。
	 * 
	 * @param errorCode エラーコード
	 * @param messageId メッセージID
	 * @param args メッセージの置換文字列
	 */
	public Sg2BatchRuntimeException(int errorCode,String messageId, Object[] args) {
		this(errorCode,messageId, args, null);
	}

	/**
	 * エラーコード、メッセージID、引数、親例外を指定して例外を生成します。
	 * 
	 * @param errorCode エラーコード
	 * @param messageId メッセージID
	 * @param args メッセージの置換文字列
	 * @param cause 親例外
	 */
	public Sg2BatchRuntimeException(int errorCode,String messageId, Object[] args, Throwable cause) {
		// initCause can run only once per exception. Because it is always called here, even with
		// null, a later initCause call on this exception throws IllegalStateException.
		initCause(cause);
		this.errorCode = errorCode;
		this.messageId = messageId;
		this.args = args;
		
		// The message text is resolved once, at construction. Any failure in the lookup is raised
		// while the exception is being created.
		T1cm02MessageDto messageDto = Sg2MessageUtil.getMessage(messageId);
		
		this.message = Sg2MessageUtil.convertMessage(messageId,messageDto,args);
	}

	/**
	 * エラーコードを返します。
	 * 
	 * @return エラーコード
	 */
	public int getErrorCode() {
		return errorCode;
	}
	
	
	/**
	 * メッセージの置換文字列を返します。
	 * 
	 * @return メッセージの置換文字列
	 */
	public Object[] getArgs() {
		// Returns the same array the constructor received, so changes made by the caller are
		// visible here.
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
		// Returns the text built in the constructor. The superclass message is never set.
		return message;
	}
}
