/*
 * Carries one converted change as a set of data rows, each a LinkedHashMap of column name to
 * value, plus a list of field names and the JsonMapping that describes where the data comes from
 * and goes. The begin and end markers bof and eof both default to "Y".
 */
package com.iss.hdc.model.json;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class JsonRow {
	
	private String bof = "Y";
	private String eof = "Y";
	
	private List<LinkedHashMap<String,Object>> field = null;//数据字段列表
	private List<String> fieldList = null;//数据字段列表
	private JsonMapping mapping = null;
	
	
	/**
	 * Creates empty lists and an empty JsonMapping so that addField, addFieldList and
	 * getMapping().setX work at once; the setters can later replace any of these with null.
	 */
	public JsonRow(){
		this.field= new ArrayList<LinkedHashMap<String,Object>>();
		this.fieldList= new ArrayList<String>();
		this.mapping= new JsonMapping();
	}
	
	/**
	 * Calls this() first so the collections and mapping exist before the markers are set.
	 */
	public JsonRow(String bof, String eof) {
		this();
		this.bof=bof;
		this.eof=eof;
	}

	public void addField(LinkedHashMap<String,Object> field){
		this.field.add(field);
	}
	public List<LinkedHashMap<String,Object>> getField(){
		return this.field;
	}
	public JsonMapping getMapping() {
		return mapping;
	}
	public void setField(List<LinkedHashMap<String,Object>> field) {
		this.field = field;
	}
	public void setMapping(JsonMapping mapping) {
		this.mapping = mapping;
	}

	public List<String> getFieldList() {
		return fieldList;
	}

	public void setFieldList(List<String> fieldList) {
		this.fieldList = fieldList;
	}

	public void addFieldList(String field){
	   this.fieldList.add(field);
	   }

	public String getBof() {
		return bof;
	}

	public void setBof(String bof) {
		this.bof = bof;
	}

	public String getEof() {
		return eof;
	}

	public void setEof(String eof) {
		this.eof = eof;
	}
	
	
}
