/*
 * Serializable, Gson-mapped resource record holding a number, a resource URL, a navigation URL and
 * an integer type, each read from a JSON key starting with a capital letter; toString prints all
 * four.
 */
package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Resource implements Serializable {
    private static final long serialVersionUID = 8467571610594761824L;
    /**
     * The JSON key is fixed by the annotation, so renaming the Java field leaves the wire format
     * unchanged, but editing the annotation changes it.
     */
    @SerializedName("No")
    private int no;
    @SerializedName("ResourceURL")
    private String resourceURL;
    @SerializedName("NavigationURL")
    private String navigationURL;
    /**
     * 资源类型
     */
    @SerializedName("Type")
    private int type;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getResourceURL() {
        return resourceURL;
    }

    public void setResourceURL(String resourceURL) {
        this.resourceURL = resourceURL;
    }

    public String getNavigationURL() {
        return navigationURL;
    }

    public void setNavigationURL(String navigationURL) {
        this.navigationURL = navigationURL;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "no=" + no +
                ", resourceURL='" + resourceURL + '\'' +
                ", navigationURL='" + navigationURL + '\'' +
                ", type=" + type +
                '}';
    }
}
