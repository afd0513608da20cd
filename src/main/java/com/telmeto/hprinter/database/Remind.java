package com.telmeto.hprinter.database;

/**
 * 提醒记录（Remind 表），与 Unverified 同样的列。
 */
public class Remind extends Unverified {
}
