package jp.co.zenlabex.nexs.sg2.fw.qao.ts;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueBatch;

/**
 * Description
 * QueueBatchが例外をスローするケースを想定したバッチ
 */
public class TsUnknownErrorBatch implements QueueBatch {
	/**
	 * バッチ処理の実行
	 * 実行時例外(NullPointerException)を意図的にスローする
	 *
	 * @param uif ユーザ情報DTO
	 * @param keyInfo キー情報
	 * @return 戻らない
	 *
	 * @exception RuntimeException 実行時例外
	 */
	public int execute(UserInfoDto uif, String[] keyInfo) {

		// Always throws, so no return statement is needed; the message text tells it apart from an
		// implicit NullPointerException.
		throw new NullPointerException("TEST EXCEPTION");

	}

}
