/*
 * Guards web service operations with semaphore locks obtained through a DAO. init reads two
 * comma-separated settings files into static maps shared by every instance: semaphore definitions
 * by ID, and lock targets by a class/method key. invoke takes the current service and operation
 * from the container's OperationDto and expands them into LockInfo entries from the exact,
 * all-service and all-operation settings. It requests each lock, runs the intercepted call, then
 * releases the exclusive locks. The semaphores and components setters must run before init,
 * because init reads those paths only on its first effective call.
 */
package jp.co.zenlabex.nexs.sg2.fw.interceptor;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2FileUtil;
import jp.co.zenlabex.nexs.sg2.fw.common.Sg2Logger;
import jp.co.zenlabex.nexs.sg2.fw.common.Sg2SystemLogger;
import jp.co.zenlabex.nexs.sg2.fw.dao.T2cm03LockInfoDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.OperationDto;
import jp.co.zenlabex.nexs.sg2.fw.exception.Sg2AppRuntimeException;

import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.lang.StringUtils;
import org.seasar.framework.aop.interceptors.AbstractInterceptor;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

/**
 * 排他ロック制御用のインターセプターです。
 */
public class LockControlInterceptor extends AbstractInterceptor {

    /**シリアルバージョン番号*/
    private static final long serialVersionUID = 2014909406178868225L;

    /**REQUIRE*/
    private static final String REQUIRE = "REQUIRE";

    /**REFER*/
    private static final String REFER = "REFER";
    
    /**REQUIRE int */
    private static final int INT_REQUIRE = 1;
    
    /**REFER int*/
    private static final int INT_REFER = 2;

    /**key format */
    private static final String KEY_FORMAT = "CLASSNAME:{0},METHODNAME:{1}";

    /**セマフォ設定ファイル*/
    private String semaphores_;

    /** ロック対象設定ファイル */
    private String components_;

    /** セマフォ管理Map */
    private static Map<String, SemaphoreConfig> mapSemaphores_ = new HashMap<String, SemaphoreConfig>();

    /** ロック情報管理Map */
    private static Map<String, List<LockInfoConfig>> mapComponents_ = new HashMap<String, List<LockInfoConfig>>();

    /** ロガー */
    private Sg2SystemLogger logger_ = Sg2SystemLogger.getLogger(LockControlInterceptor.class);
    /** ロガー */
    private Sg2Logger sg2Logger_ = Sg2Logger.getLogger(LockControlInterceptor.class);

    /** 排他ロック設定情報読み込み済フラグ */
    private static boolean isLockLoad_ = false;

    /** ロックID */
    private static final String KEY_ID = "R_LOCK_ID";
    
    
    /**
     * 初期化処理を行います。
     * 
     */
    public void init() {
        // The flag is static, so only the first init reads the files and later instances reuse the
        // maps even if they were given other paths; the flag is set even when a file is missing or
        // not configured, so loading is not tried again.
        if (!isLockLoad_) {
            // セマフォ定義の読込み
            if (StringUtils.isEmpty(semaphores_)) {
                // セマフォ設定ファイルが設定されていないため、排他ロック設定が無効となります。
                logger_.warn("FW015000");
            } else {
                listSemaphoresSet(semaphores_);
            }

            // ロック対象の定義の読込み
            if (StringUtils.isEmpty(components_)) {
                // ロック対象設定ファイルが設定されていないため、排他ロック設定が無効となります。
                logger_.warn("FW015300");
            } else {
                listLockSet(components_);
            }
            isLockLoad_ = true;
        }
    }

