/*
 * Generic data access contract: a parameterised query that returns rows, and a parameterised
 * update.
 */
package com.iss.hdc.base.dao;

import java.util.List;

public interface IBaseDao {
	public List<Object> getList(String sql, Object[] params);
	public void update(String sql,Object[] params);
}
