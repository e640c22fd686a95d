/*
 * Adds a list of SqlColumnValue entries, kept in the order added, to the inherited conditions and
 * limit; addSqlColumnValue returns this so entries chain.
 */
package com.zennevex.dao.support;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

@ToString(callSuper=true)
public class SqlUpdateCommand extends SqlCommand {

	
	@Getter
	private List<SqlColumnValue> columnValues;
	
	public SqlUpdateCommand(){
		this.columnValues = Lists.newArrayList();
	}
	
	public SqlUpdateCommand addSqlColumnValue(SqlColumnValue sqlColumnValue){
		this.columnValues.add(sqlColumnValue);
		return this;
	}
	
}
