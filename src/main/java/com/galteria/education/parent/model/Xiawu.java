package com.galteria.education.parent.model;

import java.io.Serializable;

/**
 * 下午的一项（Xiawus 的元素）
 */
public class Xiawu implements Serializable {
}
