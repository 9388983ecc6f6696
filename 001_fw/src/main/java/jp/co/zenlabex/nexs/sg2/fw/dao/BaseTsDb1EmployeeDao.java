/*
 * S2Dao-style DAO interface for EmployeeDto. BEAN binds the entity class, and getEmployeeDto_ARGS
 * names the single Integer argument empno.
 */
package jp.co.zenlabex.nexs.sg2.fw.dao;

import jp.co.zenlabex.nexs.sg2.fw.dto.EmployeeDto;

/**
 * データアクセスＩ／Ｆです。
 *
 * @see jp.co.zenlabex.nexs.sg2.fw.dao.BaseTsDb1EmployeeDao
 */
public interface BaseTsDb1EmployeeDao {
	Class BEAN = EmployeeDto.class;

	EmployeeDto getEmployeeDto(Integer arg0);
	String getEmployeeDto_ARGS = "empno";

	void insert(EmployeeDto arg0);

	void update(EmployeeDto arg0);

	void delete(EmployeeDto arg0);

}
