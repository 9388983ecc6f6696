/*
 * Moves sequential-data receive rows through their processing flag using the injected DAO.
 * lockSeqBatch reads the rows whose flag is the accept value with a for-update query, switches
 * each one to the in-process value, writes it and returns the list. updateSeqBatch later stamps a
 * row with the batch program id and the current time before writing it. The DAO has to be set
 * through the setter first.
 */
package jp.co.zenlabex.nexs.sg2.fw.logic.impl;

import java.util.Date;
import java.util.List;

import jp.co.zenlabex.nexs.sg2.fw.batch.BatchUtils;
import jp.co.zenlabex.nexs.sg2.fw.dao.T1cm06SeqDataReceiveDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm06SeqDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.logic.SeqBatchLogic;

/**
 * シーケンシャルデータ受信バッチ-ロジック実装クラス
 *
 */
public class SeqBatchLogicImpl implements SeqBatchLogic {

	/**
	 * シーケンシャルデータ受信トランザクションテーブルDAO
	 */
	T1cm06SeqDataReceiveDao t1cm06SeqDataReceiveDao_;

	/**
	 * シーケンシャルデータ受信バッチロック
	 *
	 * @return シーケンシャル受信データ情報
	 */
	@Override
	public List<T1cm06SeqDataReceiveDto> lockSeqBatch() {

		// シーケンシャルデータ受信情報の取得（処理フラグ：0）
		List<T1cm06SeqDataReceiveDto> seqInfoList = t1cm06SeqDataReceiveDao_
				.getListForUpdateByProcFlg(String.valueOf(BatchUtils.PROC_FLG_ACCEPT));

		// An empty result skips the loop and is returned unchanged.
		for (T1cm06SeqDataReceiveDto seqInfo : seqInfoList) {
			// 処理フラグ：1(処理中)
			seqInfo.setProcFlg(String.valueOf(BatchUtils.PROC_FLG_PROC));
			t1cm06SeqDataReceiveDao_.update(seqInfo);
		}

		return seqInfoList;
	}

	/**
	 * シーケンシャルデータ受信バッチ更新
	 * 更新情報を元にシーケンシャルデータ受信トランザクションを更新
	 *
	 * @param seqInfo
	 *            シーケンシャルデータ受信トランザクション
	 */
	@Override
	public void updateSeqBatch(T1cm06SeqDataReceiveDto seqInfo) {

		Date batUpdDttm = new Date();
		seqInfo.setPgId(BatchUtils.PG_ID);
		seqInfo.setBatUpdDttm(batUpdDttm);
		t1cm06SeqDataReceiveDao_.update(seqInfo);
	}

	/**
	 * シーケンシャルデータ受信トランザクションテーブルDAOを設定
	 *
	 * @param t1cm06SeqDataReceiveDao
	 */
	public void setT1cm06SeqDataReceiveDao(
			T1cm06SeqDataReceiveDao t1cm06SeqDataReceiveDao) {
		t1cm06SeqDataReceiveDao_ = t1cm06SeqDataReceiveDao;
	}

}
