/*
 * Turns an array into a new mutable ArrayList, empty for null, so later adds and removes never
 * touch the array.
 */
package com.telmeto.hprinter.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListUtils {
    public static <T> List<T> convertToList(final T[] array ) {
        if(array == null){
            return new ArrayList<T>();
        }else{
            return new ArrayList<T>(Arrays.asList(array));
        }

    }
}
