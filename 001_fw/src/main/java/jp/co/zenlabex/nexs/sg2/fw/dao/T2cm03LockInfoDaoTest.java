package jp.co.zenlabex.nexs.sg2.fw.dao;

import java.util.Map;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.seasar.extension.unit.S2TestCase;

/**
 *  排他情報Daoテストです
 * 
 */
public class T2cm03LockInfoDaoTest extends S2TestCase {

	T2cm03LockInfoDao dao_;
	
	public void testLockRequestTx() {
		
		Map outParam = dao_.lockRequest("class1", "method1", "S1", 10, 1, 3600, 10);
		Object lockId = outParam.get("R_LOCK_ID");
		
		assertNotNull(lockId);
		
	}
	
	public void testReleaseLockTx() {
		
		Map outParam = dao_.lockRequest("class1", "method1", "S1", 10, 1, 3600, 5);
		// R_LOCK_ID arrives as a number type (BigDecimal for a NUMBER column), and the same id is
		// released within the test's transaction.
		int lockId = ((Number)outParam.get("R_LOCK_ID")).intValue();

		dao_.releaseLock(lockId);
		
	}
	
	public void testReleaseNoneTx() {
		
		// Releasing an id that was never requested must finish without an exception.
		dao_.releaseLock(10);
		
	}
	
	public void setUp() {
		include("app.dicon");
	}
	
	@Override
	protected void setUpAfterContainerInit() throws Throwable {
		super.setUpAfterContainerInit();

		UserInfoDto userInfoDto = (UserInfoDto)getComponent(UserInfoDto.class);
		userInfoDto.setUserIdentCode("user1");
		
	}

}
