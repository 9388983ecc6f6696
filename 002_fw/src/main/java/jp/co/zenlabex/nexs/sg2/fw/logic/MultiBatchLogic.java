/*
 * Contract for the multi-data receive batch: claim waiting rows under lock, then write back each
 * processed row.
 */
package jp.co.zenlabex.nexs.sg2.fw.logic;

import java.util.List;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm05MultiDataReceiveDto;

/**
 * マルチデータ受信バッチ-ロジック
 *
 */
public interface MultiBatchLogic {
	public List<T1cm05MultiDataReceiveDto> lockMultiBatch();

	public void updateMultiBatch(T1cm05MultiDataReceiveDto multiInfo);
}
