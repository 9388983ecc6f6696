/*
 * S2Dao DAO for the multi-data receive table. Insert, update and delete write one DTO each. Two
 * finders return lists filtered either by process flag or by a set of receive sequence numbers.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao;

import java.math.BigDecimal;
import java.util.List;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm05MultiDataReceiveDto;

/**
 * 共通マスタテーブル（O/I可変マルチデータテーブル）I/Fスペック <br>
 * 該当テーブルに対するDaoクラス。
 * 
 */
public interface T1cm05MultiDataReceiveDao {

	/**
	 * Binds this DAO to its DTO type, which S2Dao uses to map rows.
	 */
	Class BEAN = T1cm05MultiDataReceiveDto.class;

	/**
	 * マルチデータ受信登録SQL
	 */
	public int insert(T1cm05MultiDataReceiveDto dto);

	/**
	 * マルチデータ受信更新SQL
	 */
	public int update(T1cm05MultiDataReceiveDto dto);

	/**
	 * マルチデータ受信削除SQL
	 */
	public int delete(T1cm05MultiDataReceiveDto dto);

	/**
	 * 処理フラグ（移行前）マルチデータ受信情報取得
	 */
	public List<T1cm05MultiDataReceiveDto> getListForUpdateByProcFlg(String procFlg);

	/**
	 * 受信SEQを指定して、マルチデータ受信情報取得
	 */
	public List<T1cm05MultiDataReceiveDto> getListForUpdateBySeqNo(BigDecimal[] seqNo);

}
