/*
 * Immutable pair of a tool's name and its free uses left today; the constructor sets both fields
 * once.
 */
package cn.misatix.data.http.core.bean.my;

/**
 * One tool's free uses left today.
 */
public class NumberOfUseBean {
    private final String tilte;
    private final int num;

    public NumberOfUseBean(String tilte, int num) {
        this.tilte = tilte;
        this.num = num;
    }

    public String getTilte() {
        return tilte;
    }

    public int getNum() {
        return num;
    }
}
