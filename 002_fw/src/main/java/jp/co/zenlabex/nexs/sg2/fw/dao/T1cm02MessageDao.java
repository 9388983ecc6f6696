package jp.co.zenlabex.nexs.sg2.fw.dao;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm02MessageDto;

/**
 * 共通マスタテーブル(メッセージ)I/Fスペック <br>
 * 該当テーブルに対するDaoクラス。
 * 
 */
public interface T1cm02MessageDao {

	Class BEAN = T1cm02MessageDto.class;

	/** メッセージ検索条件 */
	String find_QUERY = "BIZ_ID = ? AND MSG_ID = ? AND MSG_SUB_ID = ?";

	/**
	 * メッセージ登録
	 */
	public int insert(T1cm02MessageDto dto);

	/**
	 * メッセージ更新
	 */
	public int update(T1cm02MessageDto dto);

	/**
	 * メッセージ削除
	 */
	public int delete(T1cm02MessageDto dto);

	/**
	 * メッセージ検索
	 * 
	 * @param bizId
	 *            業務ID
	 * @param msgId
	 *            メッセージID
	 * @param msgSubId
	 *            メッセージサブID
	 */
	public T1cm02MessageDto find(String bizId, String msgId, String msgSubId);
}
