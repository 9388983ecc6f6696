package jp.co.zenlabex.nexs.sg2.fw.qao.ts;

import java.util.concurrent.atomic.AtomicInteger;

import jp.co.zenlabex.nexs.sg2.fw.dao.BaseTsDb1EmployeeDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.EmployeeDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueBatch;

/**
 * Description
 * マルチスレッドのテストケースで利用するバッチ
 * keyInfoが指定されたらその値をテーブル上のデータに登録する
 * ＜特徴＞
 * －empnoをインクリメントする
 *
 */
public class TsQueueBatch implements QueueBatch {

	/**
	 * BaseTsDb1EmployeeDao object
	 */
	private BaseTsDb1EmployeeDao baseT1EmployeeDao_;

	/**
	 * empno
	 */
	private AtomicInteger empno = new AtomicInteger(1000);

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

		//	Increment empno. execute runs on several threads at once, so each call takes its own number.
		int newEmpno = empno.incrementAndGet();

		//	Set Property Value of EmployeeDto
		emp.setEmpno(newEmpno);

		// A null keyInfo array throws after empno has advanced; a null keyInfo[0] skips the length
		// check and is inserted as a null name.
		if (keyInfo.length == 0) {
			emp.setEname("tsName");
		} else if (keyInfo[0] != null && keyInfo[0].length() > 10) {
			// Eleven or more characters, such as "ABCDEFGHIJK", are replaced; exactly ten are
			// stored as given.
			emp.setEname("overTsName");
		} else {
			emp.setEname(keyInfo[0]);
		}

		//	Call insert Method of baseT1EmployeeDao
		baseT1EmployeeDao_.insert(emp);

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
