/*
 * Serializable holder of nine settings, each kept as a String, with plain getters and setters and
 * a toString that prints every field. No value is parsed, checked or given a default, so each
 * setting is null until a setter or deserialization fills it.
 */
package com.telmeto.hprinter.model;

import java.io.Serializable;

public class AdjustMachine implements Serializable {
    /**
     * A fixed UID keeps the serialized form compatible across rebuilds; changing it makes
     * instances serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4190736094642781663L;
    /**
     * Every setting is raw text, so callers parse any numbers themselves and must handle null for
     * a setting that was never set.
     */
    private String deepness;
    private String szs;
    private String ors;
    private String opt;
    private String topBottomPosition;
    /**
     * Opacity and transparency are stored as separate fields for the die-cut and continuous cases,
     * and nothing here keeps the two values of a pair consistent.
     */
    private String dieCutOpacity;
    private String dieCutTransparency;
    private String continuousOpacity;
    private String continuousTransparency;

    public String getDeepness() {
        return deepness;
    }

    public void setDeepness(String deepness) {
        this.deepness = deepness;
    }

    public String getSzs() {
        return szs;
    }

    public void setSzs(String szs) {
        this.szs = szs;
    }

    public String getOrs() {
        return ors;
    }

    public void setOrs(String ors) {
        this.ors = ors;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getTopBottomPosition() {
        return topBottomPosition;
    }

    public void setTopBottomPosition(String topBottomPosition) {
        this.topBottomPosition = topBottomPosition;
    }

    public String getDieCutOpacity() {
        return dieCutOpacity;
    }

    public void setDieCutOpacity(String dieCutOpacity) {
        this.dieCutOpacity = dieCutOpacity;
    }

    public String getDieCutTransparency() {
        return dieCutTransparency;
    }

    public void setDieCutTransparency(String dieCutTransparency) {
        this.dieCutTransparency = dieCutTransparency;
    }

    public String getContinuousOpacity() {
        return continuousOpacity;
    }

    public void setContinuousOpacity(String continuousOpacity) {
        this.continuousOpacity = continuousOpacity;
    }

    public String getContinuousTransparency() {
        return continuousTransparency;
    }

    public void setContinuousTransparency(String continuousTransparency) {
        this.continuousTransparency = continuousTransparency;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so a null field prints as 'null' and looks like
        // text, not like a missing value.
        return "AdjustMachine{" +
                "deepness='" + deepness + '\'' +
                ", szs='" + szs + '\'' +
                ", ors='" + ors + '\'' +
                ", opt='" + opt + '\'' +
                ", topBottomPosition='" + topBottomPosition + '\'' +
                ", dieCutOpacity='" + dieCutOpacity + '\'' +
                ", dieCutTransparency='" + dieCutTransparency + '\'' +
                ", continuousOpacity='" + continuousOpacity + '\'' +
                ", continuousTransparency='" + continuousTransparency + '\'' +
                '}';
    }
}
