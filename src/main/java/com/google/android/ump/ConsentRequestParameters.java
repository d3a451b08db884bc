/*
 * Immutable consent request options built through the nested Builder. The Builder collects an
 * under-age flag, a string and optional debug settings, and build() hands the Builder to the
 * package-private constructor, which copies all three values. c() exposes the string and may
 * return null when the Builder never set it.
 */
package com.google.android.ump;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

public class ConsentRequestParameters {

    private final boolean a;
    private final ConsentDebugSettings c_4;
    private final String b;

    /**
     * Values are read once here, so reassigning builder fields afterwards does not change this
     * instance.
     */
    ConsentRequestParameters(Builder builder, h marker) {
        this.a = builder.a;
        this.b = builder.b;
        this.c_4 = builder.c;
    }

    @RecentlyNullable
    public ConsentDebugSettings getConsentDebugSettings() {
        return c_4;
    }

    public boolean isTagForUnderAgeOfConsent() {
        return a;
    }

    @RecentlyNullable
    public final String c() {
        return b;
    }

    public static final class Builder {

        private boolean a;
        private String b;
        private ConsentDebugSettings c;

        @RecentlyNonNull
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(/* builder= */ this, /* marker= */ null);
        }

        @RecentlyNonNull
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAge) {
            this.a = tagForUnderAge;
            return this;
        }
    }
}
