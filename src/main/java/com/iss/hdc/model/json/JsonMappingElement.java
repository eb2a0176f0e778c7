/*
 * Describes one column mapping: the source column name, the name it maps to, a default value and a
 * primary-key marker.
 */
package com.iss.hdc.model.json;

public class JsonMappingElement {
	private String name;//字段名
	private String mappingName;//对应字段名
	private String defaultvalue;
	private String pk;
	public JsonMappingElement(){
		
	}
	public JsonMappingElement(String name,String mappingName,String defaultvalue,String pk){
		this.name=name;
		this.mappingName=mappingName;
		this.defaultvalue = defaultvalue;
		this.pk=pk;
	}
	/**
	 * Never returns null: an unset default becomes a single space, while the stored field itself
	 * stays null.
	 */
	public String getDefaultvalue() {
		if(defaultvalue==null){
			return " ";
		}
		return defaultvalue;
	}
	public String getMappingName() {
		return mappingName;
	}
	public String getName() {
		return name;
	}
	public String getPk() {
		return pk;
	}
	public void setDefaultvalue(String defaultvalue) {
		this.defaultvalue = defaultvalue;
	}
	public void setMappingName(String mappingName) {
		this.mappingName = mappingName;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPk(String pk) {
		this.pk = pk;
	}
	
	
}
