package cn.misatix.data.http.core.bean.main;

/**
 * One banner or ad entry of an ad position.
 */
public class GetAdBean {
    private String pic_url;
    /** 2 a web page, 3 a download, 4 the VIP plans */
    private int type;
    private String jump_url;

    public String getPic_url() {
        return pic_url;
    }

    public int getType() {
        return type;
    }

    public String getJump_url() {
        return jump_url;
    }
}
