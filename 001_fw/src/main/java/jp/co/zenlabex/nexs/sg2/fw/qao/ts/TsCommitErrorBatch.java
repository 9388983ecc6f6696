package jp.co.zenlabex.nexs.sg2.fw.qao.ts;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueBatch;

/**
 * Description
 * コミットエラーのテストケースで利用するバッチ
 * 何も処理せずに0を返す
 */
public class TsCommitErrorBatch implements QueueBatch {

	/**
	 * バッチ処理の実行
	 *
	 * @param uif ユーザ情報DTO
	 * @param keyInfo キー情報
	 * @return バッチ処理の戻り値 (常に0)
	 */
	public int execute(UserInfoDto uif, String[] keyInfo) {

		// Ignores both arguments and does no work, so a null uif or keyInfo is accepted.
		return 0;
	}

}
