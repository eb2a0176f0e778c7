/*
 * Data access that looks up one chginfomp configuration record by schema, srclib and srcnam.
 */
package com.iss.hdc.base.dao;

import com.iss.hdc.model.HolaAppCfgChginfomp;

public interface IChginfompDao extends IBaseDao{
	public HolaAppCfgChginfomp getChginfomp(String schema,String srclib,String srcnam);
}
