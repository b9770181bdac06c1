/*
 * Holds the stored row id and the table suffix every model shares.
 */
package com.sysatix.hremote.data.sql.model;

/**
 * The model base. A model's public fields are the columns of its table, "table_" + dbName.
 */
public class Base {
	/** -1 for an item that is not stored */
	public int _id = -1;
	public String dbName;
}
