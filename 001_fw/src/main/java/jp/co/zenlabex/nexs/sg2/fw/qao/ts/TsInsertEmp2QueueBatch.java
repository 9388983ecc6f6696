package jp.co.zenlabex.nexs.sg2.fw.qao.ts;

import jp.co.zenlabex.nexs.sg2.fw.dao.BaseTsDb1EmployeeDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.EmployeeDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueBatch;

/**
 * Description
 * マルチスレッドのテストケースで利用するバッチ
 * 固定の名前でEmployeeをinsertする
 */
public class TsInsertEmp2QueueBatch implements QueueBatch {

	/**
	 * BaseTsDb1EmployeeDao object
	 */
	private BaseTsDb1EmployeeDao baseT1EmployeeDao_;

	/**
	 * バッチ処理の実行
	 * 引数は使用しない
	 *
	 * @param uif ユーザ情報DTO
	 * @param keyInfo キー情報
	 * @return バッチ処理の戻り値 (常に0)
	 *
	 * @exception RuntimeException 実行時例外
	 */
	public int execute(UserInfoDto uif, String[] keyInfo) {

		//Create an EmployeeDto.
		EmployeeDto emp = new EmployeeDto();

		//	Set Property Value of EmployeeDto
		emp.setEname("Emp2Emp2");

		//	Call insert Method of baseT1EmployeeDao
		baseT1EmployeeDao_.insert(emp);

		// Reached only if insert returns normally. No empno is set on the DTO, and both arguments
		// are ignored, so a null uif or keyInfo is accepted.
		return 0;
	}

	/**
	 * Set baseT1EmployeeDao object property.
	 *
	 * @param baseT1EmployeeDao Set baseT1EmployeeDao object property.
	 */
	public void setBaseT1EmployeeDao(BaseTsDb1EmployeeDao baseT1EmployeeDao) {
		baseT1EmployeeDao_ = baseT1EmployeeDao;
	}
}
