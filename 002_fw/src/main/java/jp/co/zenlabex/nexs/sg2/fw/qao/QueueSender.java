/*
 * Builds a queue message from a string array and enqueues it through the AQ DAO. enqueue copies
 * index 0 into the message id and indexes 1 to 20 into fields 01 to 20, the layout
 * QueueBatchLogicImpl reads back after dequeue. The DAO must be injected with setT9cm01AqDao
 * before enqueue is called.
 */
package jp.co.zenlabex.nexs.sg2.fw.qao;

import jp.co.zenlabex.nexs.sg2.fw.dao.T9cm01AqDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.BaseCmIoQueMsgDto;

/**
 * <p>AQにメッセージを送るクラスです。
 *
 */
public class QueueSender {

	/** S/G2用のAQアクセッサ */
	private T9cm01AqDao t9cm01AqDao;

	public void enqueue(String queueName, String[] keyInfo) {
		BaseCmIoQueMsgDto baseCmIoQueMsg = new BaseCmIoQueMsgDto();
		// Each field is set only when the array reaches its slot, so a shorter array leaves later
		// fields unset; for example, length 3 fills the id, 01 and 02. Entries past index 20 are
		// ignored, and a null array throws at this first length check.
		if (keyInfo.length > 0) {
			baseCmIoQueMsg.setQMsgId(keyInfo[0]);
		}
		if (keyInfo.length > 1) {
			baseCmIoQueMsg.setQMsg01(keyInfo[1]);
		}
		if (keyInfo.length > 2) {
			baseCmIoQueMsg.setQMsg02(keyInfo[2]);
		}
		if (keyInfo.length > 3) {
			baseCmIoQueMsg.setQMsg03(keyInfo[3]);
		}
		if (keyInfo.length > 4) {
			baseCmIoQueMsg.setQMsg04(keyInfo[4]);
		}
		if (keyInfo.length > 5) {
			baseCmIoQueMsg.setQMsg05(keyInfo[5]);
		}
		if (keyInfo.length > 6) {
			baseCmIoQueMsg.setQMsg06(keyInfo[6]);
		}
		if (keyInfo.length > 7) {
			baseCmIoQueMsg.setQMsg07(keyInfo[7]);
		}
		if (keyInfo.length > 8) {
			baseCmIoQueMsg.setQMsg08(keyInfo[8]);
		}
		if (keyInfo.length > 9) {
			baseCmIoQueMsg.setQMsg09(keyInfo[9]);
		}
		if (keyInfo.length > 10) {
			baseCmIoQueMsg.setQMsg10(keyInfo[10]);
		}
		if (keyInfo.length > 11) {
			baseCmIoQueMsg.setQMsg11(keyInfo[11]);
		}
		if (keyInfo.length > 12) {
			baseCmIoQueMsg.setQMsg12(keyInfo[12]);
		}
		if (keyInfo.length > 13) {
			baseCmIoQueMsg.setQMsg13(keyInfo[13]);
		}
		if (keyInfo.length > 14) {
			baseCmIoQueMsg.setQMsg14(keyInfo[14]);
		}
		if (keyInfo.length > 15) {
			baseCmIoQueMsg.setQMsg15(keyInfo[15]);
		}
		if (keyInfo.length > 16) {
			baseCmIoQueMsg.setQMsg16(keyInfo[16]);
		}
		if (keyInfo.length > 17) {
			baseCmIoQueMsg.setQMsg17(keyInfo[17]);
		}
		if (keyInfo.length > 18) {
			baseCmIoQueMsg.setQMsg18(keyInfo[18]);
		}
		if (keyInfo.length > 19) {
			baseCmIoQueMsg.setQMsg19(keyInfo[19]);
		}
		if (keyInfo.length > 20) {
			baseCmIoQueMsg.setQMsg20(keyInfo[20]);
		}
		t9cm01AqDao.sfCmEnqueue(queueName, baseCmIoQueMsg);
	}

	/**
	 * @param aqDao
	 */
	public void setT9cm01AqDao(T9cm01AqDao aqDao) {
		t9cm01AqDao = aqDao;
	}

}
