/*
 * Loads the column-mapping rows of one group from the HOLA_APP_CFG_CHGCOLMP table in the given
 * schema. Each row becomes a JsonMappingElement holding its SOURCECOL, TARGETCOL, DEFAULTVALUE and
 * PK values.
 */
package com.iss.hdc.base.dao.impl;

import com.iss.hdc.base.dao.IChgColmpDao;
import com.iss.hdc.model.json.JsonMappingElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChgColmpDao extends BaseDao implements IChgColmpDao {
	
	@Override
	public List<JsonMappingElement> getJmeList(String schema , String groupId) {
		// The schema is joined into the table name as text, while groupId is bound as the only
		// parameter. Each row that getList returns becomes one element, in the same order.
		String sql = new StringBuilder().append("select ")
				.append("SOURCECOL , ")
				.append("TARGETCOL , ")
				.append("DEFAULTVALUE , ")
				.append("PK ")
				.append("from ")
				.append(schema).append(".").append(HOLA_APP_CFG_CHGCOLMP)
				.append(" where ").append("GROUP_ID").append("=?").toString();
		List<Object> params = new ArrayList<>();
		params.add(groupId);
		List<Object> list = super.getList(sql, params.toArray()) ;
		List<JsonMappingElement> jmeList = new ArrayList<>();
		for (Object object : list) {
			JsonMappingElement jme = new JsonMappingElement();
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) object;
			jme.setName((String) map.get("SOURCECOL"));
			jme.setMappingName((String) map.get("TARGETCOL"));
			jme.setDefaultvalue((String) map.get("DEFAULTVALUE"));
			jme.setPk((String) map.get("PK"));
			jmeList.add(jme);
		}
		return jmeList;
	}

}
