package com.telmeto.hprinter.model;

/**
 * 用户的打印机记录。
 */
public class UserPrinter {
}
