package jp.co.zenlabex.nexs.sg2.fw.batch;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm05MultiDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

/**
 * マルチバッチを実装するロジックとしてフレームワーク上でアクセスするためのインターフェースです。
 */
public interface MultiBatch {
	
	/**
	 * SGバッチフレームワークから 1 つ分のマルチバッチデータに対して呼び出されたときに呼び出されるメソッドです。
	 * 
	 * @param dto ユーザの情報を格納したデータオブジェクトです。
	 * @param multiDataDto 当該マルチバッチ要求に対応するデータオブジェクトです。
	 * @return 終了コード(0:正常終了 それ以外の値:シェル側へ0以外の値で処理を異常終了扱いにします)。
	 */
	public int execute(UserInfoDto dto, T1cm05MultiDataReceiveDto multiDataDto);

}
