/*
 * Holds the asset paths of the label symbol fonts and text fonts, their display titles and, for
 * each symbol font, a one-character regex class of the glyph letters it offers, grouped as arrays
 * read by index. Two static maps cache Typeface objects keyed by asset path:
 * initFontLabelFontsHash() and initTagLabelFontsHash() each load their map from assets only while
 * it is still empty, so they must run with a Context before any lookup, and later calls do
 * nothing. getFontNameByTtf() maps a font path back to its display name.
 */
package com.telmeto.hprinter.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class MyConstant {

	public static String ALL_CHARS = "01234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
			"abcdefghijklmnopqrstuvwxyz!#$%&()*";
	/**
	 * Letters only, 52 characters, with no digits or punctuation.
	 */
	public static String NEW_ALL_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
			"abcdefghijklmnopqrstuvwxyz";

	/**
	 * Sixteen entries; index i matches NewTagTtfTitles[i] and NewTagTtfRegExs[i], which also have
	 * sixteen entries each.
	 */
	public static String[] NewTagTtfs =
			{
					"labelfonts/日常生活.ttf",
					"labelfonts/衣服配饰.ttf",
					"labelfonts/餐具食物.ttf",
					"labelfonts/母婴亲子.ttf",
					"labelfonts/表情文字.ttf",
					"labelfonts/数码家电.ttf",
					"labelfonts/家庭角色.ttf",
					"labelfonts/生肖星座.ttf",
					"labelfonts/办公文具.ttf",
					"labelfonts/活动节日.ttf",
					"labelfonts/交通工具.ttf",
					"labelfonts/可爱动物.ttf",
					"labelfonts/趣味数字和字母.ttf",
					"labelfonts/呆萌图标.ttf",
					"labelfonts/运动生活.ttf",
					"labelfonts/插画符号.ttf"
			};

	/**
	 提示标签包（16套）日用生活、衣服配饰、餐具食物、母婴亲子、表情文字、数码家电、家庭角色、生肖星座、办公文具、
	 活动节日、交通工具、可爱动物、趣味数字/字母、呆萌图标、运动生活、插画符号
	 */
	public static String[] NewTagTtfTitles =
			{
					"日用生活",
					"衣服配饰",
					"餐具食物",
					"母婴亲子",
					"表情文字",
					"数码家电",
					"家庭角色",
					"生肖星座",
					"办公文具",
					"活动节日",
					"交通工具",
					"可爱动物",
					"趣味数字/字母",
					"呆萌图标",
					"运动生活",
					"插画符号"
			};

	/**
	 符号标签包标题
	 */
	public static String[] TagTtfTitles =
			{
					"安全",
					"办公",
					"标点符号",
					"创意文字",
					"单位符号",
					"电力电气",
					"动物",
					"俄语",
					"吉祥",
					"几何",
					"箭头",
					"交通",
					"禁止",
					"昆虫",
					"人物",
					"日用品",
					"生肖",
					"食物",
					"体育",
					"通信",
					"上标",
					"下标"
			};

	/**
	 * 新标签的ABCD正则表达式，肯定有每个大标签，但是大标签下来对应的可用标签的对应个数是不一样的，所以需要单独列出来
	 */
	public static String[] NewTagTtfRegExs =
			{
					"[A-L]",
					"[A-P]",
					"[A-R]",
					"[A-S]",
					"[A-T]",
					"[A-L]",
					"[A-J]",
					"[A-Y]",
					"[A-L]",
					"[A-X]",
					"[A-L]",
					"[A-N]",
					"[A-Za-j]",
					"[A-L]",
					"[A-N]",
					"[A-V]"
			};
	/**
	 框架标签包
	 */
	public static String[] FrameTtfs =
			{
					"labelfonts/普通边框.ttf",
					"labelfonts/趣味边框.ttf"
			};

	public static String[] FrameTtfTitles =
			{
					"普通边框",
					"趣味边框"
			};

	/**
	 * Each regex is one character class matching a single character, so "[A-K]" accepts the eleven
	 * letters A through K.
	 */
	public static String[] FrameTtfRegExs =
			{
					"[A-K]",
					"[A-I]"
			};
	/**
	 标签包（6套）办公室、售卖(用在商品、超市等的标签)、文档、节日祝福、警示、运输
	 */

	public static String[] TagLibTtfs =
			{
					"tagTtfs/LP Label - Office.ttf",
					"tagTtfs/LP Label - Sell.ttf",
					"tagTtfs/LP Label - File.ttf",
					"tagTtfs/LP Label - Festival.ttf",
					"tagTtfs/LP Label - Warning.ttf",
					"tagTtfs/LP Label - Transport.ttf"
			};

	/**
	 标签包
	 */
	public static String[] TagLibTtfTitles =
			{
					"办公室",
					"售卖",
					"文档",
					"节日祝福",
					"警示",
					"运输"
			};

	/**
	 * Digits come first in these classes; "[0-9A-A]" accepts 0 through 9 plus A, eleven characters
	 * in all.
	 */
	public static String[] TagLibTtfRegExs =
			{
					"[0-9A-P]",
					"[0-9A-N]",
					"[0-9A-A]",
					"[0-9A-L]",
					"[0-7]",
					"[0-6]"
			};

	/**
	 * Filled only by initTagLabelFontsHash() and keyed by the asset path string, so a lookup must
	 * use the exact path from one of the symbol arrays.
	 */
	public static HashMap<String, Typeface> SymbolLabelFontsHash =
			new HashMap<String, Typeface>();

	/**
	 字体文件
	 */
	public static String[] FontTtfs =
			{
					"fonts/黑体.ttf",
					"fonts/胖头鱼简体.ttf",
					"fonts/少女简体.ttf"
			};

	/**
	 * Twenty-two paths that match TagTtfTitles by index; the file names repeat, so only the folder
	 * tells them apart as map keys.
	 */
	public static String[] TagTtfs =
			{
					"labelfonts/safety/LP Symbol.ttf",
					"labelfonts/office/LP Symbol.ttf",
					"labelfonts/punctuation/LP Symbol.ttf",
					"labelfonts/creative/LP Symbol.ttf",
					"labelfonts/unit/LP Symbol.ttf",
					"labelfonts/electric/LP Symbol.ttf",
					"labelfonts/animal/LP Symbol.ttf",
					"labelfonts/russian/LP Symbol.ttf",
					"labelfonts/lucky/LP Symbol.ttf",
					"labelfonts/geometric/LP Symbol.ttf",
					"labelfonts/arrow/LP Symbol.ttf",
					"labelfonts/traffic/LP Symbol.ttf",
					"labelfonts/forbid/LP Symbol.ttf",
					"labelfonts/insect/LP Symbol.ttf",
					"labelfonts/figure/LP Symbol.ttf",
					"labelfonts/commodity/LP Symbol.ttf",
					"labelfonts/zodiac/LP Symbol.ttf",
					"labelfonts/food/LP Symbol.ttf",
					"labelfonts/sports/LP Symbol.ttf",
					"labelfonts/communication/LP Symbol.ttf",
					"labelfonts/superscript/LP Symbol 1.ttf",
					"labelfonts/subscript/LP Symbol 2.ttf"
			};

	/**
	 * 符号标签包可用字符的正则表达式
	 */
	public static String[] TagTtfRegExs =
			{
					"[0-9A-Za-z!#$%]",
					"[0-9A-B]",
					"[A-M]",
					"[0-9A-Za-z!#$%&()*]",
					"[0-9A-P]",
					"[0-9A-V]",
					"[0-9A-Za]",
					"[0-9A-F]",
					"[0-9A-Za-z!#$%]",
					"[0-9A-C]",
					"[0-9A-Za-f]",
					"[0-9A-Za-v]",
					"[0-9A-P]",
					"[0-9A-Za-l]",
					"[0-9A-J]",
					"[0-9A-Za-r]",
					"[0-9A-B]",
					"[0-9A-B]",
					"[0-9A-M]",
					"[0-9A-Z]",
					"[0-9A-R]",
					"[0-9A-Za-t]",
					"[0-9A-Za-g]"
			};
	/**
	 字体包显示名称，与FontTtfs一一对应
	 */
	public static String[] FontTtfNames =
			{
					"默认",
					"胖头鱼简体",
					"少女简体"
			};

	public static String getFontNameByTtf(String fontTtf)
	{
		// Linear search comparing paths with equals(); for example, "fonts/少女简体.ttf" matches index
		// 2 and returns "少女简体".
		for(int i = 0; i < FontTtfs.length; i++)
		{
			if(FontTtfs[i].equals(fontTtf))
			{
				return FontTtfNames[i];
			}
		}

		// A null or unknown path matches nothing and falls back to FontTtfNames[0].
		return FontTtfNames[0];
	}

	/**
	 * Keyed by the FontTtfs paths and filled only by initFontLabelFontsHash().
	 */
	public static HashMap<String, Typeface> FontLabelFontsHash =
			new HashMap<String, Typeface>();

	/*加载字体包*/
	public static void initFontLabelFontsHash(Context context)
	{
		/* font */
		if(FontLabelFontsHash.size() == 0)
		{
			// Because of the empty-map check, fonts load once; a map that already holds any entry
			// is left as it is.
			for(String ttf : MyConstant.FontTtfs)
			{
				// Typeface.createFromAsset() reads the font from the APK assets, so each path must
				// exist there.
				Typeface tf = Typeface.createFromAsset(context.getAssets(), ttf);
				FontLabelFontsHash.put(ttf, tf);
			}
		}
	}

	/*整套标签的Label(框架+标签)*/
	public static void initTagLabelFontsHash(Context context) {
		/* tag */
		if(SymbolLabelFontsHash.size() == 0)
		{
			/*16套提示标签包（字体包）*/
			for (String ttf : MyConstant.NewTagTtfs) {
				// All four lists go into one map; their paths all differ, so no entry overwrites
				// another and the map ends with 16 + 2 + 22 + 6 = 46 fonts.
				Typeface tf = Typeface.createFromAsset(context.getAssets(), ttf);
				SymbolLabelFontsHash.put(ttf, tf);
			}
			/*2套框架符号标签包（字体包）*/
			for (String ttf : MyConstant.FrameTtfs) {
				Typeface tf = Typeface.createFromAsset(context.getAssets(), ttf);
				SymbolLabelFontsHash.put(ttf, tf);
			}
            /*22套符号标签包（字体包）*/
			for (String ttf : MyConstant.TagTtfs) {
				Typeface tf = Typeface.createFromAsset(context.getAssets(), ttf);
				SymbolLabelFontsHash.put(ttf, tf);
			}
            /*6套商用标签包（字体包）*/
			for (String ttf : MyConstant.TagLibTtfs) {
				Typeface tf = Typeface.createFromAsset(context.getAssets(), ttf);
				SymbolLabelFontsHash.put(ttf, tf);
			}
		}
	}
}
