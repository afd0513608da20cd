package com.telmeto.hprinter.example.PrintingControlInfo;

public class PAGE_REG_BITS {
    /**
     *0:缓冲区1存在数据
     *1:缓冲区2存在数据
     *2:缓冲区3存在数据
     */
    public int BufNo = 0;
    /**
     *页开始位
     *默认值:0
     */
    public int PageSt = 0;
    /**
     *页结束位
     *默认值:0
     */
    public int PageEnd = 0;
    /**
     *打印结束位
     *默认值:0
     */
    public int PrtEnd = 0;
    /**
     *切割方式
     *0:不切割
     *1: 不切割走一张纸
     *2:半切
     *3:半切回吐
     *4:步进
     *5:全切
     *6:预留
     *7:预留
     */
    public int Cut = 0;
    /**
     *节约纸张
     */
    public int Savepaper = 0;
    /**
     *首次自动走一次纸
     *0:每次打开都走纸
     *1: 不走纸
     *2: 不走纸
     *出走纸:默认值“1”，每次都是先标定。
     *3: 不走纸
     */
    public int FirstCut = 0;
    /**
     *AI数智台灯调光
     *0: 100%
     *1: 80%
     *2: 60%
     *3: 40%
     */
    public int Nodu = 0;
    /**
     *MAT接口传输数据方式
     *0:485
     *1:AI台灯
     *2:USB
     *3:TTL
     */
    public int Mat = 0;

    /**
     * Packs the fields into two bytes. Byte 0 holds PageSt in bit 1, PageEnd in bit 2, PrtEnd in
     * bit 3, Cut in bits 4-6 and Savepaper in bit 7. Byte 1 holds FirstCut in bits 0-1, Nodu from
     * bit 2 and Mat from bit 4. BufNo is never written. For example, PageSt with Cut 5 gives 0x52.
     */
    public byte[] ToBtyeArray()
    {
        byte[] bs = new byte[2];

        if (this.PageSt > 0)
            bs[0] |= 0x02;
        if (this.PageEnd > 0)
            bs[0] |= 0x04;
        if (this.PrtEnd > 0)
            bs[0] |= 0x08;

        // Only the low nibble is kept, so Cut can be OR-ed into the high bits. Bit 0 stays clear.
        bs[0] = (byte) (bs[0] & 0x0F);

        bs[0] |= (byte) ((this.Cut & 0x7) << 4);

        bs[0] |= (byte) (this.Savepaper << 7);

        bs[1] |= (byte) (this.FirstCut & 0x3);
        bs[1] |= (byte) (this.Nodu << 2);

        bs[1] |= (byte) (this.Mat << 4);

        return bs;
    }
}
