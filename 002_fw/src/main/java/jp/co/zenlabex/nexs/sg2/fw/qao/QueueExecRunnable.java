/*
 * Runs a queue worker: each pass calls QueueBatchLogic.execute with the queue name, batch and user
 * info that init stored. init must be called, and the logic injected, before the thread starts.
 * With no logic, run logs FW065600 and returns at once. A failed pass is logged by its kind, and
 * the loop goes on to the next pass.
 */
package jp.co.zenlabex.nexs.sg2.fw.qao;

import jp.co.zenlabex.nexs.sg2.fw.batch.Launcher;
import jp.co.zenlabex.nexs.sg2.fw.common.Sg2Logger;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.exception.Sg2BatchRuntimeException;
import jp.co.zenlabex.nexs.sg2.fw.logic.QueueBatchLogic;

import org.seasar.framework.exception.SQLRuntimeException;

/**
 * <p>Queue実行処理Runnableインターフェイスを実装したクラスです。
 *
 *
 */
public class QueueExecRunnable implements Runnable {

	private final Sg2Logger sg2Logger_ = Sg2Logger.getLogger(Launcher.class);

	private QueueBatch batch;

	private String queueName;

	private UserInfoDto userInfoDto;

	private QueueBatchLogic queueBatchLogic;

	/**
	 * スレッドの処理を実行します。
	 * <p>
	 * DBのキューからメッセージを読み取ってバッチ処理を実行します。
	 * <p>
	 * バッチ処理が失敗した場合、ログを出力して処理を続行します。
	 */
	public void run() {
		if (queueBatchLogic == null) {
			sg2Logger_.log("FW065600", null);
			return;
		}
		// The loop has no break or return, so a thrown error is logged and the next pass dequeues
		// again.
		while (true) {
			try {
				// バッチ処理実行
				queueBatchLogic.execute(userInfoDto, batch, queueName);

			} catch (Sg2BatchRuntimeException e) {
				// バッチ側で想定したエラー
				sg2Logger_.log(e.getMessageId(), e.getArgs(), e);
			} catch (SQLRuntimeException e) {
				// DBアクセスでエラー発生
				sg2Logger_.log("FW065500", null, e);
			} catch (Throwable e) {
				// 想定していない不明なエラー発生
				sg2Logger_.log("FW065600", null, e);
			}
		}
	}

	/**
	 *
	 * @param queueName
	 * @param batch
	 * @param userInfoDto
	 */
	public void init(String queueName, QueueBatch batch,
			UserInfoDto userInfoDto) {
		this.queueName = queueName;
		this.batch = batch;
		this.userInfoDto = userInfoDto;
	}

	/**
	 * QueueBatchLogicのSetter
	 *
	 * @param queueBatchLogic
	 */
	public void setQueueBatchLogic(QueueBatchLogic queueBatchLogic) {
		this.queueBatchLogic = queueBatchLogic;
	}

}
