/*
 * Servlet filter that adds CORS response headers from values fixed in init. An OPTIONS request
 * with an Origin header gets the full preflight set, and the filter returns without calling the
 * chain, so no later filter or servlet sees it. Any other request with an Origin header gets the
 * origin, credentials and expose headers and then continues down the chain. Requests without
 * Origin pass through unchanged.
 */
package com.zennevex.web.filter;

import com.google.common.base.Strings;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 应答HTTP预检的过滤器
 *
 */
public class CorsFilter implements Filter {
    private static final Logger log = LoggerFactory.getLogger(CorsFilter.class);
    /**
     * These defaults stand unless init overrides them. Access-Control-Max-Age is read by browsers
     * in seconds.
     */
    private String maxAge = "1800";//默认30分钟
    private String allowCredentials = "true";
    /**
     * Unless the allowOrigin init parameter is set, Access-Control-Allow-Origin is sent with an
     * empty value.
     */
    private String allowOrigin="";
    private String allowMethods = "GET,POST,PUT,HEAD,DELETE";
    private String allowHeaders = "X-Requested-With,Content-Type,Accept,Origin,Authorization";
    private String exposeHeaders = "";

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        // Each init parameter replaces its field only when it is present and non-empty. The locals
        // shadow the fields, which is why the assignments use this.
        String maxAge = filterConfig.getInitParameter("maxAge");
        if (!Strings.isNullOrEmpty(maxAge)) {
            this.maxAge = maxAge;
        }
        String allowCredentials = filterConfig.getInitParameter("allowCredentials");
        if (!Strings.isNullOrEmpty(allowCredentials)){
            this.allowCredentials = allowCredentials;
        }
        String allowOrigin = filterConfig.getInitParameter("allowOrigin");
        if (!Strings.isNullOrEmpty(allowOrigin)){
            this.allowOrigin = allowOrigin;
        }
        String allowMethods = filterConfig.getInitParameter("allowMethods");
        if (!Strings.isNullOrEmpty(allowMethods)){
            this.allowMethods = allowMethods;
        }
        String allowHeaders = filterConfig.getInitParameter("allowHeaders");
        if (!Strings.isNullOrEmpty(allowHeaders)){
            this.allowHeaders = allowHeaders;
        }
        String exposeHeaders = filterConfig.getInitParameter("exposeHeaders");
        if (!Strings.isNullOrEmpty(exposeHeaders)){
            this.exposeHeaders = exposeHeaders;
        }
        // Logs the values in force after defaults and overrides are merged.
        log.info("Init CorsFilter,maxAge={},allowCredentials={},allowOrigin={},allowMethods={},allowHeaders={},exposeHeaders={}", this.maxAge, this.allowCredentials, this.allowOrigin, this.allowMethods, this.allowHeaders, this.exposeHeaders);

    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) resp;
        // A preflight is answered only with these headers, and chain.doFilter is not called on
        // this branch.
        if (isPreflightRequest(request)) {
            /* 应答预检请求 */
            response.setHeader("Access-Control-Allow-Origin", this.allowOrigin);
            response.setHeader("Access-Control-Allow-Credentials", this.allowCredentials);
            response.setHeader("Access-Control-Max-Age", this.maxAge);
            response.setHeader("Access-Control-Allow-Methods", this.allowMethods);
            response.setHeader("Access-Control-Allow-Headers", this.allowHeaders);
            // The methods, headers and max-age values are sent only on preflights, because
            // browsers read them only from the preflight response.
            response.setHeader("Access-Control-Expose-Headers", this.exposeHeaders);
        } else {
            /* 应答正常请求 */
            if (hasOriginHeader(request)) {
                // Only the headers a browser checks on the actual response are added here.
                response.setHeader("Access-Control-Allow-Origin", this.allowOrigin);
                response.setHeader("Access-Control-Allow-Credentials", this.allowCredentials);
                response.setHeader("Access-Control-Expose-Headers", this.exposeHeaders);
            }
            // Every non-preflight request reaches the chain, whether or not CORS headers were
            // added.
            chain.doFilter(request, response);
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * 是否为预检请求
     * @param request
     * @return
     */
    private boolean isPreflightRequest(HttpServletRequest request) {
        return isOptionsMethod(request) && hasOriginHeader(request);
    }

    /**
     * 请求方法是否为Options方法
     * @param request
     * @return
     */
    private boolean isOptionsMethod(HttpServletRequest request) {
        // The comparison is case-sensitive, against the method name exactly as the container
        // reports it.
        return "OPTIONS".equals(request.getMethod());
    }

    /**
     * 请求是否带有Origin请求头
     * @param request
     * @return
     */
    private boolean hasOriginHeader(HttpServletRequest request) {
        // A missing Origin header and an empty one are both treated as absent.
        String origin = request.getHeader("Origin");
        return !Strings.isNullOrEmpty(origin);
    }
}
