package jp.co.zenlabex.nexs.sg2.fw.dto;

import jp.co.zenlabex.nexs.sg2.fw.entity.T1cm06SeqDataReceive;

/**
 * 制御シーケンス受信ＤＴＯクラス。
 * 
 *
 */
public class T1cm06SeqDataReceiveDto  extends  T1cm06SeqDataReceive {

	 /** SerialVersionUID */
    private static final long serialVersionUID = -5994219282669780061L;



}
