/*
 * Builds commands through BaseDao helpers: a query for rows not soft-deleted, ordered by id and
 * capped, and an update that flags one row as deleted.
 */
package com.zennevex.example;

import com.zennevex.dao.BaseDao;
import com.zennevex.dao.support.SqlColumnValue;
import com.zennevex.dao.support.SqlCondition;
import com.zennevex.dao.support.SqlLimit;
import com.zennevex.dao.support.SqlOrder;
import com.zennevex.dao.support.SqlQueryCommand;
import com.zennevex.dao.support.SqlUpdateCommand;
import com.zennevex.entity.BaseEntity;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Its statements are in UserDao.xml, whose namespace is this class's name.
 */
@Repository
public class UserDao extends BaseDao {

	public List<User> findNotDeleted(int size) {
		// Ordering before the limit makes the rows returned the first size rows by ascending id.
		SqlQueryCommand command = notDeletedQueryCommand().addSqlOrder(SqlOrder.asc("id"));
		command.limit(SqlLimit.limit(size));
		return findListBySqlCommand(command);
	}

	public int softDelete(long id) {
		SqlUpdateCommand command = new SqlUpdateCommand().addSqlColumnValue(
				SqlColumnValue.of("is_deleted", BaseEntity.IsDeletedEnum.DELETED.getIsDeleted()));
		command.addWhereSqlCondition(SqlCondition.and("id", "=", id));
		// The count is what the delete endpoint returns; the end-to-end test expects 1 for an
		// existing id.
		return updateBySqlCommand(command);
	}
}
