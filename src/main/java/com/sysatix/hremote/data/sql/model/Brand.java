/*
 * Models one row of table_brand; getBrand asks SqlHelper for rows whose _id matches and casts the
 * first one back to Brand.
 */
package com.sysatix.hremote.data.sql.model;

import com.sysatix.hremote.data.sql.SqlHelper;

import java.util.List;

public class Brand extends Base {
	public String name;
	public int rid;
	public int rtype;
	public int cgid;

	public Brand(){
		// Set here so SqlHelper reads and writes table_brand for this type.
		dbName = "brand";
	}

	// the brand whose _id is id, or null when there is none
	public static Brand getBrand(int id){
		List<Base> list = SqlHelper.readFromDb(Brand.class, "_id=?", new String[]{ String.valueOf(id) });
		if(list == null || list.isEmpty())
			return null;
		return (Brand)list.get(0);
	}
}
