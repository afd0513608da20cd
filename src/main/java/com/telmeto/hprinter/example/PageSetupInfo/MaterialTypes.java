/*
 * Seven material kinds, including labels and plates of three thicknesses.
 */
package com.telmeto.hprinter.example.PageSetupInfo;

//数据对象

public enum MaterialTypes
{
    ContinuumLabel, GapLabel, Plate_1MM, Plate_2MM, Plate_3MM, GapLabel_Hole, HotTub
}
