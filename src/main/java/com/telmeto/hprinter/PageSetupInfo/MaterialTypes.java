package com.telmeto.hprinter.PageSetupInfo;

/**
 * Only ContinuumLabel makes PrintInfo derive the page height from the valid size.
 */
public enum MaterialTypes {
    /**
     * 连续标签
     */
    ContinuumLabel,
    /**
     * 间距型标签
     */
    GapLabel,
    /**
     * 1mm厚度平板/卡片
     */
    Plate_1MM,
    /**
     * 2mm厚度平板/卡片
     */
    Plate_2MM,
    /**
     * 3mm厚度 5色卡片
     */
    Plate_3MM,
    /**
     * 中心带孔间距标签
     */
    GapLabel_Hole,
    /**
     * 热缩管
     */
    HotTub
}
