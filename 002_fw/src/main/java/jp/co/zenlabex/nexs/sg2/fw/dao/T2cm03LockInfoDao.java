/*
 * Exclusive-lock DAO that calls two stored procedures, one to request a lock and one to release
 * it.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao;

import java.util.Map;

import jp.co.zenlabex.nexs.sg2.fw.entity.T2cm03LockInfo;

/**
 * 排他機能に関するDAOクラス
 *
 */
public interface T2cm03LockInfoDao {
	/**
	 * Entity type bound to this DAO.
	 */
	Class BEAN = T2cm03LockInfo.class;
	
	/** 排他ロック解放用ストアドプロシージャ */
	String releaseLock_PROCEDURE = "PKG_CM_LOCK.SP_CM_RELEASE_LOCK";

	/** 排他ロック要求用ストアドプロシージャ */
	String lockRequest_PROCEDURE = "PKG_CM_LOCK.SP_CM_LOCK_REQUEST";

	/**
	 * Runs the release-lock procedure for the given lock ID.
	 */
	void releaseLock(int lockId);
	
	/**
	 * Runs the lock-request procedure and returns its results as a Map.
	 */
	@SuppressWarnings("unchecked")
	public Map lockRequest(String className,String methodName,String semaphoresId, int semaphoresMax, int lockMode, int expireTime, int lockId);
	
}
