/*
 * Checks getShopByShopCode("shop1") against three spreadsheet fixtures: one expected to give
 * today's effect date, one yesterday's, and one where null is returned. The Tx suffix makes
 * S2TestCase run each test in a transaction it rolls back, so the table contents written by
 * readXlsAllReplaceDb do not persist.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao;

import java.util.Calendar;
import java.util.Date;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1mm20ShopDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

import org.apache.commons.lang.time.DateUtils;
import org.seasar.dao.unit.S2DaoTestCase;

public class T1mm20ShopDaoTest extends S2DaoTestCase {

	// ---------------------------------------------------- private property

	private T1mm20ShopDao dao;
	
// ---------------------------------------------------- test method
	
	public void testGetShopByShopCodeTodayTx() {
		
		readXlsAllReplaceDb("T1mm20ShopDaoTest_testGetShopByShopCodeToday_prepare.xls");
		
		T1mm20ShopDto dto = dao.getShopByShopCode("shop1");
		
		Date today = new Date();
		
		// isSameDay compares only the calendar day, so an effect date stored at 00:00 still
		// matches a test run at 23:59 on the same day.
		boolean isSameDate = DateUtils.isSameDay(today, dto.getEffectDate());
		
		//同じ日
		assertTrue(isSameDate);
	}
	
	public void testGetShopByShopCodeYesterdayTx() {
		
		readXlsAllReplaceDb("T1mm20ShopDaoTest_testGetShopByShopCodeYesterday_prepare.xls");
		
		T1mm20ShopDto dto = dao.getShopByShopCode("shop1");
		
		Calendar cal = Calendar.getInstance();
		// Subtracting one DATE rolls the month and year back as needed; for example, March 1
		// becomes February 28 or 29.
		cal.add(Calendar.DATE, -1);
		
		Date yesterday = cal.getTime();
		
		boolean isSameDate = DateUtils.isSameDay(yesterday, dto.getEffectDate());
		
		//同じ日
		assertTrue(isSameDate);
	}
	
	public void testGetShopByShopCodNotFoundTx() {
		
		readXlsAllReplaceDb("T1mm20ShopDaoTest_testGetShopByShopCodeNotFound_prepare.xls");
		
		// A missing shop must come back as null rather than as an exception.
		T1mm20ShopDto dto = dao.getShopByShopCode("shop1");
		
		//null
		assertNull(dto);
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
