// Stand-in for the in-app billing helper's result: a response code and a message.
package com.android.vending.util;

public class IabResult {
    static final int OK = 0;
    static final int UNPAID = 1;

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