    /**
     * Web Serviceコンポーネント起動時に本メソッドが動作します。
     * 
     * @param invocation メソッドを表すインターフェース
     * @throws Throwable Exception
     * @return Object 実行結果
     */
    public Object invoke(MethodInvocation invocation) throws Throwable {
        // 実行結果
        Object obj = null;

        // S2Container
        S2Container container = SingletonS2ContainerFactory.getContainer();

        //OperationDTO
        OperationDto dto = (OperationDto) container
                .getComponent(OperationDto.class);

        // WebService名
        String service = dto.getService();
        // Operation名
        String operation = dto.getOperation();

        // ロック情報リスト取得
        List<LockInfo> lockInfoList = getLockInfo(service, operation);
        // ロック情報リストサイズ判定
        if (lockInfoList.isEmpty()) {
            // ロック不要ので処理しない
            return invocation.proceed();
        }

        // T2CM03_LOCK_INFO_DAO取得
        T2cm03LockInfoDao lockInfoDao = (T2cm03LockInfoDao) container
                .getComponent(T2cm03LockInfoDao.class);

        //取得済みのロック情報リスト
        List<LockInfo> lockedInfoList = new ArrayList<LockInfo>();
        // Locks are requested in the order getLockInfoConfigList returns them, skipping any whose
        // semaphore ID was already taken in this call; a DAO exception releases what was taken so
        // far and is rethrown unchanged.
        for (LockInfo lockInfo : lockInfoList) {
            // 既に取得済みのロック情報チェック
            if (checkLocked(lockInfo, lockedInfoList)) {
                continue;
            }
            // ロックID取得
            Map map;
            try {
                map = lockInfoDao.lockRequest(
                        lockInfo.getClassName(),
                        lockInfo.getMethodName(),
                        lockInfo.getSemaphoresID(),
                        lockInfo.getSemaphoresMax(),
                        lockInfo.getLockMode(),
                        lockInfo.getExpireTime(),
                        lockInfo.getLockID());
            } catch (RuntimeException ex) {
                // 取得済みのロックを解除
                releaseLocks(lockedInfoList);
                throw ex;
            }
            // 排他ロック取得されているか判定
            if (map.containsKey(KEY_ID)) {
                // When the result has no R_LOCK_ID key or its value is null, the entry is neither
                // recorded nor released later, and the loop moves on to the next lock.
                if (map.get(KEY_ID) != null) {
                	
                    // The ID is read through toString, so an Integer 12 and the string "12" both
                    // give 12; a negative ID means the lock was refused, so the locks taken
                    // earlier are released and FW016000 is thrown.
                    int lockId = Integer.parseInt(map.get(KEY_ID).toString());
                    // ロック取得結果判定
                    if (lockId < 0) {
                        // 取得済みのロックを解除
                        releaseLocks(lockedInfoList);
                        // サーバーが利用不能です。暫く経ってから再度アクセスしてください。
                        throw new Sg2AppRuntimeException("FW016000");
                    }
                    // The DAO's ID is stored on the LockInfo so releaseLocks can pass it back, and
                    // recording the entry lets checkLocked skip later entries for the same
                    // semaphore.
                    lockInfo.setLockID(lockId);
                    lockedInfoList.add(lockInfo);
                }
            }
        }
        try {
            // Any Exception from the call, checked or unchecked, releases the locks and is
            // rethrown wrapped as FW016100 with the original as its cause.
            obj = invocation.proceed();
        } catch (Exception ex) {
            // 取得済ロック解除
            releaseLocks(lockedInfoList);
            // fatal.サーバーが利用不能です。暫く経ってから再度アクセスしてください。
            throw new Sg2AppRuntimeException("FW016100", null, ex);
        }
        // On success the locks are released before the result is returned.
        releaseLocks(lockedInfoList);
        return obj;
    }

