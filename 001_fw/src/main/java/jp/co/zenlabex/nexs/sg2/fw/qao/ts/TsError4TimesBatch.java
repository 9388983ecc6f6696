package jp.co.zenlabex.nexs.sg2.fw.qao.ts;

import jp.co.zenlabex.nexs.sg2.fw.dao.BaseTsDb1EmployeeDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.EmployeeDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueBatch;

/**
 * Description
 * リトライのテストケースで利用するバッチ
 *
 * ●テストシーケンス
 * ＜1回目～4回目＞
 * execute内でloopNoにより回数を判定し、NullPointerExceptionを発生させる
 *
 * ＜5回目以降＞成功パターン
 * empnoをインクリメントし、keyInfoに応じた名前でinsertする
 */
public class TsError4TimesBatch implements QueueBatch {

	/**
	 * ループ数（例外発生に使う）
	 */
	private int loopNo = 1;

	/**
	 * BaseTsDb1EmployeeDao object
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

		// loopNo starts at 1, so calls one to four take this branch and throw before the trailing
		// increment; on the fifth call loopNo is 5 and the insert runs.
		if (loopNo < 5) {
			// This increment must come before the throw, because it is the only one a failing call
			// makes.
			loopNo = loopNo + 1;
			String tempStr = null;
			tempStr.toString();
		} else {
			//Create an EmployeeDto.
			EmployeeDto emp = new EmployeeDto();

			//	Increment empno.
			empno = empno + 1;

			//	Set Property Value of EmployeeDto
			emp.setEmpno(empno);

			// A null keyInfo array or a null keyInfo[0] throws here, after empno has already
			// advanced.
			if (keyInfo.length == 0) {
				emp.setEname("tsName");
			} else if (keyInfo[0].length() > 10) {
				emp.setEname("overTsName");
			} else {
				emp.setEname(keyInfo[0].toString());
			}

			//	Call insert Method of baseT1EmployeeDao
			baseT1EmployeeDao_.insert(emp);

		}
		loopNo = loopNo + 1;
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
