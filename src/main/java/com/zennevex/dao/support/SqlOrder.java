/*
 * One ORDER BY entry pairing a column with "asc" or "desc". With the constructor private, asc and
 * desc are the factories, though the setters can change either field afterwards.
 */
package com.zennevex.dao.support;

import lombok.Setter;
import lombok.ToString;

@ToString
public class SqlOrder {
	
	private static final String ASC = "asc";
	private static final String DESC = "desc";
	
	@Setter
	private String column;
	
	@Setter
	private String order;
	
	private SqlOrder(String column,String order){
		this.column = column;
		this.order = order;
	}
	
	public static SqlOrder asc(String column){
		return new SqlOrder(column,ASC);
	}
	
	public static SqlOrder desc(String column){
		return new SqlOrder(column,DESC);
	}

	public String getColumn() {
		return column;
	}

	public String getOrder() {
		return order;
	}
}
