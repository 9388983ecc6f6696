package jp.co.zenlabex.nexs.sg2.fw.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 店舗マスタ（T1MM20_SHOP）のエンティティです。
 */
public class T1mm20Shop implements Serializable {

    /** SerialVersionUID */
    private static final long serialVersionUID = 636960680640150939L;

    /** テーブル名 */
    public static final String TABLE = "T1MM20_SHOP";

    /** 店舗コード */
    private String shopCode;

    /** 店舗名 */
    private String shopName;

    /** 適用日 */
    private Date effectDate;

    /**
     * 店舗コードを取得します。
     *
     * @return 店舗コード
     */
    public String getShopCode() {
        return shopCode;
    }

    /**
     * 店舗コードを設定します。
     *
     * @param shopCode 店舗コード
     */
    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    /**
     * 店舗名を取得します。
     *
     * @return 店舗名
     */
    public String getShopName() {
        return shopName;
    }

    /**
     * 店舗名を設定します。
     *
     * @param shopName 店舗名
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * 適用日を取得します。
     *
     * @return 適用日
     */
    public Date getEffectDate() {
        return effectDate;
    }

    /**
     * 適用日を設定します。
     *
     * @param effectDate 適用日
     */
    public void setEffectDate(Date effectDate) {
        this.effectDate = effectDate;
    }
}
