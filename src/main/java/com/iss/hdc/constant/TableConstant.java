/*
 * Table names without a schema. A qualified name is built as schema, dot, name; for example,
 * schema "S" gives S.chginst.
 */
package com.iss.hdc.constant;

public interface TableConstant {
	
	public static final String CHGINST = "chginst";
	public static final String CHGINSTF = "chginstf";
	
	public static final String HOLA_APP_CFG_CHGINFOMP = "hola_app_cfg_chginfomp";
	public static final String HOLA_APP_CFG_CHGCOLMP = "hola_app_cfg_chgcolmp";
	
}
