package com.galteria.education.parent.model;

import java.io.Serializable;

/**
 * 上午的一项（Shangwus 的元素）
 */
public class Shangwu implements Serializable {
}
