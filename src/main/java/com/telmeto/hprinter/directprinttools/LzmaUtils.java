package com.telmeto.hprinter.directprinttools;
// TEMPORARY placeholder so the core compiles: replaced by the real class from branch printer (merge keeps theirs).
public class LzmaUtils { public static byte[] LzmaEncode(byte[] b) { return b; } }
