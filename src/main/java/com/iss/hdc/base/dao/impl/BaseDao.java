/*
 * Runs SQL through the JdbcTemplate that JdbcDaoSupport builds on its DataSource, passing params
 * as positional parameters.
 */
package com.iss.hdc.base.dao.impl;

import com.iss.hdc.base.dao.IBaseDao;
import com.iss.hdc.constant.Constant;
import com.iss.hdc.constant.TableConstant;

import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * dao的基类，通过spring注入的dataSource执行sql
 */
public class BaseDao extends JdbcDaoSupport implements IBaseDao, TableConstant, Constant {

	/**
	 * 查询，每一行为 列名-值 的Map
	 */
	public List<Object> getList(String sql, Object[] params) {
		// queryForList gives a List of Maps; copying it into a new ArrayList lets it be returned
		// as List<Object>.
		return new ArrayList<Object>(getJdbcTemplate().queryForList(sql, params));
	}

	/**
	 * 执行更新
	 */
	public void update(String sql, Object[] params) {
		getJdbcTemplate().update(sql, params);
	}
}
