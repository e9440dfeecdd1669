package cn.misatix.data.http.core.bean.other;

/**
 * The answer of a use check that the picture tool pages are told of.
 */
public class CheckStandardBean {
}
