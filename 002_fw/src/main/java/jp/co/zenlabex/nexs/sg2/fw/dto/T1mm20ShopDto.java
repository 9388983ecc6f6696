package jp.co.zenlabex.nexs.sg2.fw.dto;

import jp.co.zenlabex.nexs.sg2.fw.entity.T1mm20Shop;

/**
 * 店舗マスタのDtoクラス。
 *
 */
public class T1mm20ShopDto extends T1mm20Shop {

    /** SerialVersionUID */
    private static final long serialVersionUID = 4586702177344009380L;

}
