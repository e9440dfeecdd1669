package cn.belvotor.photo.scanner.pro;

/**
 * Adds no members, giving a distinct type that carries only what BaseResult defines.
 */
public class SimpleResult extends BaseResult {
}
