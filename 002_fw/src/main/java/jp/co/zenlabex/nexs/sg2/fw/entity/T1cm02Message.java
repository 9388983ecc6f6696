package jp.co.zenlabex.nexs.sg2.fw.entity;

import java.io.Serializable;

/**
 * メッセージマスタ（T1CM02_MESSAGE）のエンティティです。
 */
public class T1cm02Message implements Serializable {

    /** SerialVersionUID */
    private static final long serialVersionUID = 367349093304614342L;

    /** テーブル名 */
    public static final String TABLE = "T1CM02_MESSAGE";

    /** 業務ID */
    private String bizId;

    /** メッセージID */
    private String msgId;

    /** メッセージサブID */
    private String msgSubId;

    /** メッセージ分類ID */
    private String msgClsId;

    /** ログ出力レベル */
    private String logOutputLevel;

    /** ログ出力理由 */
    private String logOutputReason;

    /** サーバログ内容 */
    private String logServerConts;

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
     * メッセージIDを取得します。
     *
     * @return メッセージID
     */
    public String getMsgId() {
        return msgId;
    }

    /**
     * メッセージIDを設定します。
     *
     * @param msgId メッセージID
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * メッセージサブIDを取得します。
     *
     * @return メッセージサブID
     */
    public String getMsgSubId() {
        return msgSubId;
    }

    /**
     * メッセージサブIDを設定します。
     *
     * @param msgSubId メッセージサブID
     */
    public void setMsgSubId(String msgSubId) {
        this.msgSubId = msgSubId;
    }

    /**
     * メッセージ分類IDを取得します。
     *
     * @return メッセージ分類ID
     */
    public String getMsgClsId() {
        return msgClsId;
    }

    /**
     * メッセージ分類IDを設定します。
     *
     * @param msgClsId メッセージ分類ID
     */
    public void setMsgClsId(String msgClsId) {
        this.msgClsId = msgClsId;
    }

    /**
     * ログ出力レベルを取得します。
     *
     * @return ログ出力レベル
     */
    public String getLogOutputLevel() {
        return logOutputLevel;
    }

    /**
     * ログ出力レベルを設定します。
     *
     * @param logOutputLevel ログ出力レベル
     */
    public void setLogOutputLevel(String logOutputLevel) {
        this.logOutputLevel = logOutputLevel;
    }

    /**
     * ログ出力理由を取得します。
     *
     * @return ログ出力理由
     */
    public String getLogOutputReason() {
        return logOutputReason;
    }

    /**
     * ログ出力理由を設定します。
     *
     * @param logOutputReason ログ出力理由
     */
    public void setLogOutputReason(String logOutputReason) {
        this.logOutputReason = logOutputReason;
    }

    /**
     * サーバログ内容を取得します。
     *
     * @return サーバログ内容
     */
    public String getLogServerConts() {
        return logServerConts;
    }

    /**
     * サーバログ内容を設定します。
     *
     * @param logServerConts サーバログ内容
     */
    public void setLogServerConts(String logServerConts) {
        this.logServerConts = logServerConts;
    }
}
