/*
 * Acts as both producer and consumer of one queue. Run as a plain batch, it sends a message built
 * from the user info. Run as a queue batch, the framework hands it a received message as a string
 * array whose first element is the message ID.
 */
package jp.co.zenlabex.nexs.sg2.example;

import java.util.Arrays;

import jp.co.zenlabex.nexs.sg2.fw.batch.Batch;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueBatch;
import jp.co.zenlabex.nexs.sg2.fw.qao.QueueSender;

import org.apache.log4j.Logger;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

/**
 * サンプルのキューバッチです。
 * シングルバッチとしては、画面IDをメッセージIDとし、ユーザ情報を項目としてキュー sampleQueue に送信します。
 * キューバッチとしては、受け取った21項目をログに出力します。メッセージIDがFAILで始まれば1を返し、
 * ERRで始まれば例外を投げます。処理には100ミリ秒かかります。
 */
public class SampleQueueBatch implements Batch, QueueBatch {

    /** 送信先のキュー */
    public static final String QUEUE = "sampleQueue";

    private static final Logger logger = Logger.getLogger(SampleQueueBatch.class);

    public int execute(UserInfoDto dto) {
        QueueSender sender = (QueueSender) SingletonS2ContainerFactory.getContainer().getComponent(QueueSender.class);
        // Seven values go out with the screen ID first, so the consuming side sees the screen ID
        // as keyInfo[0].
        sender.enqueue(QUEUE, new String[] {dto.getScreenId(), dto.getUserIdentCode(), dto.getCorpCode(),
                dto.getShopCode(), dto.getTermDiv(), dto.getTermCode(), dto.getUserId()});
        return 0;
    }

    public int execute(UserInfoDto userInfoDto, String[] keyInfo) {
        logger.info("queue message " + Arrays.asList(keyInfo));
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The check comes after the pause, so failing messages take as long as successful ones.
        // ERR is tested before FAIL.
        if (keyInfo[0].startsWith("ERR")) {
            throw new IllegalStateException("sample failure: " + keyInfo[0]);
        }
        return keyInfo[0].startsWith("FAIL") ? 1 : 0;
    }
}
