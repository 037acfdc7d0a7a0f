package com.pridelor.libbase.login.http.entity;

/**
 * 没有数据内容的接口结果
 */
public class DefaultEntity {
}
