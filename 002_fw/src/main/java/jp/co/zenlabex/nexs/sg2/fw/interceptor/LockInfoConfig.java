package jp.co.zenlabex.nexs.sg2.fw.interceptor;

/**
 * 排他ロック制御用ロック対象設定情報を表すクラスです。
 */
public class LockInfoConfig {

    /** ロック対象 */
    private String className_;
    /** メソッド名 */
    private String methodName_;
    /** ロックモード */
    private String lockMode_;
    /** セマフォ名 */
    private String semaphoresID_;

    /**DELIM*/
    private static final String DELIM = "#";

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
        // May be "*" to match every service; the method may likewise be "*".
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
     * ロックモードを取得します。</br>
     * REQUIRE: 独占モード REFER: 参照モード
     * 
     * @return lockMode ロックモード
     */
    public String getLockMode() {
        return lockMode_;
    }

    /**
     * ロックモードを設定します。
     * 
     * @param lockMode
     *            ロックモード
     */
    public void setLockMode(String lockMode) {
        // Raw mode text from the file. The loader keeps only lines where it is REQUIRE or REFER.
        this.lockMode_ = lockMode;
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
        // Must match an ID in the semaphore file, or the entry is skipped when locks are built.
        this.semaphoresID_ = semaphoresID;
    }

    @Override
    public String toString() {
        // Same field order as the file line, with # in place of commas, e.g.
        // "Svc#op#REQUIRE#SEM1".
        StringBuffer sb = new StringBuffer();
        sb.append(className_);
        sb.append(DELIM);
        sb.append(methodName_);
        sb.append(DELIM);
        sb.append(lockMode_);
        sb.append(DELIM);
        sb.append(semaphoresID_);
        return sb.toString();
    }
}
