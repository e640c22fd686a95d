/*
 * One WHERE term: a column, an operator string and a value, plus the "and" or "or" keyword joining
 * it to the terms before it. The constructor is private, so the two factories are the only way to
 * build one, e.g. and("id", "=", 5).
 */
package com.zennevex.dao.support;

import lombok.ToString;

@ToString
public class SqlCondition {
	
	private static final String AND = "and";
	private static final String OR = "or";

	private String andOr;
	private String column;
	private String operator;
	private Object value;

	private SqlCondition(String andOr, String column, String operator,
			Object value) {
		this.andOr = andOr;
		this.column = column;
		this.operator = operator;
		this.value = value;
	}

	public static SqlCondition and(String column, String operator, Object value) {
		return new SqlCondition(AND, column, operator, value);
	}
	
	public static SqlCondition or(String column,String operator,Object value){
		return new SqlCondition(OR, column, operator, value);
	}

	public String getAndOr() {
		return andOr;
	}

	public String getColumn() {
		return column;
	}

	public String getOperator() {
		return operator;
	}

	public Object getValue() {
		return value;
	}

}
