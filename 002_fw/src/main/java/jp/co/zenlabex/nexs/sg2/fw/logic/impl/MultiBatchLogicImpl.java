/*
 * Moves multi-data receive rows through their processing flag using the injected DAO.
 * lockMultiBatch reads the rows whose flag is the accept value with a for-update query, switches
 * each one to the in-process value, writes it and returns the list. updateMultiBatch later stamps
 * a row with the batch program id and the current time and writes it. The DAO must be set through
 * the setter before either method runs.
 */
package jp.co.zenlabex.nexs.sg2.fw.logic.impl;

import java.util.Date;
import java.util.List;

import jp.co.zenlabex.nexs.sg2.fw.batch.BatchUtils;
import jp.co.zenlabex.nexs.sg2.fw.dao.T1cm05MultiDataReceiveDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm05MultiDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.logic.MultiBatchLogic;

/**
 * マルチデータ受信バッチ-ロジック実装クラス
 *
 */
public class MultiBatchLogicImpl implements MultiBatchLogic {

	/**
	 * マルチデータ受信トランザクションテーブルDAO
	 */
	T1cm05MultiDataReceiveDao t1cm05MultiDataReceiveDao_;

	/**
	 * マルチデータ受信バッチロック
	 *
	 * @return マルチ受信データ情報
	 */
	@Override
	public List<T1cm05MultiDataReceiveDto> lockMultiBatch() {

		// マルチデータ受信情報の取得（処理フラグ：0）
		List<T1cm05MultiDataReceiveDto> multiInfoList = t1cm05MultiDataReceiveDao_
				.getListForUpdateByProcFlg(String.valueOf(BatchUtils.PROC_FLG_ACCEPT));

		// An empty result skips the loop and is returned unchanged.
		for (T1cm05MultiDataReceiveDto multiInfo : multiInfoList) {
			// 処理フラグ：1(処理中)
			multiInfo.setProcFlg(String.valueOf(BatchUtils.PROC_FLG_PROC));
			t1cm05MultiDataReceiveDao_.update(multiInfo);
		}

		return multiInfoList;
	}

	/**
	 * マルチデータ受信バッチ更新
	 * 更新情報からマルチ受信データ情報を更新
	 *
	 * @param multiInfo マルチ受信データ情報
	 */
	@Override
	public void updateMultiBatch(T1cm05MultiDataReceiveDto multiInfo) {

		Date batUpdDttm = new Date();
		multiInfo.setBatUpdDttm(batUpdDttm);
		multiInfo.setPgId(BatchUtils.PG_ID);
		t1cm05MultiDataReceiveDao_.update(multiInfo);
	}

	/**
	 * マルチデータ受信トランザクションテーブルDAOを設定
	 *
	 * @param t1cm05MultiDataReceiveDao
	 */
	public void setT1cm05MultiDataReceiveDao(
			T1cm05MultiDataReceiveDao t1cm05MultiDataReceiveDao) {
		t1cm05MultiDataReceiveDao_ = t1cm05MultiDataReceiveDao;
	}

}
