/*
 * Maps a Chinese channel name to a numeric category id kept as a string, using a single switch
 * with no other state. Names that are not listed return an empty string, so callers can detect an
 * unknown channel with isEmpty rather than a null check.
 */
package cn.belvotor.photo.scanner.pro;

public class CategoryIdMapper {

    public static final String channelCode = "YOUR_APP_ID";

    /**
     * A switch on a String first calls channel.hashCode, so a null channel throws
     * NullPointerException before reaching default. For example, "推荐" matches the first case and
     * returns "1022".
     */
    public static String getCategoryId(String channel) {
        String result = "";
        switch (channel) {
            case "推荐":
                result = "1022";
                break;
            case "娱乐":
                result = "1001";
                break;
            case "体育":
                result = "1002";
                break;
            case "军事":
                result = "1012";
                break;
            case "汽车":
                result = "1007";
                break;
            case "财经":
                result = "1006";
                break;
            case "科技":
                result = "1013";
                break;
            // Two names share one case body: both "生活" and "萌视频" fall through to "1065".
            case "生活":
            case "萌视频":
                result = "1065";
                break;
            case "时尚":
                result = "1009";
                break;
            case "热点":
                result = "1021";
                break;
            case "图集":
                result = "1068";
                break;
            case "搞笑":
                result = "1025";
                break;
            case "女人":
                result = "1034";
                break;
            case "本地":
                result = "1080";
                break;
            case "看点":
                result = "1047";
                break;
            case "动漫":
                result = "1055";
                break;
            case "房产":
                result = "1008";
                break;
            case "手机":
                result = "1005";
                break;
            case "游戏":
                result = "1040";
                break;
            case "文化":
                result = "1036";
                break;
            case "热榜":
                result = "1090";
                break;
            case "母婴":
                result = "1042";
                break;
            case "健康":
                result = "1043";
                break;
            case "社会视频":
                result = "1063";
                break;
            case "音乐视频":
                result = "1058";
                break;
            case "搞笑视频":
                result = "1059";
                break;
            case "影视视频":
                result = "1060";
                break;
            case "娱乐视频":
                result = "1061";
                break;
            case "小品视频":
                result = "1062";
                break;
            case "观天下":
                result = "1064";
                break;
            // "视频" is its own case, separate from the longer names ending in 视频 such as "搞笑视频",
            // which returns "1059"; there is no prefix or suffix matching.
            case "视频":
                result = "1057";
                break;
            case "热讯":
                result = "1081";
                break;
            case "游戏视频":
                result = "1067";
                break;
            case "生活视频":
                result = "1066";
                break;
            // Matching is exact over the whole string, so a name with extra spaces, such as " 体育",
            // lands here and yields the empty result.
            default:
                break;
        }
        return result;
    }
}
