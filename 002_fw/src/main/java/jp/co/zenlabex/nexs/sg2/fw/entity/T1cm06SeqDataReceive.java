package jp.co.zenlabex.nexs.sg2.fw.entity;

import java.math.BigDecimal;
import java.io.Serializable;
import java.util.Date;

/**
 * シーケンシャルデータ受信情報（T1CM06_SEQ_DATA_RECEIVE）のエンティティです。
 */
public class T1cm06SeqDataReceive implements Serializable {

    /** SerialVersionUID */
    private static final long serialVersionUID = 796646435474370822L;

    /** テーブル名 */
    public static final String TABLE = "T1CM06_SEQ_DATA_RECEIVE";

    /** レコード連番 */
    private BigDecimal recSeqNo;

    /** 業務ID */
    private String bizId;

    /** コンポーネント名 */
    private String componentName;

    /** 処理フラグ */
    private String procFlg;

    /** プログラムID */
    private String pgId;

    /** バッチ更新日時 */
    private Date batUpdDttm;

    /**
     * レコード連番を取得します。
     *
     * @return レコード連番
     */
    public BigDecimal getRecSeqNo() {
        return recSeqNo;
    }

    /**
     * レコード連番を設定します。
     *
     * @param recSeqNo レコード連番
     */
    public void setRecSeqNo(BigDecimal recSeqNo) {
        this.recSeqNo = recSeqNo;
    }

    /**
     * 業務IDを取得します。
     *
     * @return 業務ID
     */
    public String getBizId() {
        return bizId;
    }

    /**
     * 業務IDを設定します。
     *
     * @param bizId 業務ID
     */
    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    /**
     * コンポーネント名を取得します。
     *
     * @return コンポーネント名
     */
    public String getComponentName() {
        return componentName;
    }

    /**
     * コンポーネント名を設定します。
     *
     * @param componentName コンポーネント名
     */
    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    /**
     * 処理フラグを取得します。
     *
     * @return 処理フラグ
     */
    public String getProcFlg() {
        return procFlg;
    }

    /**
     * 処理フラグを設定します。
     *
     * @param procFlg 処理フラグ
     */
    public void setProcFlg(String procFlg) {
        this.procFlg = procFlg;
    }

    /**
     * プログラムIDを取得します。
     *
     * @return プログラムID
     */
    public String getPgId() {
        return pgId;
    }

    /**
     * プログラムIDを設定します。
     *
     * @param pgId プログラムID
     */
    public void setPgId(String pgId) {
        this.pgId = pgId;
    }

    /**
     * バッチ更新日時を取得します。
     *
     * @return バッチ更新日時
     */
    public Date getBatUpdDttm() {
        return batUpdDttm;
    }

    /**
     * バッチ更新日時を設定します。
     *
     * @param batUpdDttm バッチ更新日時
     */
    public void setBatUpdDttm(Date batUpdDttm) {
        this.batUpdDttm = batUpdDttm;
    }
}
