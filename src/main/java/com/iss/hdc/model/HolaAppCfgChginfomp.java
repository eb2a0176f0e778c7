/*
 * Holds one HOLA_APP_CFG_CHGINFOMP row as ChginfompDao fills it. All six fields are strings and
 * nothing is validated.
 */
package com.iss.hdc.model;

public class HolaAppCfgChginfomp extends BaseModel {
	
	private static final long serialVersionUID = 1L;

	private String sourceSyscode ;
	
	private String isHead ;
	
	private String storeId ;
	
	/**
	 * Filled from GROUP_ID through toString, so it holds the text form even when the column is
	 * numeric.
	 */
	private String groupId ;
	
	/**
	 * Holds the dot-joined library and table name that ChginfompDao matches on, such as
	 * "LIB1.TAB1".
	 */
	private String sourceSchemaTableName ;
	
	private String targetSchemaTableName ;

	public String getSourceSyscode() {
		return sourceSyscode;
	}

	public void setSourceSyscode(String sourceSyscode) {
		this.sourceSyscode = sourceSyscode;
	}

	public String getIsHead() {
		return isHead;
	}

	public void setIsHead(String isHead) {
		this.isHead = isHead;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getSourceSchemaTableName() {
		return sourceSchemaTableName;
	}

	public void setSourceSchemaTableName(String sourceSchemaTableName) {
		this.sourceSchemaTableName = sourceSchemaTableName;
	}

	public String getTargetSchemaTableName() {
		return targetSchemaTableName;
	}

	public void setTargetSchemaTableName(String targetSchemaTableName) {
		this.targetSchemaTableName = targetSchemaTableName;
	}

}
