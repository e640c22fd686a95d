/*
 * Adds a list of sort entries, kept in insertion order and chainable through addSqlOrder, to the
 * conditions and limit inherited from SqlCommand.
 */
package com.zennevex.dao.support;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

@ToString(callSuper=true)
public class SqlQueryCommand extends SqlCommand {

	@Getter
	private List<SqlOrder> orders;

	public SqlQueryCommand() {
		orders = Lists.newArrayList();
	}

	public SqlQueryCommand addSqlOrder(SqlOrder order) {
		orders.add(order);
		return this;
	}
	
}
