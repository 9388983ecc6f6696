package jp.co.zenlabex.nexs.sg2.fw.dto;

import jp.co.zenlabex.nexs.sg2.fw.entity.UserType;

/**
 * 
 * ユーザ種別を保持するDto
 * 
 */
public class UserTypeDto extends UserType {
}
