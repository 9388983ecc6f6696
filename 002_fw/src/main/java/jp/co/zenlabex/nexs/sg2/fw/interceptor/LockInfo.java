package jp.co.zenlabex.nexs.sg2.fw.interceptor;

/**
 * 排他ロック制御用ロック情報を表すクラスです。
 */
public class LockInfo {
    /**LOCK_INFO*/
    public static final String TABLE = "LOCK_INFO";

    /** ロックID */
    private int lockID_;
    /** ロック対象 */
    private String className_;
    /** メソッド名 */
    private String methodName_;
    /** セマフォ名 */
    private String semaphoresID_;
    /** セマフォ数 */
    private int semaphoresMax_;
    /** 有効期限 */
    private int expireTime_;
    /** ロックモード */
    private int lockMode_;

    /**DELIM*/
    private static final String DELIM = "#";

    /**
     * ロックIDを取得します。
     * 
     * @return lockID ロックID
     */
    public int getLockID() {
        return lockID_;
    }

    /**
     * ロックIDを設定します。
     * 
     * @param lockID
     *            ロックID
     */
    public void setLockID(int lockID) {
        // This holds 0 until a lock is granted, then the ID from lockRequest that releaseLocks
        // hands back.
        this.lockID_ = lockID;
    }

    /**
     * ロック対象を取得します。
     * 
     * @return className ロック対象
     */
    public String getClassName() {
        return className_;
    }

    /**
     * ロック対象を設定します。
     * 
     * @param className
     *            ロック対象
     */
    public void setClassName(String className) {
        // When built by LockControlInterceptor, this holds the web service name from OperationDto.
        this.className_ = className;
    }

    /**
     * メソッド名を取得します。
     * 
     * @return methodName メソッド名
     */
    public String getMethodName() {
        return methodName_;
    }

    /**
     * メソッド名を設定します。
     * 
     * @param methodName
     *            メソッド名
     */
    public void setMethodName(String methodName) {
        this.methodName_ = methodName;
    }

    /**
     * セマフォ名を取得します。
     * 
     * @return semaphoresID セマフォ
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
        // checkLocked compares this with equals, keeping one lock per semaphore per call.
        this.semaphoresID_ = semaphoresID;
    }

    /**
     * セマフォ数を取得します。
     * 
     * @return semaphoresMax セマフォ数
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
        // Copied from the SemaphoreConfig with the same ID, not from the lock target line.
        this.semaphoresMax_ = semaphoresMax;
    }

    /**
     * 有効期限を取得します。
     * 
     * @return expireTime 有効期限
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

    /**
     * ロックモードを取得します。</br>
     * 1: 独占モード 2: 参照モード
     * 
     * @return lockMode ロックモード
     */
    public int getLockMode() {
        return lockMode_;
    }

    /**
     * ロックモードを設定します。
     * 
     * @param lockMode
     *            ロックモード
     */
    public void setLockMode(int lockMode) {
        // 1 for REQUIRE and 2 for REFER. releaseLocks frees only mode 1.
        this.lockMode_ = lockMode;
    }

    @Override
    public String toString() {
        // Fields are joined by # in the order class, method, semaphore, max, mode, expire, ID,
        // e.g. "Svc#op#SEM1#5#1#60#0" for an ungranted REQUIRE lock.
        StringBuffer sb = new StringBuffer();
        sb.append(className_);
        sb.append(DELIM);
        sb.append(methodName_);
        sb.append(DELIM);
        sb.append(semaphoresID_);
        sb.append(DELIM);
        sb.append(semaphoresMax_);
        sb.append(DELIM);
        sb.append(lockMode_);
        sb.append(DELIM);
        sb.append(expireTime_);
        sb.append(DELIM);
        sb.append(lockID_);
        return sb.toString();
    }

}
