package com.telmeto.hprinter.PageSetupInfo;

//数据对象：宽、高（毫米或点）
public class SizeF
{
    public float width;
    public float height;

    public SizeF()
    {
    }

    public SizeF(float width, float height)
    {
        this.width = width;
        this.height = height;
    }
}