    /**
     * ロック情報チェック
     * 
     * @param newLock
     *            LockInfo
     * @param lockedInfoList
     *            List<LockInfo>
     * @return boolean True：存在、False：存在しない
     */
    private boolean checkLocked(LockInfo newLock, List<LockInfo> lockedInfoList) {
        // Entries match on semaphore ID alone and mode is ignored: if the exact entry is REFER on
        // SEM1 and the "*,*" entry is REQUIRE on SEM1, only the REFER lock is requested, because
        // exact entries come first in the list.
        for (LockInfo lockedInfo : lockedInfoList) {
            if (newLock.getSemaphoresID().equals(lockedInfo.getSemaphoresID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * ロック解除します。
     * 
     * @param lockedInfoList
     *            List<LockInfo>
     */
    private void releaseLocks(List<LockInfo> lockedInfoList) {

        S2Container container = SingletonS2ContainerFactory.getContainer();
        T2cm03LockInfoDao lockInfoDao = (T2cm03LockInfoDao) container
                .getComponent(T2cm03LockInfoDao.class);

        // Only REQUIRE-mode (1) locks are released through the DAO, and REFER-mode (2) entries are
        // passed over; a failed release is logged as FW016200 and the loop goes on, so one failure
        // does not stop the remaining locks from being released.
        for (LockInfo lockInfo : lockedInfoList) {
            try {
                int lockMode = lockInfo.getLockMode();
                if (lockMode == INT_REQUIRE) {
                    lockInfoDao.releaseLock(lockInfo.getLockID());
                }
            } catch (Exception ex) {
                sg2Logger_.log("FW016200", null, ex);
            }
        }
    }

    /**
     * セマフォ設定ファイルを読み込みます。
     * 
     * @param fileName
     *            ファイル名
     */
    private void listSemaphoresSet(String fileName) {
        String[] lines = null;
        // If the file cannot be read, a warning with its absolute path is logged and no semaphores
        // are loaded, so getLockInfo later drops every lock setting.
        try {
            lines = Sg2FileUtil.readLines(fileName);
        } catch (Exception ex) {
            String path = new File(fileName).getAbsolutePath();
            // 排他ロック設定ファイル{0}が存在しないため、排他ロック設定が無効となります。
            logger_.warn("FW015100", new String[] {path});
            return;
        }

        // Each line is "ID,max,expire", so "SEM1,3,60" gives ID SEM1, max 3 and expiry 60; extra
        // fields are ignored, a later line with the same ID replaces the earlier one, and a line
        // with fewer than three fields or a non-integer number is logged as FW015200 and skipped.
        for (String line : lines) {
            String[] lineValue = line.split(",");
            try {
                SemaphoreConfig sema = new SemaphoreConfig();
                sema.setSemaphoresID(lineValue[0]);
                sema.setSemaphoresMax(Integer.valueOf(lineValue[1]));
                sema.setExpireTime(Integer.valueOf(lineValue[2]));
                mapSemaphores_.put(lineValue[0], sema);
            } catch (Exception e) {
                // の排他ロック設定ファイル{0}に不正な行が含まれています。(line: {1})
                Object[] args = new String[] { fileName, line };
                logger_.warn("FW015200", args);
            }
        }
    }

    /**
     * ロック対象設定ファイルを読み込みます。
     * 
     * @param fileName
     *            ファイル名
     */
    private void listLockSet(String fileName) {
        String[] lines = null;
        try {
            lines = Sg2FileUtil.readLines(fileName);
        } catch (Exception ex) {
            String path = new File(fileName).getAbsolutePath();
            // 排他ロック対象設定ファイル{0}が存在しないため、排他ロック設定が無効となります。
            logger_.warn("FW015400", new String[] {path});
            return;
        }

        // Each line is "class,method,mode,semaphoreID", where the first field is matched against
        // the service name from OperationDto; "OrderService,register,REQUIRE,SEM1" is stored under
        // "CLASSNAME:OrderService,METHODNAME:register", "*" may stand for the class, the method or
        // both, and lines for the same key keep their file order.
        for (String line : lines) {
            String[] lineValue = line.split(",");
            try {
                LockInfoConfig lock = new LockInfoConfig();
                lock.setClassName(lineValue[0]);
                lock.setMethodName(lineValue[1]);
                lock.setLockMode(lineValue[2]);
                lock.setSemaphoresID(lineValue[3]);

                // The mode must be exactly REQUIRE or REFER, with case counting; any other value,
                // or a line with fewer than four fields, is logged as FW015500 and skipped.
                if (lineValue[2].equals(REQUIRE) || lineValue[2].equals(REFER)) {
                    // 排他ロック対象設定が読込めます。
                    String key = getKeyName(lineValue[0], lineValue[1]);
                    // ロック情報リストを取得します。
                    List<LockInfoConfig> list = mapComponents_.get(key);
                    // ロック情報リストをマップに存在していないの場合、ロック情報リストを生成します。
                    if (list == null) {
                        // ロック情報リスト生成
                        list = new ArrayList<LockInfoConfig>();
                        mapComponents_.put(key, list);
                    }
                    list.add(lock);
                } else {
                    // の排他ロック設定ファイル{0}に不正な行が含まれています。(line: {1})
                    Object[] args = new String[] { fileName, line };
                    logger_.warn("FW015500", args);
                }
            } catch (Exception e) {
                // の排他ロック設定ファイル{0}に不正な行が含まれています。(line: {1})
                Object[] args = new String[] { fileName, line };
                logger_.warn("FW015500", args);
            }
        }
    }

    /**
     * ロック対象のロック情報リストを取得します。
     * 
     * @param className
     *            ロック対象
     * @param methodName
     *            メソッド名
     * @return List<LockInfo> ロック情報リスト
     */
    private List<LockInfo> getLockInfo(String className, String methodName) {

        List<LockInfo> lockInfoList = new ArrayList<LockInfo>();

        // 排他ロック設定リスト取得
        List<LockInfoConfig> configList = getLockInfoConfigList(className,
                methodName);
        // A setting whose semaphore ID has no definition in the semaphore file is dropped without
        // a message.
        for (LockInfoConfig config : configList) {
            // セマフォ設定を取得します。
            SemaphoreConfig sema = mapSemaphores_.get(config.getSemaphoresID());
            if (sema == null) {
                continue;
            }
            LockInfo lockInfo = new LockInfo();
            // Each LockInfo starts with lock ID 0 and is passed to lockRequest with it; the class
            // and method come from the current request, not from the setting, so wildcard entries
            // carry the real names.
            lockInfo.setLockID(0);
            lockInfo.setClassName(className);
            lockInfo.setMethodName(methodName);
            lockInfo.setSemaphoresID(config.getSemaphoresID());
            int lockMode = INT_REFER;
            if (REQUIRE.equals(config.getLockMode())) {
                lockMode = INT_REQUIRE;
            }
            lockInfo.setLockMode(lockMode);
            lockInfo.setExpireTime(sema.getExpireTime());
            lockInfo.setSemaphoresMax(sema.getSemaphoresMax());
            lockInfoList.add(lockInfo);
        }

        return lockInfoList;
    }

    /**
     * 排他ロック設定リスト取得
     * 
     * @param className
     *            ロック対象
     * @param methodName
     *            ロック対象
     * 
     * @return List<LockInfoConfig> 排他ロック設定リスト
     */
    private List<LockInfoConfig> getLockInfoConfigList(String className,
            String methodName) {
        // キー名取得
        String keyName = getKeyName(className, methodName);
        // ロック情報リストを取得します。
        List<LockInfoConfig> configList = mapComponents_.get(keyName);
        // The stored list is copied before addAll; otherwise the wildcard entries would be
        // appended to the shared static list and it would grow on every call.
        if (configList == null) {
            configList = new ArrayList<LockInfoConfig>();
        } else {
            // 管理Map内のリストを変更しないよう複製します。
            configList = new ArrayList<LockInfoConfig>(configList);
        }
        // すべてのサービスに対して排他ロック設定があるの場合
        keyName = getKeyName("*", "*");
        // The order is the exact key, then "*,*", then "class,*"; a "*" class with a concrete
        // method is never looked up.
        List<LockInfoConfig> allServiceConfigList = mapComponents_
                .get(keyName);
        if (allServiceConfigList != null) {
            // ロック情報を追加します。
            configList.addAll(allServiceConfigList);
        }
        // すべてのオペレーションに対して排他ロック設定があるの場合
        keyName = getKeyName(className, "*");
        List<LockInfoConfig> allOperationConfigList = mapComponents_
                .get(keyName);
        if (allOperationConfigList != null) {
            // ロック情報を追加します。
            configList.addAll(allOperationConfigList);
        }

        return configList;
    }

    /**
     * ロック情報管理Mapのキー値
     * 
     * @param className
     *            ロック対象
     * @param methodName
     *            ロック対象
     * @return ロック情報管理Mapのキー値
     */
    private String getKeyName(String className, String methodName) {
        Object[] obj = new Object[2];
        obj[0] = className;
        obj[1] = methodName;
        // MessageFormat fills the two placeholders, so ("OrderService", "*") gives
        // "CLASSNAME:OrderService,METHODNAME:*", the same key that listLockSet builds.
        return MessageFormat.format(KEY_FORMAT, obj);
    }

    /**
     * @param semaphores
     *            セマフォ設定ファイル
     */
    public void setSemaphores(String semaphores) {
        semaphores_ = semaphores;
    }

    /**
     * @param components
     *            ロック対象設定ファイル
     */
    public void setComponents(String components) {
        components_ = components;
    }

}
