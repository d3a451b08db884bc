/*
 * Error value handed to the consent listeners when a request or form fails.
 */
package com.google.android.ump;

import androidx.annotation.RecentlyNonNull;

public class FormError {
    public FormError(int errorCode, @RecentlyNonNull String message) {
    }
}
