package jp.co.zenlabex.nexs.sg2.fw.qao.ts;

import jp.co.zenlabex.nexs.sg2.fw.dao.BaseTsDb1EmployeeDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.EmployeeDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueBatch;

/**
 * Description
 * マルチスレッドのテストケースで利用するバッチ
 * empnoを採番し、keyInfo[0]の値を名前としてinsertする
 * keyInfo[0]が10文字より長い場合は"overTsName"を名前とする
 */
public class TsInsertEmpQueueBatch implements QueueBatch {

	/**
	 * BaseTsDb1EmployeeDao object
	 */
	private BaseTsDb1EmployeeDao baseT1EmployeeDao_;

	/**
	 * empno
	 */
	private int empno = 0;

	/**
	 * mutexオブジェクト
	 *
	 * 複数スレッドからのempno採番とinsertを排他する
	 */
	private Object mutex = new Object();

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

		//Create an EmployeeDto.
		EmployeeDto emp = new EmployeeDto();

		//	Increment empno.
		synchronized (mutex) {
			// Numbering and insert share one lock, so each call gets a distinct empno starting at
			// 1, and inserts run in number order.
			empno = empno + 1;
			//	Set Property Value of EmployeeDto
			emp.setEmpno(empno);

			// An empty array gives name0 and a null or empty first key gives tsName; a null array
			// throws while the lock is held.
			if (keyInfo.length == 0) {
				emp.setEname("name0");
			} else if (keyInfo[0] == null || keyInfo[0].length() == 0) {
				emp.setEname("tsName");
			} else if (keyInfo[0].length() > 10) {
				// Eleven or more characters are replaced; a key of exactly ten characters is
				// stored as given.
				emp.setEname("overTsName");
			} else {
				emp.setEname(keyInfo[0].toString());
			}

			//	Call insert Method of baseT1EmployeeDao
			baseT1EmployeeDao_.insert(emp);
		}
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
