/*
 * Groups five public lists of PersonalTemplate, one per label category, with no accessors; each
 * list starts null.
 */
package com.telmeto.hprinter.model;

import java.util.List;

public class LabelTemplateBean {
    public List<PersonalTemplate> cableLabelList;
    public List<PersonalTemplate> cabinetLabelList;
    public List<PersonalTemplate> assetsLabelList;
    public List<PersonalTemplate> fileLabelList;
    public List<PersonalTemplate> nameLabelList;


}
