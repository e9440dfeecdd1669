package cn.misatix.data.http.core.bean.main;

/**
 * One banner or ad entry of an ad position.
 */
public class GetAdBean {
    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
