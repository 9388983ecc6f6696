package jp.co.zenlabex.nexs.sg2.fw.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 排他制御情報（T2CM03_LOCK_INFO）のエンティティです。
 */
public class T2cm03LockInfo implements Serializable {

    /** SerialVersionUID */
    private static final long serialVersionUID = 869260850445242354L;

    /** テーブル名 */
    public static final String TABLE = "T2CM03_LOCK_INFO";

    /** ロックID */
    private Integer lockId;

    /** サービス名 */
    private String className;

    /** オペレーション名 */
    private String methodName;

    /** セマフォID */
    private String semaphoresId;

    /** ロックモード */
    private Integer lockMode;

    /** 有効期限日時 */
    private Date expireDttm;

    /**
     * ロックIDを取得します。
     *
     * @return ロックID
     */
    public Integer getLockId() {
        return lockId;
    }

    /**
     * ロックIDを設定します。
     *
     * @param lockId ロックID
     */
    public void setLockId(Integer lockId) {
        this.lockId = lockId;
    }

    /**
     * サービス名を取得します。
     *
     * @return サービス名
     */
    public String getClassName() {
        return className;
    }

    /**
     * サービス名を設定します。
     *
     * @param className サービス名
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * オペレーション名を取得します。
     *
     * @return オペレーション名
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * オペレーション名を設定します。
     *
     * @param methodName オペレーション名
     */
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    /**
     * セマフォIDを取得します。
     *
     * @return セマフォID
     */
    public String getSemaphoresId() {
        return semaphoresId;
    }

    /**
     * セマフォIDを設定します。
     *
     * @param semaphoresId セマフォID
     */
    public void setSemaphoresId(String semaphoresId) {
        this.semaphoresId = semaphoresId;
    }

    /**
     * ロックモードを取得します。
     *
     * @return ロックモード
     */
    public Integer getLockMode() {
        return lockMode;
    }

    /**
     * ロックモードを設定します。
     *
     * @param lockMode ロックモード
     */
    public void setLockMode(Integer lockMode) {
        this.lockMode = lockMode;
    }

    /**
     * 有効期限日時を取得します。
     *
     * @return 有効期限日時
     */
    public Date getExpireDttm() {
        return expireDttm;
    }

    /**
     * 有効期限日時を設定します。
     *
     * @param expireDttm 有効期限日時
     */
    public void setExpireDttm(Date expireDttm) {
        this.expireDttm = expireDttm;
    }
}
