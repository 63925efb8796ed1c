package com.weltenex.sd.jy.mvp.model.http.api;

/**
 * The account server's Retrofit interface.
 */
public interface MyApis {
}
