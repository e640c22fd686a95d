/*
 * Serves the example DAO at /users as JSON: insert, lookup by id, EasyUI and DataTables paged
 * views built from BaseController's request parsing and result shaping, a plain list and a soft
 * delete. Each handler makes one DAO call.
 */
package com.zennevex.example;

import com.google.common.base.Preconditions;
import com.zennevex.common.ExecuteResult;
import com.zennevex.common.ExecuteResultFunctionTemplate;
import com.zennevex.domain.WrappedPageRequest;
import com.zennevex.web.controller.BaseController;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@ResponseBody
@RequestMapping("/users")
public class UserController extends BaseController {

	@Autowired
	private UserDao userDao;

	@PostMapping
	public User insert(@RequestParam String name) {
		User user = new User();
		user.setName(name);
		// The end-to-end test reads the generated id from this response, so the insert is expected
		// to fill it in.
		userDao.insert(user);
		return user;
	}

	@GetMapping("/{id}")
	public ExecuteResult<User> getById(@PathVariable long id) {
		return new ExecuteResultFunctionTemplate<User>() {
			@Override
			public User doSuccessExecuteReturn() {
				User user = userDao.getById(id);
				// A missing id throws IllegalArgumentException here, which the template turns into
				// a failed result carrying this message.
				Preconditions.checkArgument(user != null, "no user with id %s", id);
				user.addAttachment("nameLength", user.getName().length());
				return user;
			}
		}.execute();
	}

	@GetMapping("/easyui")
	public Map<String, Object> easyui(HttpServletRequest request, @RequestParam(required = false) String name) {
		WrappedPageRequest pageRequest = getEasyuiWrappedPageRequest(request);
		// Without a name parameter no name condition is added, so the page spans all rows the
		// query selects.
		if (name != null) {
			pageRequest.addParam("name", name);
		}
		return getEasyuiData(userDao.findByPage(pageRequest));
	}

	@GetMapping(value = "/datatable", produces = "application/json;charset=UTF-8")
	public String datatable(HttpServletRequest request) {
		// The DataTables result is already a JSON string, so produces sets the content type and
		// charset for it.
		return jqueryDatatablePageResult(userDao.findByPage(getWrappedPageRequestFromDatatable(request)));
	}

	@GetMapping
	public List<User> list(@RequestParam(defaultValue = "20") int size) {
		return userDao.findNotDeleted(size);
	}

	@PostMapping("/{id}/delete")
	public int delete(@PathVariable long id) {
		return userDao.softDelete(id);
	}
}
