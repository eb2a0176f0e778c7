/*
 * Holds the metadata sent with one converted change: source and target schema and table, the
 * generated and original instance numbers, change code, head flag, store id and the list of column
 * mappings. ConversionService fills an empty instance step by step through the setters rather than
 * through the full constructor. The instno field carries the generated id shared by one batch,
 * while oid carries the instno read from the change record.
 */
package com.iss.hdc.model.json;

import java.util.ArrayList;
import java.util.List;

public class JsonMapping { 
	private String table;
	private String schema;
	private String instno;
	private String oid;
	private String chgcode;
	private String ishead;//是否是头文件
	private String storeid;
	/**
	 * No constructor sets this; it only changes through setChgType.
	 */
	private String chgType;
	
	/**
	 * Starts as an empty list, but the full constructor and setJme can replace it with any list,
	 * null included.
	 */
	private List<JsonMappingElement> jme=new ArrayList<JsonMappingElement>();
	private String mSchema;//目标表
	private String mTable;


	/**
	 * Parameter order differs from field order: the mapping table comes right after the table, and
	 * the mapping schema right after the schema. The given list is stored as is, so later changes
	 * to it show through getJme.
	 */
	public JsonMapping(String table,String mappingTable,String schema,String mappingSchema,String instno,String oid,String chgcode,String storeid ,List<JsonMappingElement> jme,String ishead){
		this();
		this.table=table;
		this.mTable=mappingTable;
		this.schema=schema;
		this.mSchema=mappingSchema;
		this.instno=instno;
		this.oid=oid;
		this.chgcode=chgcode;
		this.storeid=storeid;
		this.jme=jme;
		this.ishead=ishead;
	}
	public JsonMapping(){
		
	}
	/**
	 * Creates a new list first when the current one was set to null, so adding never fails on a
	 * null list.
	 */
	public void addMappingElement(JsonMappingElement jme){
		if(this.jme==null){
			this.jme=new ArrayList<JsonMappingElement>();
		}
		this.jme.add(jme);
	}
	public String getChgcode() {
		return chgcode;
	}
	public String getInstno() {
		return instno;
	}
	public List<JsonMappingElement> getJme() {
		return jme;
	}
	public String getMSchema() {
		return mSchema;
	}
	public String getMTable() {
		return mTable;
	}
	public String getOid() {
		return oid;
	}
	public String getSchema() {
		return schema;
	}
	public String getTable() {
		return table;
	}
	public void setChgcode(String chgcode) {
		this.chgcode = chgcode;
	}
	public void setInstno(String instno) {
		this.instno = instno;
	}
	public void setJme(List<JsonMappingElement> mappingElement) {
		this.jme = mappingElement;
	}
	public void setMSchema(String mappingSchema) {
		mSchema = mappingSchema;
	}
	public void setMTable(String mappingTable) {
		mTable = mappingTable;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public void setSchema(String schema) {
		this.schema = schema;
	}
	public void setTable(String table) {
		this.table = table;
	}
	public String getIshead() {
		return ishead;
	}
	public void setIshead(String ishead) {
		this.ishead = ishead;
	}
	public String getStoreid() {
		return storeid;
	}
	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}
	public String getChgType() {
		return chgType;
	}
	public void setChgType(String chgType) {
		this.chgType = chgType;
	}
	
	
}
