/*
 * Holds one CHGINSTF row as ChginstfDao maps it: INSTNO plus a SRCLIB and SRCNAM pair, the library
 * and table name of a source table.
 */
package com.iss.hdc.model;

public class Chginstf extends BaseModel {
	
	private static final long serialVersionUID = 1L;

	private String instno;
	
	private String srclib;
	
	private String srcnam;

	public String getInstno() {
		return instno;
	}

	public void setInstno(String instno) {
		this.instno = instno;
	}

	public String getSrclib() {
		return srclib;
	}

	public void setSrclib(String srclib) {
		this.srclib = srclib;
	}

	public String getSrcnam() {
		return srcnam;
	}

	public void setSrcnam(String srcnam) {
		this.srcnam = srcnam;
	}
	
}
