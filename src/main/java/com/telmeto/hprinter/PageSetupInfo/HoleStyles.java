/*
 * Hole count styles; PageSetupInfo uses them to limit which HoleLayouts it accepts.
 */
package com.telmeto.hprinter.PageSetupInfo;

//数据对象

public enum HoleStyles
{
    Single, Double, Four
}
