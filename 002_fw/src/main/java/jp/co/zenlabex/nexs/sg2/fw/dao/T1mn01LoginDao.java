/*
 * Login lookup for the login master. It matches a user ID and password taken from a UserInfoDto.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1mn01LoginDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;

/**
 * ログインマスタのDAOメソッド群
 */
public interface T1mn01LoginDao {

	/**
	 * Result row type for this DAO.
	 */
	Class BEAN = T1mn01LoginDto.class;
	
	/** ユーザーIDとユーザーパスワードからログイン情報取得(バインド変数はdtoのuserInfoDto.*)  */
	String getLoginByUserIdAndPasswd_QUERY = "USER_ID = /*userInfoDto.userId*/ AND PASSWD = /*userInfoDto.passwd*/";

	/**
	 * Returns the row that matches the QUERY condition above.
	 */
	public T1mn01LoginDto getLoginByUserIdAndPasswd(UserInfoDto userInfoDto);
}
