package jp.co.zenlabex.nexs.sg2.fw.qao.ts;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueBatch;

/**
 * Description
 * QueueBatchが例外をスローするケースを想定したバッチ
 */
public class TsExceptionBatch implements QueueBatch {
	/**
	 * バッチ処理の実行
	 * 引数は使用せず、NullPointerExceptionを発生させる
	 *
	 * @param uif ユーザ情報DTO
	 * @param keyInfo キー情報
	 * @return バッチ処理の戻り値 (常に0)
	 *
	 * @exception RuntimeException 実行時例外
	 */
	public int execute(UserInfoDto uif, String[] keyInfo) {

			// Dereferencing null raises NullPointerException on every call, so the return below is
			// never reached.
			String tempStr = null;
			tempStr.toString();

			return 0;
	}

}
