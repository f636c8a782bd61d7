/*
 * Maps the API's error JSON, with its code and message fields, through Gson, and gives it value
 * equality over both fields.
 */
package app.weather2;

import com.google.gson.annotations.SerializedName;

import app.data.StateNames;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error body returned by the weather API.
 */
public final
class ApiError {
    /**
     * Error code
     */
    @SerializedName("code")
    private int code;

    /**
     * Error message
     */
    @SerializedName("message")
    private String message;

    @Override
    public final String toString() {
        // The label printed here differs from the class name, so log searches should use the
        // printed label.
        return StateNames.appendWithChar(new StringBuilder("NCMError(code=").append(this.code).append(", message="), this.message, ')');
    }

    /**
     * Returns null when the JSON has no message.
     */
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final boolean equals(Object result) {
        // Two errors are equal when both codes match and both messages are equal, with two null
        // messages counting as equal.
        if (this != result) {
            if (result instanceof ApiError) {
                ApiError other = (ApiError)result;
                if (this.code == other.code && Intrinsics.areEqual(this.message, other.message)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // A null message adds 0, so code 2 with no message hashes to 62. Equal objects always get
        // equal hashes.
        return Integer.hashCode(this.code) * 31 + (this.message == null ? 0 : this.message.hashCode());
    }
}
