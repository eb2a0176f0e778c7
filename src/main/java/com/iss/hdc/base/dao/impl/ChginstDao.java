/*
 * Reads and updates CHGINST rows in a given schema, keyed by INSTNO. getChginstByInstno maps the
 * first match to a Chginst, reading only INSTNO and CHGCOD. updateChgsts writes a new CHGSTS value
 * for one INSTNO.
 */
package com.iss.hdc.base.dao.impl;

import com.iss.hdc.base.dao.IChginstDao;
import com.iss.hdc.model.Chginst;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChginstDao extends BaseDao implements IChginstDao {
	
	public Chginst getChginstByInstno(String schema , String instno){
		String sql = new StringBuilder().append("select ")
				.append("INSTNO , ")
				.append("CHGCOD ")
				.append("from ")
				.append(schema).append(".").append(CHGINST)
				.append(" where instno=?").toString();
		List<Object> params = new ArrayList<>();
		params.add(instno);
		List list = super.getList(sql,params.toArray()) ;
		Iterator iterator = list.iterator();
		// Returns null when no row matches. If several rows share the instno, only the first is
		// mapped.
		if(iterator.hasNext()){
			Object object = iterator.next();
			Chginst c = new Chginst();
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) object;
			c.setInstno((String) map.get("INSTNO"));
			c.setChgcod((String) map.get("CHGCOD"));
			return c ;
		}
		return null;
	}
	
	public void updateChgsts(String schema,String instno,String chgsts){
		String sql = new StringBuilder().append("UPDATE ")
				.append(schema).append(".").append(CHGINST)
				.append(" SET CHGSTS = ? where INSTNO = ?").toString();
		// The order must match the placeholders: chgsts binds to CHGSTS first, then instno to
		// INSTNO.
		Object[] params = {chgsts,instno};
		super.update(sql, params);
	}
}
