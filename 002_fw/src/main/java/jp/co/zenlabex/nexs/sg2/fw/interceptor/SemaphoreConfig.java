/*
 * Holds one parsed line of the semaphore settings file: the semaphore ID, its maximum count and
 * its expiry. The lock interceptor keys these by ID and copies the count and expiry into each
 * LockInfo it builds.
 */
package jp.co.zenlabex.nexs.sg2.fw.interceptor;

/**
 * 排他ロック制御用セマフォ情報を表すクラスです。
 */
public class SemaphoreConfig {

    /** セマフォ名 */
    private String semaphoresID_;
    /** セマフォ数 */
    private int semaphoresMax_;
    /** 有効期限 */
    private int expireTime_;

    /**DELIM*/
    private static final String DELIM = "#";

    /**
     * セマフォ名を取得します。
     * 
     * @return セマフォ
     */
    public String getSemaphoresID() {
        return semaphoresID_;
    }

    /**
     * セマフォ名を設定します。
     * 
     * @param semaphoresID
     *            セマフォ
     */
    public void setSemaphoresID(String semaphoresID) {
        this.semaphoresID_ = semaphoresID;
    }

    /**
     * セマフォ数を取得します。
     * 
     * @return セマフォ数
     */
    public int getSemaphoresMax() {
        return semaphoresMax_;
    }

    /**
     * セマフォ数を設定します。
     * 
     * @param semaphoresMax
     *            セマフォ数
     */
    public void setSemaphoresMax(int semaphoresMax) {
        this.semaphoresMax_ = semaphoresMax;
    }

    /**
     * 有効期限を取得します。
     * 
     * @return 有効期限
     */
    public int getExpireTime() {
        return expireTime_;
    }

    /**
     * 有効期限を設定します。
     * 
     * @param expireTime
     *            有効期限
     */
    public void setExpireTime(int expireTime) {
        this.expireTime_ = expireTime;
    }

    @Override
    public String toString() {
        // Joins the three fields with "#", so ID SEM1, max 3 and expiry 60 give "SEM1#3#60".
        StringBuffer sb = new StringBuffer();
        sb.append(semaphoresID_);
        sb.append(DELIM);
        sb.append(semaphoresMax_);
        sb.append(DELIM);
        sb.append(expireTime_);
        return sb.toString();
    }

}
