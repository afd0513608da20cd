/*
 * Decodes a material register read from the printer into typed fields describing the paper, the
 * ribbon and up to three print blocks. ReSetMat overwrites the fields from a byte array: 16-bit
 * values are read low byte first, then high byte, and single-byte values are read directly. The
 * byte positions do not follow the order in which the fields are declared, so the indexes in
 * ReSetMat, not the field order, define the layout.
 */
package com.telmeto.hprinter.example.PrintingControlInfo;

public class MAT_REG_7640
{
    /**
     *卷纸模式：
     *连续：（0）
     *跳号：（1）
     *缝隙：（2）
     *涂层：（3）
     *管材：（4）
     */
    public byte LabType;
    /**
     *设置的纸的宽度
     */
    public short L_width;
    /**
     *设置的纸的高度
     */
    public short L_length;
    /**
     *黑标定位点偏移位置
     */
    public short L_Rbj;
    /**
     *适合的碳带宽度
     */
    public byte SuitRib;
    /**
     *外径到内径间的微动点数
     */
    public short Rd_L_Dec;
    /**
     *内径外间的微动点数
     */
    public short Rd_L_Inc;
    /**
     *打印时的纸压缩的点数
     */
    public short Rd_R_Dec;
    /**
     *打印时的间隙长度的点数
     */
    public short Rd_R_Int;
    /**
     *滚取点数每次的点数
     */
    public byte L_fig;
    /**
     *滚取点数的位置距离打印位置间的点数
     */
    public byte L_CrPos;
    /**
     *设置状态：
     *0x00：无色带模式
     *0x01：滚动模式
     *0x11：切纸状态下调整色带为优化色带
     *0xFF：未检测到色带
     */
    public byte R_Color;
    /**
     *色带类型：
     *0、蜡基 1、碳基 2、红基 3、黄基
     */
    public byte Rib_OK;
    /**
     *间隙调节参数
     */
    public short Model_SN;
    /**
     *高度调节参数
     */
    public byte Ht_index;

    /**
     *第一块区域的宽度
     */
    public short Blk1_width;
    /**
     *第一块区域的长度
     */
    public short Blk1_length;
    /**
     *第一块区域的顶点距离
     */
    public short Blk1_Top;
    /**
     *第一块区域的空缺部分
     */
    public short Blk1_Rbj;
    /**
     *第二块区域的宽度
     */
    public short Blk2_width;
    /**
     *第二块区域的长度
     */
    public short Blk2_length;
    /**
     *第二块区域的顶点距离
     */
    public short Blk2_Top;
    /**
     *第二块区域的空缺部分
     */
    public short Blk2_Rbj;
    /**
     *第三块区域的宽度
     */
    public short Blk3_width;
    /**
     *第三块区域的长度
     */
    public short Blk3_length;
    /**
     *第三块区域的顶点距离
     */
    public short Blk3_Top;
    /**
     *第三块区域的空缺部分
     */
    public short Blk3_Rbj;
    /**
     *标签模式：
     *0:标签模式  0Xf0:非标签模式
     */
    public byte L_Color;
    /**
     *标签纸张检测：
     *是否安装标签  0：未安装  1：已安装
     */
    public byte Lab_OK;

    /**
     * Needs at least 44 bytes. A shorter or null array raises an exception that is swallowed, so
     * fields before the failing index are updated and the rest keep their old values.
     */
    public void ReSetMat(byte[] Mat_reg)
    {
        try
        {
            // The high byte (odd index) is taken signed and shifted up, then the low byte is added
            // after masking to 0..255. Example: bytes 0x34, 0x12 give 0x1234, while a high byte of
            // 0x80 or more yields a negative short. Every 16-bit field below follows this pattern.
            Model_SN = Mat_reg[1];
            Model_SN = (short) (Model_SN << 8);
            Model_SN += Mat_reg[0] & 0xFF;

            // Bytes 2 to 7 are single-byte fields, read as they are.
            LabType = Mat_reg[2];

            SuitRib = Mat_reg[3];
            L_Color = Mat_reg[4];
            Ht_index = Mat_reg[5];
            L_fig = Mat_reg[6];
            L_CrPos = Mat_reg[7];

            // Bytes 8 to 37 hold fifteen low-first pairs: L_Rbj, L_width and L_length, then Rbj,
            // Top, width and length for each of the three blocks.
            L_Rbj = Mat_reg[9];
            L_Rbj = (short) (L_Rbj << 8);
            L_Rbj += Mat_reg[8] & 0xFF;

            L_width = Mat_reg[11];
            L_width = (short) (L_width << 8);
            L_width += Mat_reg[10] & 0xFF;

            L_length = Mat_reg[13];
            L_length = (short) (L_length << 8);
            L_length += Mat_reg[12] & 0xFF;

            Blk1_Rbj = Mat_reg[15];
            Blk1_Rbj = (short) (Blk1_Rbj << 8);
            Blk1_Rbj += Mat_reg[14] & 0xFF;

            Blk1_Top = Mat_reg[17];
            Blk1_Top = (short) (Blk1_Top << 8);
            Blk1_Top += Mat_reg[16] & 0xFF;

            Blk1_width = Mat_reg[19];
            Blk1_width = (short) (Blk1_width << 8);
            Blk1_width += Mat_reg[18] & 0xFF;

            Blk1_length = Mat_reg[21];
            Blk1_length = (short) (Blk1_length << 8);
            Blk1_length += Mat_reg[20] & 0xFF;

            Blk2_Rbj = Mat_reg[23];
            Blk2_Rbj = (short) (Blk2_Rbj << 8);
            Blk2_Rbj += Mat_reg[22] & 0xFF;

            Blk2_Top = Mat_reg[25];
            Blk2_Top = (short) (Blk2_Top << 8);
            Blk2_Top += Mat_reg[24] & 0xFF;

            Blk2_width = Mat_reg[27];
            Blk2_width = (short) (Blk2_width << 8);
            Blk2_width += Mat_reg[26] & 0xFF;

            Blk2_length = Mat_reg[29];
            Blk2_length = (short) (Blk2_length << 8);
            Blk2_length += Mat_reg[28] & 0xFF;

            Blk3_Rbj = Mat_reg[31];
            Blk3_Rbj = (short) (Blk3_Rbj << 8);
            Blk3_Rbj += Mat_reg[30] & 0xFF;

            Blk3_Top = Mat_reg[33];
            Blk3_Top = (short) (Blk3_Top << 8);
            Blk3_Top += Mat_reg[32] & 0xFF;

            Blk3_width = Mat_reg[35];
            Blk3_width = (short) (Blk3_width << 8);
            Blk3_width += Mat_reg[34] & 0xFF;

            Blk3_length = Mat_reg[37];
            Blk3_length = (short) (Blk3_length << 8);
            Blk3_length += Mat_reg[36] & 0xFF;

            // These four short fields are each filled from one signed byte, so they range from
            // -128 to 127.
            Rd_L_Dec = Mat_reg[38];
            Rd_L_Inc = Mat_reg[39];
            Rd_R_Dec = Mat_reg[40];
            Rd_R_Int = Mat_reg[41];
            R_Color = Mat_reg[42];
            // Byte 43 packs two values: the upper nibble goes to Lab_OK and the lower nibble to
            // Rib_OK. Example: 0x12 gives Lab_OK 1 and Rib_OK 2.
            Lab_OK = Mat_reg[43];
            Lab_OK = (byte) (Lab_OK >> 4);
            Rib_OK = Mat_reg[43];
            Rib_OK = (byte) (Rib_OK & 0x0F);
        } catch (Exception ex)
        {
        }
    }

}
