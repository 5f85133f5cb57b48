/*
 * Describes one software release by its id, client type, version string, url and remark.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

/**
 * 软件更新信息类
 */
public class UpgradeInfo implements Serializable {

    public int id;

    public String clientType;

    public String version;

    public String url;

    public String remark;
}
