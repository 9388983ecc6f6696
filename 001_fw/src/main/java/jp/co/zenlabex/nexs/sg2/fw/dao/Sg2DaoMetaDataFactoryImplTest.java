/*
 * Runs the same DAO call twice, switching the container's UserInfoDto from user1 to user2 in
 * between, for a stored-function DAO, an employee lookup and a lock DAO. S2TestCase fills the DAO
 * fields from app.dicon by binding fields to components, and setUpAfterContainerInit makes user1
 * the starting identity for every test. No method asserts anything, so a test fails only when a
 * call throws, and the lock tests print the lock ids they get back.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserTypeDto;

import org.seasar.dao.unit.S2DaoTestCase;

public class Sg2DaoMetaDataFactoryImplTest extends S2DaoTestCase {

	// ---------------------------------------------------- private property

	private StoredFunctionDao storedFunctionDao;

	private BaseTsDb1EmployeeDao baseTsDb1EmployeeDao;

	private T2cm03LockInfoDao  t2cm03LockInfoDao;

    /**
     * The pattern uses a 24-hour clock (HH), so "2006/10/01 11:00:00" parses as late morning in
     * the default time zone.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	
// ---------------------------------------------------- test method
	
	public void testFuncInoutUserTypeMultiUser() throws ParseException {
		UserTypeDto userTypeDto = new UserTypeDto();
		userTypeDto.setUserNo(10);
		userTypeDto.setUserName("ユーザ");
		userTypeDto.setUserDate(dateFormat.parse("2006/10/01 01:00:00"));
		userTypeDto.setUserTimestamp(dateFormat.parse("2006/10/01 11:00:00"));
		
		storedFunctionDao.funcInoutUserType(userTypeDto);		
		
		// Fetches the UserInfoDto component that setUpAfterContainerInit also sets and changes its
		// code, so the second call with the identical userTypeDto differs only in the active user.
		UserInfoDto userInfoDto = (UserInfoDto)getComponent(UserInfoDto.class);
		userInfoDto.setUserIdentCode("user2");
		
		storedFunctionDao.funcInoutUserType(userTypeDto);		
	}
	
	public void testGetEmployeeDtoMultiUser() {
		
		baseTsDb1EmployeeDao.getEmployeeDto(100);
		
		UserInfoDto userInfoDto = (UserInfoDto)getComponent(UserInfoDto.class);
		userInfoDto.setUserIdentCode("user2");
		
		baseTsDb1EmployeeDao.getEmployeeDto(200);
	}
	
	public void testLockRequestMultiUser() {
		
		// The lock id comes back in the result map under R_LOCK_ID as a BigDecimal and is released
		// at once under the user that acquired it. The later user2 request differs from this one
		// only in its fourth argument.
		Map map1 = t2cm03LockInfoDao.lockRequest("a", "b", "c", 1, 1, 10000, 1);

		BigDecimal lockId1 = (BigDecimal)map1.get("R_LOCK_ID");
		t2cm03LockInfoDao.releaseLock(lockId1.intValue());
		
		System.out.println(lockId1);

		UserInfoDto userInfoDto = (UserInfoDto)getComponent(UserInfoDto.class);
		userInfoDto.setUserIdentCode("user2");

		Map map2 = t2cm03LockInfoDao.lockRequest("a", "b", "c", 3, 1, 10000, 1);

		BigDecimal lockId2 = (BigDecimal)map2.get("R_LOCK_ID");
		t2cm03LockInfoDao.releaseLock(lockId2.intValue());
		
		System.out.println(lockId2);

	}
	
	/**
	 * Unlike the test above, user1's lock is still held when user2 requests one with identical
	 * arguments. Each lock is then released after switching back to the user that took it.
	 */
	public void testLockRequestMultiUserNest() {
		
		Map map1 = t2cm03LockInfoDao.lockRequest("a", "b", "c", 1, 1, 10000, 1);

		BigDecimal lockId1 = (BigDecimal)map1.get("R_LOCK_ID");
		
		System.out.println(lockId1);

		UserInfoDto userInfoDto = (UserInfoDto)getComponent(UserInfoDto.class);
		userInfoDto.setUserIdentCode("user2");

		Map map2 = t2cm03LockInfoDao.lockRequest("a", "b", "c", 1, 1, 10000, 1);

		BigDecimal lockId2 = (BigDecimal)map2.get("R_LOCK_ID");
		
		System.out.println(lockId2);
		
		userInfoDto.setUserIdentCode("user1");
		t2cm03LockInfoDao.releaseLock(lockId1.intValue());
		
		userInfoDto.setUserIdentCode("user2");
		t2cm03LockInfoDao.releaseLock(lockId2.intValue());

	}
	
	
	public void setUp() {
		include("app.dicon");
	}
	
	@Override
	protected void setUpAfterContainerInit() throws Throwable {
		super.setUpAfterContainerInit();

		UserInfoDto userInfoDto = (UserInfoDto)getComponent(UserInfoDto.class);
		// Every test starts as user1, and tests switch to user2 later by changing this component.
		userInfoDto.setUserIdentCode("user1");
		
	}

}
