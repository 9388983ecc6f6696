/*
 * S2Dao DAO for the sequence-data receive table. Insert, update and delete each take one DTO. The
 * finders list rows either by process flag or by an array of receive sequence numbers.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao;

import java.math.BigDecimal;
import java.util.List;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm06SeqDataReceiveDto;

/**
 * 共通マスタテーブル（O/I可変SEQデータテーブル）I/Fスペック <br>
 * 該当テーブルに対するDaoクラス。
 * 
 */
public interface T1cm06SeqDataReceiveDao {

	/**
	 * Row type S2Dao maps this DAO's results to.
	 */
	Class BEAN = T1cm06SeqDataReceiveDto.class;

	/**
	 * SEQデータ受信登録SQL
	 */
	public int insert(T1cm06SeqDataReceiveDto dto);

	/**
	 * SEQデータ受信更新SQL
	 */
	public int update(T1cm06SeqDataReceiveDto dto);

	/**
	 * SEQデータ受信削除SQL
	 */
	public int delete(T1cm06SeqDataReceiveDto dto);
	
	/**
	 * 処理フラグ（移行前）SEQデータ受信情報取得
	 */
	public List<T1cm06SeqDataReceiveDto> getListForUpdateByProcFlg(String procFlg);
	
	/**
	 * 受信SEQを指定して、SEQデータ受信情報取得
	 */
	public List<T1cm06SeqDataReceiveDto> getListForUpdateBySeqNo(BigDecimal[] seqNo);

}
