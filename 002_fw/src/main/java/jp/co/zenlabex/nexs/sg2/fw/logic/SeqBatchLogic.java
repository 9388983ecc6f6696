/*
 * Contract for the sequential-data receive batch: claim waiting rows under lock, then write back
 * each processed row.
 */
package jp.co.zenlabex.nexs.sg2.fw.logic;

import java.util.List;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm06SeqDataReceiveDto;

/**
 * シーケンシャルデータ受信バッチ-ロジック
 *
 */
public interface SeqBatchLogic {
	public List<T1cm06SeqDataReceiveDto> lockSeqBatch();

	public void updateSeqBatch(T1cm06SeqDataReceiveDto seqInfo);

}
