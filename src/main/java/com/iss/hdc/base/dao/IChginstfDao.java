/*
 * Data access for chginstf records: lists those of an instno in a schema, and looks up the srclib
 * for a given srcnam.
 */
package com.iss.hdc.base.dao;

import com.iss.hdc.model.Chginstf;

import java.util.List;

public interface IChginstfDao extends IBaseDao{
	public List<Chginstf> getChginstfByInstno(String schema,String instno);
	
	public String getSrclib(String schema,String instno,String srcnam);
}
