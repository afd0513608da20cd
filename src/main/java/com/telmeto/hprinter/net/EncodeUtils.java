/*
 * Turns UrlParameters into a query string by UTF-8 URL-encoding each key and value and joining the
 * pairs with '&'.
 */
package com.telmeto.hprinter.net;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EncodeUtils {


	/**
	 * 把url参数转为字符串,并把字符串编码
	 */
	public static String encodeParameters(UrlParameters parameters) {

		if (isParameterEmpty(parameters))
			return "";
		StringBuilder s = new StringBuilder();
		// The first flag puts '&' only between pairs, so two pairs give a=1&b=2 with no leading or
		// trailing separator.
		boolean first = true;
		for (int i = 0; i < parameters.size(); i++) {

			if (first)
				first = false;
			else
				s.append("&");
			
			String key = parameters.getKey(i);
			String value = parameters.getValue(key);
			
			// A null value is not trimmed, and encodeString turns it into an empty string, so the
			// pair is still written as key=.
			if (!TextUtils.isEmpty(value)) {
				value = value.trim();
			}
			s.append(EncodeUtils.encodeString(key) + "=" + EncodeUtils.encodeString(value));
		}
		return s.toString();
	}

	public static String encodeString(String string) {
		if (string == null)
			return "";
		try {
			string = URLEncoder.encode(string, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return string;
	}

	private static boolean isParameterEmpty(UrlParameters parameters) {
		return parameters == null || parameters.size() == 0;
	}

}
