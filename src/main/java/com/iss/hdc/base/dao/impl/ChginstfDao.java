/*
 * Reads the CHGINSTF rows of one INSTNO in a given schema. getChginstfByInstno returns every
 * matching row as a Chginstf with its SRCLIB and SRCNAM. getSrclib returns only the SRCLIB of the
 * row whose SRCNAM matches.
 */
package com.iss.hdc.base.dao.impl;

import com.iss.hdc.base.dao.IChginstfDao;
import com.iss.hdc.model.Chginstf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChginstfDao extends BaseDao implements IChginstfDao {
	
	public List<Chginstf> getChginstfByInstno(String schema , String instno){
		String sql = new StringBuilder().append("select ")
				.append("INSTNO ,")
				.append("SRCLIB , ")
				.append("SRCNAM ")
				.append(" from ")
				.append(schema).append(".").append(CHGINSTF)
				.append(" where instno=?").toString();
		List<Object> params = new ArrayList<>();
		params.add(instno);
		List<Object> list = super.getList(sql,params.toArray()) ;
		// totle gets one Chginstf per returned row, in row order, and stays empty when no rows
		// come back.
		List<Chginstf> totle = new ArrayList<>();
		for (Object object : list) {
			Chginstf c = new Chginstf();
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) object;
			c.setInstno((String) map.get("INSTNO"));
			c.setSrclib((String) map.get("SRCLIB"));
			c.setSrcnam((String) map.get("SRCNAM"));
			totle.add(c);
		}
		return totle ;
	}
	
	public String getSrclib(String schema , String instno , String srcnam){
		String sql = new StringBuilder().append("select ")
				.append("SRCLIB")
				.append(" from ")
				.append(schema).append(".").append(CHGINSTF)
				.append(" where INSTNO=? and SRCNAM=?").toString();
		List<Object> params = new ArrayList<>();
		params.add(instno);
		params.add(srcnam);
		List<Object> list = super.getList(sql,params.toArray()) ;
		@SuppressWarnings("rawtypes")
		Iterator iterator = list.iterator();
		// Only the first match is read. With no match the method returns an empty string, not
		// null, so a caller cannot tell a missing row from one whose SRCLIB is empty.
		if(iterator.hasNext()){
			Object object = iterator.next();
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) object;
			return (String) map.get("SRCLIB");
		}else{
			return "";
		}
	}
}
