/*
 * Shared constants: Y/N flags, the five change codes FieldDao checks to choose a table, four
 * suffix strings, two Commons Logging loggers and two status strings.
 */
package com.iss.hdc.constant;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public interface Constant {
	
	public static final String YES = "Y";
	public static final String NO = "N";
	
	public static final String HHT_C4FHHT = "HHT_C4FHHT";
	public static final String WMS_POHHT = "WMS_POHHT";
	public static final String WMS_RAFHHT = "WMS_RAFHHT";
	public static final String WMS_TRFHHT = "WMS_TRFHHT";
	public static final String HHT_C6FHHT = "HHT_C6FHHT";
	
	public static final String _C4FHHT_HLC = "_C4FHHT_HLC";
	public static final String _C6FHHT_HLC = "_C6FHHT_HLC";
	public static final String _RAFHHT_HLC = "_RAFHHT_HLC";
	public static final String _RCFHHT_HLC = "_RCFHHT_HLC";
	
	/**
	 * The names passed to getLog are logger names. Whether output reaches a file of that name
	 * depends on the logging configuration.
	 */
	public static final Log LOG_INFO = LogFactory.getLog("holaDataConversion_log.log");
	public static final Log LOG_ERROR = LogFactory.getLog("holaDataConversion_error.log");
	
	public static final String CHGSTS_SEND_IN = "0";
	public static final String CHGSTS_SEND_SUCESS = "2";

}
