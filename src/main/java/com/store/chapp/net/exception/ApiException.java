/*
 * IOException carrying a user-facing message, so interceptors can throw it.
 */
package com.store.chapp.net.exception;

import java.io.IOException;

public class ApiException extends IOException {

    public ApiException(String message) {
        super(message);
    }
}
