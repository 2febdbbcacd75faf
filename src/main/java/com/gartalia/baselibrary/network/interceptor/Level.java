package com.gartalia.baselibrary.network.interceptor;

/**
 * Used for logging interceptor.
 */
public enum  Level {
    NONE,//不打印log
    BASIC,//只打印请求首行和响应首行
    HEADERS,//打印除了Body部分
    BODY//打印所有
}
