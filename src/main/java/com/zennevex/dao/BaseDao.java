/*
 * Base for MyBatis DAOs in which each statement id is the namespace plus a fixed name. The
 * namespace defaults to the runtime class name plus a dot, so a subclass com.zennevex.dao.FooDao
 * resolves insert to com.zennevex.dao.FooDao.insert. Query and update helpers pass SqlQueryCommand
 * or SqlUpdateCommand objects as the statement parameter, and paging runs a list statement and
 * then a matching count statement.
 */
package com.zennevex.dao;

import com.zennevex.dao.support.SqlCondition;
import com.zennevex.dao.support.SqlQueryCommand;
import com.zennevex.dao.support.SqlUpdateCommand;
import com.zennevex.domain.Page;
import com.zennevex.domain.WrappedPageRequest;
import com.zennevex.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.support.SqlSessionDaoSupport;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseDao extends SqlSessionDaoSupport {

	protected String namespace = this.getClass().getName() + ".";

	@Autowired
	public void setSqlSessionFactory(SqlSessionFactory sqlSessionFactory) {
		super.setSqlSessionFactory(sqlSessionFactory);
	}

	protected <T> List<T> findListBySqlCommand(SqlQueryCommand command) {
		return getSqlSession().selectList(namespace + "findListBySqlCommand",
				command);
	}
	
	/**
	 * Starts a query with one is_deleted condition, so further conditions added by the caller
	 * narrow it to rows not marked deleted.
	 */
	protected SqlQueryCommand notDeletedQueryCommand(){
		SqlQueryCommand command = new SqlQueryCommand();
		command.addWhereSqlCondition(SqlCondition.and("is_deleted", "=",
				BaseEntity.IsDeletedEnum.NOT_DELTED.getIsDeleted()));
		return command;
	}
	
	protected int updateBySqlCommand(SqlUpdateCommand command) {
		return getSqlSession().update(namespace + "updateBySqlCommand",
				command);
	}

	/**
	 * Reuses the list statement; MyBatis selectOne fails when more than one row comes back, so the
	 * conditions must match at most one row.
	 */
	protected <T> T findOneBySqlCommand(SqlQueryCommand command) {
		return getSqlSession().selectOne(
				namespace + "findListBySqlCommand", command);
	}

	public <T> T getById(Serializable id) {
		SqlQueryCommand command = new SqlQueryCommand();
		command.addWhereSqlCondition(SqlCondition.and("id", "=", id));
		return findOneBySqlCommand(command);
	}

	public <T> int insert(T t) {
		return getSqlSession().insert(namespace + "insert", t);
	}

	/**
	 * 默认的分页查询
	 * 
	 * @param pageRequest
	 * @return
	 */
	public <T> Page<T> findByPage(WrappedPageRequest pageRequest) {
		return findByPage(pageRequest, namespace + "findByPage");
	}

	/**
	 * 分页查询，根据制定的语句标识符
	 * 
	 * @param pageRequest
	 * @return
	 */
	public <T> Page<T> findByPage(WrappedPageRequest pageRequest,String statementId) {
		// The count id is the list id plus "Count", e.g. FooDao.findByPage becomes
		// FooDao.findByPageCount; both statements receive the same pageRequest with its params.
		List<T> list = getSqlSession().selectList(statementId,
				pageRequest);
		int size = getSqlSession().selectOne(
				statementId + "Count",
				pageRequest);
		return new Page<T>(pageRequest.getPageRequest(),list,size);
	}
	
	/**
	 * Every later statement id is this value with a name appended, so it needs the trailing dot.
	 */
	public void setNamespace(String namespace){
		this.namespace = namespace;
	}
	
}
