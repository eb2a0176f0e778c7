/*
 * Finds the HOLA_APP_CFG_CHGINFOMP row for one source table, given as library and table name, and
 * copies its six columns into a HolaAppCfgChginfomp. It returns null when no row matches.
 */
package com.iss.hdc.base.dao.impl;

import com.iss.hdc.base.dao.IChginfompDao;
import com.iss.hdc.model.HolaAppCfgChginfomp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChginfompDao extends BaseDao implements IChginfompDao {
	
	@Override
	public HolaAppCfgChginfomp getChginfomp(String schema, String srclib,
			String srcnam) {
		String sql = new StringBuilder().append("select ")
				.append("SOURCE_SCHEMA_TABLE_NAME , ")
				.append("TARGET_SCHEMA_TABLE_NAME , ")
				.append("SOURCE_SYSCODE , ")
				.append("ISHEAD , ")
				.append("STORE_ID , ")
				.append("GROUP_ID ")
				.append("from ")
				.append(schema).append(".").append(HOLA_APP_CFG_CHGINFOMP)
				.append(" where ").append("SOURCE_SCHEMA_TABLE_NAME").append("=?")
				.toString();
		List<Object> params = new ArrayList<>();
		// The key column holds a dot-joined name, so srclib "LIB1" and srcnam "TAB1" are bound as
		// "LIB1.TAB1".
		params.add(new StringBuilder().append(srclib).append(".").append(srcnam).toString());
		List<Object> list = super.getList(sql, params.toArray());
		Iterator<Object> iterator = list.iterator();
		// Only the first row is mapped; any later rows with the same source name are ignored.
		if(iterator.hasNext()){
			Object object = iterator.next();
			HolaAppCfgChginfomp hacc = new HolaAppCfgChginfomp();
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) object;
			hacc.setSourceSyscode((String) map.get("SOURCE_SYSCODE"));
			hacc.setIsHead((String) map.get("ISHEAD"));
			hacc.setStoreId((String) map.get("STORE_ID"));
			// GROUP_ID is converted with toString instead of a cast, so a numeric column value is
			// accepted. A null value, however, throws NullPointerException.
			hacc.setGroupId(map.get("GROUP_ID").toString());
			hacc.setSourceSchemaTableName((String) map.get("SOURCE_SCHEMA_TABLE_NAME"));
			hacc.setTargetSchemaTableName((String) map.get("TARGET_SCHEMA_TABLE_NAME"));
			return hacc ;
		}
		return null;
	}

}
