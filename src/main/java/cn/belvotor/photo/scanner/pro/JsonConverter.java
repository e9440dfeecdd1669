/*
 * Converts a bean to a JSON value; supports(clazz) reports whether toJson handles that class.
 */
package cn.belvotor.photo.scanner.pro;

/**
 * JSON转换器
 */
public interface JsonConverter {

    /**
     * 是否支持此class的类型转换
     */
    public boolean supports(Class<?> clazz);

    public Object toJson(Object bean);
}
