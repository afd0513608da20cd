/*
 * A marker annotation with no members, kept only in source, for event-code parameters.
 */
package com.telmeto.hprinter.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DataEventType {


}
