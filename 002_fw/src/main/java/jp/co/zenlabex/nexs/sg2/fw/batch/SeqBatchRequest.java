/*
 * Runs one time-series connector record through the batch component it names and records the
 * outcome in its PROC_FLG. The constructor only stores its three arguments; call looks the
 * component up by name in the singleton S2Container and runs it. It then turns the int result, or
 * BatchUtils.PROC_FLG_ERR after a caught failure, into the flag and saves it with
 * SeqBatchLogic.updateSeqBatch. The same record object is returned, so the flag is visible to the
 * caller even when saving failed.
 */
package jp.co.zenlabex.nexs.sg2.fw.batch;

import java.util.concurrent.Callable;

import jp.co.zenlabex.nexs.sg2.fw.common.Sg2Logger;
import jp.co.zenlabex.nexs.sg2.fw.dto.OperationDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1cm06SeqDataReceiveDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.exception.Sg2BatchRuntimeException;
import jp.co.zenlabex.nexs.sg2.fw.logic.SeqBatchLogic;

import org.seasar.framework.container.ComponentNotFoundRuntimeException;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.exception.SQLRuntimeException;

/**
 * 時系列型バッチデーモンの１リクエスト。<br>
 * 渡されたSeqDataReceiveDtoをもとに指定されたバッチを実行する。<br>
 * バッチの実行結果を戻り値として返し、結果はコネクタ情報管理テーブルのPROC_FLGに格納される。<br>
 * 
 *
 */
class SeqBatchRequest implements Callable<T1cm06SeqDataReceiveDto>{

    /**
     * ロガー。
     */
    private Sg2Logger logger_ = Sg2Logger.getLogger(SeqBatchRequest.class);

    /**
     * ユーザー情報。
     */
    UserInfoDto userInfoDto_;
    
    /**
     * バッチ情報
     */
    T1cm06SeqDataReceiveDto seqDataReceiveDto_;

    /**
     * 時系列型データ受信管理ロジック
     */
    SeqBatchLogic seqBatchLogic_;
    
    /**
     * コンストラクタ。
     * 各インスタンス変数の設定を行う。<br>
     * 
     * @param userInfoDto ユーザーDto
     * @param seqDataReceiveDto コネクタ情報管理Dto
     * @param seqBatchLogic 時系列型データ受信管理ロジック
     */
    public SeqBatchRequest(UserInfoDto userInfoDto, 
            T1cm06SeqDataReceiveDto seqDataReceiveDto, SeqBatchLogic seqBatchLogic){
        userInfoDto_ = userInfoDto;
        seqDataReceiveDto_ = seqDataReceiveDto;
        seqBatchLogic_ = seqBatchLogic;
    }
    
    /**
     * バッチを実行し、処理フラグを更新する。<br>
     * エラー時の処理フラグは9とする。<br>
     */
    public T1cm06SeqDataReceiveDto call() throws Exception {
        // A null record gets null back; no batch runs and nothing is saved.
        if(seqDataReceiveDto_ == null){
            logger_.debug("SeqDataReceiveDtoにnullが指定されています。");
            return null;
        }
        
        String batComponentName = seqDataReceiveDto_.getComponentName();
        int result;
        
        try{
            // グローバルインスタンスの取得
            S2Container container = SingletonS2ContainerFactory.getContainer();

            // コンポーネントの取得
            SeqBatch  seqBatch = 
                (SeqBatch)container.getComponent(batComponentName);
            // Filled in before execute, so the container's OperationDto already carries this
            // component's name and BatchUtils.OPERATION_NAME during the run.
            OperationDto operationDto = 
                (OperationDto)container.getComponent(OperationDto.class);

            // 操作情報の設定
            operationDto.setService(batComponentName);
            operationDto.setOperation(BatchUtils.OPERATION_NAME);

            // バッチ実行
            if(logger_.isDebugEnabled()){
                logger_.debug("バッチを実行します。SeqDataReceiveDto="
                        + seqDataReceiveDto_);
            }
            
            result = seqBatch.execute(userInfoDto_, seqDataReceiveDto_);
        }catch(ComponentNotFoundRuntimeException cnfre){
            // Keep these catches above RuntimeException. A missing component lands here; one that
            // is not a SeqBatch fails the cast with ClassCastException and is handled by the
            // generic branch.
            logger_.log("FW050300", new Object[]{batComponentName}, cnfre);
            result = BatchUtils.PROC_FLG_ERR;
        }catch(SQLRuntimeException sqlre){
            logger_.log("FW050500", new Object[]{batComponentName}, sqlre);
            result = BatchUtils.PROC_FLG_ERR;
        }catch(Sg2BatchRuntimeException bre){
            // Uses the message ID the exception carries instead of a fixed one.
            logger_.log(bre.getMessageId(), new Object[]{batComponentName}, bre);
            result = BatchUtils.PROC_FLG_ERR;
        }catch(RuntimeException re){
            // Errors are not caught and leave call with PROC_FLG neither set nor saved.
            logger_.log("FW050000", new Object[]{batComponentName}, re);
            result = BatchUtils.PROC_FLG_ERR;
        }
    
        // 処理フラグを更新
        seqDataReceiveDto_.setProcFlg(String.valueOf(result));
        
        // The flag above is stored as text, so a result of 0 is saved as "0". Only
        // SQLRuntimeException from updateSeqBatch is absorbed; any other RuntimeException leaves
        // call without returning the record.
        try{
            seqBatchLogic_.updateSeqBatch(seqDataReceiveDto_);
        }catch(SQLRuntimeException sqlre){
            // SQL実行例外が発生した場合は、ログ出力のみ行う。
            logger_.log("FW050500", new Object[]{batComponentName}, sqlre);
        }
        
        return seqDataReceiveDto_;
    }
    
}
