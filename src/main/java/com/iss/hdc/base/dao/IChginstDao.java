/*
 * Data access for chginst records: loads one by schema and instno, and sets its chgsts value.
 */
package com.iss.hdc.base.dao;

import com.iss.hdc.model.Chginst;

public interface IChginstDao extends IBaseDao {
	public Chginst getChginstByInstno(String schemaName, String instno);

	public void updateChgsts(String schemaName, String instno, String chgsts);
}
