package jp.co.zenlabex.nexs.sg2.fw.qao.ts;

import jp.co.zenlabex.nexs.sg2.fw.dao.BaseTsDb1EmployeeDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.EmployeeDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueBatch;

/**
 * Description
 * QueueBatchが例外をスローするケースを想定したバッチ
 * 常に同じempnoでinsertするため、2回目以降は重複データとなる
 */
public class TsDBErrorBatch implements QueueBatch {

	/**
	 * BaseTsDb1EmployeeDao オブジェクト
	 */
	private BaseTsDb1EmployeeDao baseT1EmployeeDao_;

	/**
	 * empno
	 */
	private int empno = 1000;

	/**
	 * バッチ処理の実行
	 *
	 * @param uif ユーザ情報DTO
	 * @param keyInfo キー情報
	 * @return バッチ処理の戻り値 (常に0)
	 *
	 * @exception RuntimeException 実行時例外
	 */
	public int execute(UserInfoDto uif, String[] keyInfo) {

		//	Create an EmployeeDto.
		EmployeeDto emp = new EmployeeDto();

		//	Set Property Value of EmployeeDto
		emp.setEmpno(empno);

		//	Set Property Value of EmployeeDto
		emp.setEname("Test1");

		//	Call insert Method of baseT1EmployeeDao
		baseT1EmployeeDao_.insert(emp);

		// Reached only if insert returns normally; empno is never changed, so every call inserts
		// 1000 named Test1.
		return 0;
	}

	/**
	 * Set baseT1EmployeeDao object property.
	 *
	 * @param baseT1EmployeeDao Set baseT1EmployeeDao object property.
	 */
	public void setBaseTsDb1EmployeeDao(BaseTsDb1EmployeeDao baseT1EmployeeDao) {
		// Must be set before execute, or the insert call throws NullPointerException.
		baseT1EmployeeDao_ = baseT1EmployeeDao;
	}
}
