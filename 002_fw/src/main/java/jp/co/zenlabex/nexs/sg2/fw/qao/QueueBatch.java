package jp.co.zenlabex.nexs.sg2.fw.qao;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

/**
 * キューバッチインターフェース
 *
 */
public interface QueueBatch {

	/**
	 * <p>バッチの実行をします。
	 * <p>キューメッセージの中身を配列で渡しています。
	 *
	 * @param userInfoDto ユーザ情報
	 * @param keyInfo キューメッセージ
	 * @return 処理状態 正常終了「0」
	 */
	public int execute(UserInfoDto userInfoDto, String[] keyInfo);

}
