package cn.misatix.data.http.core.bean.my;

/**
 * The free uses left today of each paid photo tool (-1: not counted, for VIP), and the processed
 * picture (base64) when the answer carries one.
 */
public class AccountNumBean {
    public int pic_scan_num;
    public int pic_repair_num;
    public int pic_add_color_num;
    public String image;
    /** All free uses of today and those made, over the tools. */
    public long today_free_total_num;
    public long today_free_used_num;
}
