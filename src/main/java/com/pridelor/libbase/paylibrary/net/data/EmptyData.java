package com.pridelor.libbase.paylibrary.net.data;

/**
 * 没有数据内容的接口结果
 */
public class EmptyData {
}
