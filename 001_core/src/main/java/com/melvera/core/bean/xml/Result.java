package com.melvera.core.bean.xml;

/**
 * results/result标签的配置对象，由Action保存；core中没有读取它的属性的地方
 */
public class Result {
}
