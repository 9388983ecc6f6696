/*
 * Message-queue DAO that enqueues and dequeues through two stored functions, selecting the queue
 * by name.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao;

import java.util.Map;

import jp.co.zenlabex.nexs.sg2.fw.dto.BaseCmIoQueMsgDto;

public interface T9cm01AqDao {

	/**
	 * Message DTO type this DAO maps.
	 */
	Class BEAN = BaseCmIoQueMsgDto.class;

	String sfCmEnqueue_PROCEDURE = "PKG_CM_AQ.SF_CM_ENQUEUE";

	String sfCmDequeue_PROCEDURE = "PKG_CM_AQ.SF_CM_DEQUEUE";
	
	/**
	 * Enqueues the DTO onto the named queue and returns the function's results as a Map.
	 */
	@SuppressWarnings("unchecked")
	public Map sfCmEnqueue(String queueName, BaseCmIoQueMsgDto dto);

	@SuppressWarnings("unchecked")
	public Map sfCmDequeue(String queueName);
	
}
