/*
 * Holds the two CHGINST columns that ChginstDao reads, INSTNO and CHGCOD. Its plain setters do no
 * checks.
 */
package com.iss.hdc.model;

import java.io.Serializable;

public class Chginst extends BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String instno;
	
	private String chgcod;
	
	public String getChgcod() {
		return chgcod;
	}
	public void setChgcod(String chgcod) {
		this.chgcod = chgcod;
	}
	public String getInstno() {
		return instno;
	}
	public void setInstno(String instno) {
		this.instno = instno;
	}
}
