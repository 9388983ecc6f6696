/*
 * Builds a fixed set of UserTypeDto parameters and passes them to the injected StoredFunctionDao's
 * funcAll, returning 0 on every call that does not throw. The DAO is the only state kept between
 * calls. It must be set through setStoredFunctionDao before execute runs. Because the date format
 * is created per call, one instance can serve several threads.
 */
package jp.co.zenlabex.nexs.sg2.fw.qao.ts;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import jp.co.zenlabex.nexs.sg2.fw.dao.StoredFunctionDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserTypeDto;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueBatch;

/**
 * StoredFunctionDaoのテスト用マルチスレッドテストケースから利用するバッチ
 * StoredFunctionDaoのfuncAllを実行する
 */
public class TsStoredFunctionBatch implements QueueBatch {

	/**
	 * StoredFunctionDao
	 */
	StoredFunctionDao storedFunctionDao_;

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

		// SimpleDateFormat is not thread-safe, and the multithreaded test case runs execute on one
		// instance from several threads, so each call uses its own.
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		// If any date string fails to parse, control jumps to the empty catch, so funcAll is
		// skipped and 0 is still returned.
		try {
			// パラメータ作成
			UserTypeDto in1 = new UserTypeDto();
			// in1 carries the same number, name, date and timestamp as o21, the first element of
			// in2.
			in1.setUserNo(10);
			in1.setUserName("USER1");
			// SimpleDateFormat parses in the JVM's default time zone, so the resulting Date
			// instants depend on where the test runs.
			in1.setUserDate(dateFormat.parse("2006/10/01 00:00:00"));
			in1.setUserTimestamp(dateFormat.parse("2006/10/01 11:00:00"));

			UserTypeDto o21 = new UserTypeDto();
			o21.setUserNo(10);
			o21.setUserName("USER1");
			o21.setUserDate(dateFormat.parse("2006/10/01 00:00:00"));
			o21.setUserTimestamp(dateFormat.parse("2006/10/01 11:00:00"));

			UserTypeDto o22 = new UserTypeDto();
			o22.setUserNo(20);
			o22.setUserName("USER2");
			o22.setUserDate(dateFormat.parse("2006/10/02 00:00:00"));
			o22.setUserTimestamp(dateFormat.parse("2006/10/02 12:00:00"));

			UserTypeDto o23 = new UserTypeDto();
			o23.setUserNo(30);
			o23.setUserName("USER3");
			o23.setUserDate(dateFormat.parse("2006/10/03 00:00:00"));
			o23.setUserTimestamp(dateFormat.parse("2006/10/03 13:00:00"));

			// 引数in2：3件
			UserTypeDto[] in2 = {o21, o22, o23};

			// 第3引数：1件
			UserTypeDto userType = new UserTypeDto();

			// userType repeats the values of ot1, the first element of out2.
			userType.setUserNo(110);
			userType.setUserName("USER1");
			userType.setUserDate(dateFormat.parse("2007/10/01 00:00:00"));
			userType.setUserTimestamp(dateFormat.parse("2007/10/01 11:00:00"));

			// 引数out2
			UserTypeDto ot1 = new UserTypeDto();
			// out2 mirrors in2 one year later with each userNo raised by 100, for example 10
			// becoming 110.
			ot1.setUserNo(110);
			ot1.setUserName("USER1");
			ot1.setUserDate(dateFormat.parse("2007/10/01 00:00:00"));
			ot1.setUserTimestamp(dateFormat.parse("2007/10/01 11:00:00"));

			UserTypeDto ot2 = new UserTypeDto();
			ot2.setUserNo(120);
			ot2.setUserName("USER2");
			ot2.setUserDate(dateFormat.parse("2007/10/02 00:00:00"));
			ot2.setUserTimestamp(dateFormat.parse("2007/10/02 12:00:00"));

			UserTypeDto ot3 = new UserTypeDto();
			ot3.setUserNo(130);
			ot3.setUserName("USER3");
			ot3.setUserDate(dateFormat.parse("2007/10/03 00:00:00"));
			ot3.setUserTimestamp(dateFormat.parse("2007/10/03 13:00:00"));
			// in2 and out2 both hold three elements in the same order, USER1 to USER3.
			UserTypeDto[] out2 = new UserTypeDto[] {ot1, ot2, ot3};

			// バッチを実行
			storedFunctionDao_.funcAll(in1, in2, userType, out2);

		} catch (ParseException e) {
			// 何もしない
		}

		// 0 is returned whether or not funcAll actually ran.
		return 0;
	}

	/**
	 * Set storedFunctionDao object property.
	 *
	 * @param storedFunctionDao Set storedFunctionDao object property.
	 */
	public void setStoredFunctionDao(StoredFunctionDao storedFunctionDao) {
		// The field is package-private, so code in this package could also set it directly.
		storedFunctionDao_ = storedFunctionDao;
	}

}
