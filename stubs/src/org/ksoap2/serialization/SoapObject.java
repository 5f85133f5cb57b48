// Stand-in for ksoap2-android (org.ksoap2, not served by any registry), written from its callers.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个 SOAP 元素：命名空间、名称和按添加顺序排列的属性（子元素）。
 */
public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<String> propertyNames = new ArrayList<String>();
    private final List<Object> propertyValues = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    /** 第 index 个属性的文本；nil 元素为 null，越界抛 IndexOutOfBoundsException */
    public String getPropertyAsString(int index) {
        Object value = propertyValues.get(index);
        return value == null ? null : value.toString();
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public int getPropertyCount() {
        return propertyValues.size();
    }

    public String getPropertyName(int index) {
        return propertyNames.get(index);
    }

    public Object getProperty(int index) {
        return propertyValues.get(index);
    }
}
