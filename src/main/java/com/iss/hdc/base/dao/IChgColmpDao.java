/*
 * Data access for column mappings, returned as JSON mapping elements by schema and group id.
 */
package com.iss.hdc.base.dao;

import com.iss.hdc.model.json.JsonMappingElement;

import java.util.List;

public interface IChgColmpDao extends IBaseDao{
	public List<JsonMappingElement> getJmeList(String schema,String groupId);
}
