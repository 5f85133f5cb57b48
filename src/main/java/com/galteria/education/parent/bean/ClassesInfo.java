/*
 * Wraps a list of Classes records; the list stays null until it is assigned.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;
import java.util.List;

public class ClassesInfo implements Serializable {
    public List<Classes> classesList;
}
