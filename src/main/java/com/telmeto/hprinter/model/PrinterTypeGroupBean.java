/*
 * Wraps a single mutable group name string, set at construction and printable through toString for
 * debugging.
 */
package com.telmeto.hprinter.model;

public class PrinterTypeGroupBean {

    private String mGroupName;

    public PrinterTypeGroupBean(String groupName) {
        mGroupName = groupName;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    @Override
    public String toString() {
        // The name is wrapped in single quotes, so a null name prints as 'null'.
        return "PrinterTypeGroupBean{" +
                "mGroupName='" + mGroupName + '\'' +
                '}';
    }
}
