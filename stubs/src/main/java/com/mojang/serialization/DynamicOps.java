// Stand-in for DataFixerUpper's DynamicOps: the string part a key codec needs.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T createString(String value);
    DataResult<String> getStringValue(T input);
}
