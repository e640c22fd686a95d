/*
 * Translates paging parameters from the easyui and Datatables grid plugins into PageRequest
 * objects, and turns a Page result back into the shape each plugin reads. The easyui pair reads
 * page, rows, sort and order and returns a rows/total map. The Datatables pair reads iDisplayStart
 * and iDisplayLength and returns a JSON string. Subclasses call a request method before querying
 * and the matching result method after.
 */
package com.zennevex.web.controller;

import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.primitives.Ints;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennevex.domain.Order;
import com.zennevex.domain.Page;
import com.zennevex.domain.PageRequest;
import com.zennevex.domain.WrappedPageRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class BaseController {
	
	/**
	 * Defaults are page 0, 20 rows, sorted by id ascending, and each parameter replaces its
	 * default only when it is non-empty. A non-numeric page or rows value makes Integer.valueOf
	 * throw NumberFormatException.
	 */
	public PageRequest getEasyuiPageRequest(HttpServletRequest request){
		int pageNo = 0;
    	int pageSize = 20;
		String orderBy = "id";
		String order = "asc";
		if(!Strings.isNullOrEmpty( request.getParameter("page"))){
			 pageNo = Integer.valueOf(request.getParameter("page"));
			 // easyui counts pages from 1 and PageRequest counts from 0, so page=3 becomes 2,
			 // while 0 or a negative value is kept as it is.
			 pageNo = pageNo>0?pageNo-1:pageNo;
		}
		if(!Strings.isNullOrEmpty( request.getParameter("rows"))){
			pageSize=Integer.valueOf(request.getParameter("rows")); 
		}
		if(!Strings.isNullOrEmpty( request.getParameter("sort"))){
			 orderBy = request.getParameter("sort");
		} 
		if(!Strings.isNullOrEmpty( request.getParameter("order"))){
			 order = request.getParameter("order");
		} 
		List<Order> orders = Lists.newArrayList();
		// The name is upper-cased before the enum lookup, so asc becomes ASC, and a name matching
		// no Direction constant makes valueOf throw IllegalArgumentException.
		orders.add(new Order(orderBy,Order.Direction.valueOf(order.toUpperCase()))); 
		return new PageRequest(pageNo, pageSize, orders);
   		
	}
	public WrappedPageRequest getEasyuiWrappedPageRequest(HttpServletRequest request){
		return new  WrappedPageRequest( getEasyuiPageRequest(request));
	}
	 
	public <T> Map<String,Object> getEasyuiData(Page<T> page){
		Map<String,Object> map = new HashMap<>();
		map.put("rows", page.getContent());
		map.put("total", page.getTotalElements());
		return map;
	} 
	/**
	 * 根据前台传递参数解析与获取分页信息
	 * @param request
	 * @return
	 */
	protected WrappedPageRequest getWrappedPageRequestFromDatatable(HttpServletRequest request){
		Integer iDisplayStart = 0;//获取当前页的第一项的顺序
    	//获取请求两种中第一个参数
    	String strIDisplayStart = request.getParameter("iDisplayStart");
    	//检查前台参数是否存在
    	if(!Strings.isNullOrEmpty(strIDisplayStart)){
    		//尝试转换成int类型
    		iDisplayStart = MoreObjects.firstNonNull(Ints.tryParse(strIDisplayStart), iDisplayStart);
    	}
    	//获取每一个页面所允许显示的最大条数
    	Integer iDisplayLength = 20;
    	//获取请求两种中第二个参数
    	String strIDisplayLength = request.getParameter("iDisplayLength");
    	//检查前台参数是否存在
    	if(!Strings.isNullOrEmpty(strIDisplayLength)){
    		//转换成int类型
    		iDisplayLength = MoreObjects.firstNonNull(Ints.tryParse(strIDisplayLength), iDisplayLength);
    	}
    	// 页长不为正数时按默认的20计算页码
    	int pageDivisor = iDisplayLength > 0 ? iDisplayLength : 20;
    	// The row offset becomes a page index by integer division, so start 40 or 45 with length
    	// 20 both give page 2. The divisor uses 20 for a zero or negative length to avoid dividing
    	// by zero, but the raw length is still the page size.
    	return new  WrappedPageRequest(new PageRequest( iDisplayStart/pageDivisor, iDisplayLength)); 
	}

	/**
	 * 基于jquery plugin Datatables的数据转换
	 * 
	 * @param page 需要输出的分页结果
	 * @return 返回符合规范的json字符串
	 */
	protected String jqueryDatatablePageResult(Page<?> page) {
		// 使用gson进行基本的转换工作
		Gson gson = new GsonBuilder().setPrettyPrinting().create();

		Map<String, Object> data = Maps.newHashMap();
		// Both totals carry the same count, so no separate filtered total is reported.
		data.put("iTotalRecords", page.getTotalElements());
		data.put("iTotalDisplayRecords", page.getTotalElements());
		data.put("aaData", page.getContent());
		// 输出json
		return gson.toJson(data);
	}
}
