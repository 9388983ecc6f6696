/*
 * Runs one queue step, in which a message from the named queue is handed to the given batch.
 */
package jp.co.zenlabex.nexs.sg2.fw.logic;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueBatch;

/**
 * キューバッチ-ロジック
 *
 */
public interface QueueBatchLogic {

	public void execute(UserInfoDto dto, QueueBatch qbatch,
			String queueName);

}
