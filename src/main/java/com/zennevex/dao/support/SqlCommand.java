/*
 * Holds the WHERE conditions, kept in the order added, and an optional row limit, which mapper
 * statements read through the getters; the add and limit methods return this so calls chain.
 */
package com.zennevex.dao.support;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.ToString;

@ToString
public class SqlCommand {

	protected List<SqlCondition> where = Lists.newArrayList();

	protected SqlLimit limit;

	public SqlCommand addWhereSqlCondition(SqlCondition sqlCondition) {
		this.where.add(sqlCondition);
		return this;
	}

	public SqlCommand limit(SqlLimit limit) {
		this.limit = limit;
		return this;
	}

	public List<SqlCondition> getWhere() {
		return where;
	}

	public SqlLimit getLimit() {
		return limit;
	}

}
