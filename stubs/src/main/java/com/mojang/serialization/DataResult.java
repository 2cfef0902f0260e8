// Stand-in for DataFixerUpper's DataResult: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

public record DataResult<R>(R value, String message) {
    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    /**
     * Errors hold no partial result here, unlike DataFixerUpper's, where an error may carry one.
     */
    public static <R> DataResult<R> error(String message) { return new DataResult<>(null, message); }
    public Optional<R> result() { return message == null ? Optional.ofNullable(value) : Optional.empty(); }
    public <R2> DataResult<R2> flatMap(Function<? super R, DataResult<R2>> f) { return message == null ? f.apply(value) : error(message); }
}
