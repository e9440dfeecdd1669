/*
 * Data holder for one VIP tier: the price plans, the privilege entries nested inside
 * goods_describe_array, and the notices as a list and as a single text. Every field is private,
 * and the getters return the values as stored. Only selec has a setter, so a screen can mark the
 * plan the user picked.
 */
package cn.misatix.data.http.core.bean.my;

import java.util.List;

/**
 * The VIP plans of one tier: prices, privileges and notices.
 */
public class GoodListBean {
    /**
     * The plans of this tier, one GoodsPriceArrayBean each.
     */
    private List<GoodsPriceArrayBean> goods_price_array;
    private GoodsDescribeArrayBean goods_describe_array;
    /**
     * The notices as a list of lines, the shape ComboHitAdapter binds, one String per row.
     */
    private List<String> goods_notice_array;
    /**
     * The notices as one text, beside the list form above.
     */
    private String goods_notice;

    public List<GoodsPriceArrayBean> getGoods_price_array() {
        return goods_price_array;
    }

    public GoodsDescribeArrayBean getGoods_describe_array() {
        return goods_describe_array;
    }

    public List<String> getGoods_notice_array() {
        return goods_notice_array;
    }

    public String getGoods_notice() {
        return goods_notice;
    }

    public static class GoodsPriceArrayBean {
        private String goods_id;
        private String goods_name;
        /**
         * Prices are kept as strings and returned unparsed; any arithmetic on them must parse them
         * first.
         */
        private String goods_price;
        private String goods_true_price;
        private String goods_price_detail;
        private String goods_marketing_label;
        /**
         * Days the plan lasts; the getter below notes that 0 means for life.
         */
        private int goods_num;
        private int pay_discount_channel;
        private String pay_discount_explanation;
        /**
         * The only field with a setter, so it is the only state a screen changes on a plan, for
         * instance to keep one plan marked as chosen.
         */
        private boolean selec;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_true_price() {
            return goods_true_price;
        }

        public String getGoods_price_detail() {
            return goods_price_detail;
        }

        /**
         * Days the plan lasts; 0 is for life.
         */
        public int getGoods_num() {
            return goods_num;
        }

        public String getGoods_marketing_label() {
            return goods_marketing_label;
        }

        public int getPay_discount_channel() {
            return pay_discount_channel;
        }

        public String getPay_discount_explanation() {
            return pay_discount_explanation;
        }

        public boolean isSelec() {
            return selec;
        }

        public void setSelec(boolean selec) {
            this.selec = selec;
        }
    }

    /**
     * Wraps the privilege list one level deeper than the price list.
     */
    public static class GoodsDescribeArrayBean {
        private List<DescribeArrayBean> describe_array;

        public List<DescribeArrayBean> getDescribe_array() {
            return describe_array;
        }

        /**
         * One privilege: its title, icon address and text mark.
         */
        public static class DescribeArrayBean {
            private String title;
            private String icon_url;
            private String text_mark;

            public String getTitle() {
                return title;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getText_mark() {
                return text_mark;
            }
        }
    }
}
