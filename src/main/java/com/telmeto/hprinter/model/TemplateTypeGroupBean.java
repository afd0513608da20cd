/*
 * Holds one category group: a group name under ClassName1 and the list of its sub-category names,
 * with plain getters and setters and no checks.
 */
package com.telmeto.hprinter.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TemplateTypeGroupBean implements Serializable {
    private static final long serialVersionUID = -2472378310862624201L;

    private String ClassName1;
    /**
     * No initializer, so this is null until set; capitalized field names match the JSON key names
     * directly.
     */
    private ArrayList<String> ClassName2List;

    public String getClassName1() {
        return ClassName1;
    }

    public void setClassName1(String ClassName1) {
        this.ClassName1 = ClassName1;
    }

    public ArrayList<String> getClassName2List() {
        return ClassName2List;
    }

    public void setClassName2List(ArrayList<String> ClassName2List) {
        this.ClassName2List = ClassName2List;
    }

    @Override
    public String toString() {
        return "TemplateTypeGroupBean{" +
                "ClassName1='" + ClassName1 + '\'' +
                ", ClassName2List=" + ClassName2List +
                '}';
    }
}
