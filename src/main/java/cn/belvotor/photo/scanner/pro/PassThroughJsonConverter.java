/*
 * Identity converter in both directions: fromJson ignores the target type and returns its input,
 * and toJson returns the object unchanged. Which classes it handles is decided by
 * JsonTypeRegistry.isSupportedType.
 */
package cn.belvotor.photo.scanner.pro;

import java.lang.reflect.Type;

/**
 * JSON转换器
 */
public final class PassThroughJsonConverter implements JsonDeserializer, JsonConverter {

    @Override
    public final boolean supports(Class<?> clazz) {
        return JsonTypeRegistry.isSupportedType(clazz);
    }

    @Override
    public final Object fromJson(Object json, Type type) {
        return json;
    }

    @Override
    public final Object toJson(Object object) {
        return object;
    }
}
