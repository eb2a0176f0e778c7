/*
 * Empty serializable root, so every model class inherits Serializable.
 */
package com.iss.hdc.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
}
