/*
 * Unchecked exception carrying only a message, visible only within this package.
 */
package com.telmeto.hprinter.utils;

// Custom exception
final class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String message){
        super(message);
    }
}
