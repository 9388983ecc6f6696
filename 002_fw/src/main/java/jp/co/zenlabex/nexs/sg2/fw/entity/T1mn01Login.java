package jp.co.zenlabex.nexs.sg2.fw.entity;

import java.io.Serializable;

/**
 * ログイン情報（T1MN01_LOGIN）のエンティティです。
 */
public class T1mn01Login implements Serializable {

    /** SerialVersionUID */
    private static final long serialVersionUID = 715407993912559694L;

    /** テーブル名 */
    public static final String TABLE = "T1MN01_LOGIN";

    /** ユーザID */
    private String userId;

    /** 本部権限区分 */
    private String headOfcCompetDiv;

    /** 店舗権限区分 */
    private String shopCompetDiv;

    /**
     * ユーザIDを取得します。
     *
     * @return ユーザID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * ユーザIDを設定します。
     *
     * @param userId ユーザID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 本部権限区分を取得します。
     *
     * @return 本部権限区分
     */
    public String getHeadOfcCompetDiv() {
        return headOfcCompetDiv;
    }

    /**
     * 本部権限区分を設定します。
     *
     * @param headOfcCompetDiv 本部権限区分
     */
    public void setHeadOfcCompetDiv(String headOfcCompetDiv) {
        this.headOfcCompetDiv = headOfcCompetDiv;
    }

    /**
     * 店舗権限区分を取得します。
     *
     * @return 店舗権限区分
     */
    public String getShopCompetDiv() {
        return shopCompetDiv;
    }

    /**
     * 店舗権限区分を設定します。
     *
     * @param shopCompetDiv 店舗権限区分
     */
    public void setShopCompetDiv(String shopCompetDiv) {
        this.shopCompetDiv = shopCompetDiv;
    }
}
