package cn.belvotor.photo.scanner.pro;

/**
 * 配置表
 */
public class ConfigTables {
    /**
     * 皮肤颜色配置
     */
    public static final int[] THEME_COLORS = new int[]{R.color.blue, R.drawable.shape_color_white,
            R.color.red_F70101, R.drawable.shape_color_tint, R.color.bg_gray_333333, R.drawable.shape_color_gradient,
            R.drawable.shape_color_dark_blue, R.color.bg_black};

    /**
     * 考试类型映射表
     */
    public static final String[][] CERT_TYPE_TABLE = {{"2","学历考试"},{"3","公务员"},{"4","职业资格"},{"5","IT认证"},{"6","旅游签证"},
            {"7","语言考试"},{"8","建筑工程"},{"9","图像采集"},{"10","医药卫生"},{"11","财务会计"},{"12","身份证件"},{"13","升学报名"}};
}
