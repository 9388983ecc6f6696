/*
 * Maps two DAO methods onto functions in PKG_TS_TEST through S2Dao's _PROCEDURE constants.
 * UserTypeDto is the bean type, and results come back as a Map.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao;

import java.util.Map;

import jp.co.zenlabex.nexs.sg2.fw.dto.UserTypeDto;

/**
 * データアクセスＩ／Ｆです。
 *
 * @see jp.co.zenlabex.nexs.sg2.fw.dao.StoredFunctionDao
 */
public interface StoredFunctionDao {
	Class BEAN = UserTypeDto.class;

	Map funcAll(UserTypeDto arg0, UserTypeDto[] arg1, UserTypeDto arg2, UserTypeDto[] arg3);
	String funcAll_PROCEDURE = "PKG_TS_TEST.FUNC_ALL";

	Map funcInoutUserType(UserTypeDto arg0);
	String funcInoutUserType_PROCEDURE = "PKG_TS_TEST.FUNC_INOUT_USER_TYPE";

}
