/*
 * Takes one message from a named queue through the AQ DAO and passes its fields to a queue batch.
 * execute dequeues and reads the message object stored under the key O_QUE_MSG. It copies the
 * message id and the twenty text fields into a 21-slot array in that order, then calls the batch
 * with the user info. A non-zero result becomes a Sg2BatchRuntimeException with message id
 * FW065600, carrying that code.
 */
package jp.co.zenlabex.nexs.sg2.fw.logic.impl;

import java.util.Map;

import jp.co.zenlabex.nexs.sg2.fw.dao.T9cm01AqDao;
import jp.co.zenlabex.nexs.sg2.fw.dto.BaseCmIoQueMsgDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.exception.Sg2BatchRuntimeException;
import jp.co.zenlabex.nexs.sg2.fw.logic.QueueBatchLogic;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueBatch;

/**
 * キューバッチ-ロジック実装
 *
 */
public class QueueBatchLogicImpl implements QueueBatchLogic {

	private T9cm01AqDao t9cm01AqDao;

	/**
	 * バッチ処理実行
	 *
	 * @param dto
	 * @param qbatch
	 * @param queueName
	 */
	@Override
	public void execute(UserInfoDto dto, QueueBatch qbatch,
			String queueName) {
		// キュー処理
		Map queueInfo = t9cm01AqDao.sfCmDequeue(queueName);
		BaseCmIoQueMsgDto cmIoQueMsg = (BaseCmIoQueMsgDto) queueInfo
				.get("O_QUE_MSG");

		// キュー情報をセット
		String[] key = new String[21];
		key[0] = cmIoQueMsg.getQMsgId();
		key[1] = cmIoQueMsg.getQMsg01();
		key[2] = cmIoQueMsg.getQMsg02();
		key[3] = cmIoQueMsg.getQMsg03();
		key[4] = cmIoQueMsg.getQMsg04();
		key[5] = cmIoQueMsg.getQMsg05();
		key[6] = cmIoQueMsg.getQMsg06();
		key[7] = cmIoQueMsg.getQMsg07();
		key[8] = cmIoQueMsg.getQMsg08();
		key[9] = cmIoQueMsg.getQMsg09();
		key[10] = cmIoQueMsg.getQMsg10();
		key[11] = cmIoQueMsg.getQMsg11();
		key[12] = cmIoQueMsg.getQMsg12();
		key[13] = cmIoQueMsg.getQMsg13();
		key[14] = cmIoQueMsg.getQMsg14();
		key[15] = cmIoQueMsg.getQMsg15();
		key[16] = cmIoQueMsg.getQMsg16();
		key[17] = cmIoQueMsg.getQMsg17();
		key[18] = cmIoQueMsg.getQMsg18();
		key[19] = cmIoQueMsg.getQMsg19();
		key[20] = cmIoQueMsg.getQMsg20();

		int ret = qbatch.execute(dto, key);

		if (ret != 0) {
			throw new Sg2BatchRuntimeException(ret, "FW065600");
		}

	}

	/**
	 * @param t9cm01AqDao
	 */
	public void setT9cm01AqDao(T9cm01AqDao t9cm01AqDao) {
		this.t9cm01AqDao = t9cm01AqDao;
	}
}
