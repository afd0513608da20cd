package com.telmeto.hprinter.net;
// TEMPORARY placeholder so the core compiles: replaced by the real class from branch net (merge keeps theirs).
public class HttpsManageUtil {
    public static final RequestDataListener EMPTY_REQUEST_DATA_LISTENER = new EmptyRequestDataListener();
    public static void getHttp(String m, UrlParameters p, Class<?> c, RequestDataListener l) {}
}
