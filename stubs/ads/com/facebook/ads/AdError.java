/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad service is
 * reached, every load answers "no fill" and no ad is ever loaded.
 */
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
