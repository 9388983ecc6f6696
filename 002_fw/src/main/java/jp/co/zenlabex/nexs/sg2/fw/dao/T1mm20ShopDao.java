package jp.co.zenlabex.nexs.sg2.fw.dao;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1mm20ShopDto;

/**
 * 共通マスタテーブルⅠ/Fスペック <br>
 * 該当テーブルに対するDaoクラス。
 * 
 */
public interface T1mm20ShopDao {

	Class BEAN = T1mm20ShopDto.class;

	/**
	 * SHOP_CODEで店舗マスター情報の取得
	 * 
	 * @param shopCode
	 *            店舗コード
	 */
	public T1mm20ShopDto getShopByShopCode(String shopCode);

}
