/*
 * Turns an ad record into impression and click analytics events. Both public senders build the
 * same field map from the ad and its first direct creative, plus the current user id from
 * preferences. They pass the map to CBNAdAnalytics.onEvent with category imp or clk and action ad.
 * getString reads and decrypts preference values through a SharedPreferences handle cached in a
 * static field. The nested enum and interfaces hold the event names and the listed values for the
 * placement and category fields.
 */
package com.telrazo.cbnplayer.ad.sdk.analytics;

import androidx.annotation.NonNull;

import com.scottyab.aescrypt.AESCrypt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telrazo.cbnplayer.ad.sdk.CBNAdInfo;

import java.util.HashMap;

public class CBNAdAnalyticsUtil {


    /**
     * Cached from the context of the first getString call and reused by every later call.
     */
    private static SharedPreferences sharedPreferences;

    private static final String SP_NAME = "login_config";

    //广告事件

    public static void CBNAdAnalyticsIMP(CBNAdInfo articleCBN, Context context) {

        // Any exception while building or sending is printed and swallowed, so it never reaches
        // the caller.
        try {
            HashMap<String, String> map = getStringStringHashMap(articleCBN, context);
            CBNAdAnalytics.onEvent(AD_DEFAULT_EVENT.IMP_AD.getEcaName(), AD_DEFAULT_EVENT.IMP_AD.getEacName(), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same field map as the impression event; only the category differs, clk instead of imp.
     */
    public static void CBNAdAnalyticsCLK(CBNAdInfo articleCBN, Context context) {

        try {
            HashMap<String, String> map = getStringStringHashMap(articleCBN, context);
            CBNAdAnalytics.onEvent(AD_DEFAULT_EVENT.CLK_AD.getEcaName(), AD_DEFAULT_EVENT.CLK_AD.getEacName(), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns defValue untouched when the stored value equals it, which includes a missing key.
     * Otherwise it decrypts with AESCrypt, and if decryption fails it returns the stored text as
     * it is.
     */
    public static String getString(Context context, String name, String defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        String result = sharedPreferences.getString(name, defValue);
        if (TextUtils.equals(result, defValue)) {
            return defValue;
        }
        try {
            result = AESCrypt.decrypt("AES_KEY_PLACEHOLDER", result);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    @NonNull
    private static HashMap<String, String> getStringStringHashMap(CBNAdInfo articleCBN, Context context) {
        // Ad fields are added only when the ad and its first creative exist; the user id can still
        // be added at the end.
        HashMap<String, String> map = new HashMap<>();
        // Only the first creative is read; any later entries in the list are ignored.
        if (articleCBN != null && articleCBN.getDirect_creatives_info() != null && !articleCBN.getDirect_creatives_info().isEmpty() && articleCBN.getDirect_creatives_info().get(0) != null) {
            // Each field has its own try, so a failing getter drops only that field.
            try {


                if (!TextUtils.isEmpty(articleCBN.getAdaca())) {
                    map.put(UD_adaca, articleCBN.getAdaca());//投放类目
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (!TextUtils.isEmpty(articleCBN.getAdaca2())) {
                    //投放类目二级
                    map.put(UD_adaca2, articleCBN.getAdaca2());


                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (!TextUtils.isEmpty(articleCBN.getAdaca3())) {

                    //投放类目三级
                    map.put(UD_adaca3, articleCBN.getAdaca3());

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (!TextUtils.isEmpty(articleCBN.getAdaid())) {

                    //投放ID
                    map.put(UD_adaid, articleCBN.getAdaid());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (!TextUtils.isEmpty(articleCBN.getAdsploc())) {

                    //投放位置
                    map.put(UD_adsploc, articleCBN.getAdsploc());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }




            // Index 0 was checked non-null above.
            CBNAdInfo.Direct_creatives_info direct_creatives_info = articleCBN.getDirect_creatives_info().get(0);

            try {


                // A number concatenated with "" never gives an empty string, so only the
                // greater-than-zero test decides; zero and negative values are left out. The same
                // holds for every numeric field below.
                if (direct_creatives_info.getDistributor_type() > 0 && !TextUtils.isEmpty(direct_creatives_info.getDistributor_type() + "")) {

                    //分发渠道类型
                    map.put(NetConstants.DTT, direct_creatives_info.getDistributor_type() + "");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (direct_creatives_info.getDistributor_id() > 0 && !TextUtils.isEmpty(direct_creatives_info.getDistributor_id() + "")) {

                    //分发渠道ID
                    map.put(NetConstants.DTN, direct_creatives_info.getDistributor_id() + "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (direct_creatives_info.getPublisher_id() > 0 && !TextUtils.isEmpty(direct_creatives_info.getPublisher_id() + "")) {
                    // The key amn matches NetConstants.AMN, so like dtt and dtn it is sent without
                    // the ud_ prefix; every other key in this map gains it.
                    map.put("amn", direct_creatives_info.getPublisher_id() + "");//发布者
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (direct_creatives_info.getAdslot_id() > 0 && !TextUtils.isEmpty(direct_creatives_info.getAdslot_id() + "")) {

                    //投放广告位置
                    map.put(UD_adspace, direct_creatives_info.getAdslot_id() + "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (!TextUtils.isEmpty(direct_creatives_info.getAdslot_name())) {
                    //广告位名称
                    map.put(UD_adsname, direct_creatives_info.getAdslot_name() + "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (direct_creatives_info.getAdslot_type() > 0 && !TextUtils.isEmpty(direct_creatives_info.getAdslot_type() + "")) {

                    //广告类型
                    map.put(UD_adstype, direct_creatives_info.getAdslot_type() + "");

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                // This field has no zero test, and the concatenated text is never empty, so it is
                // added whenever this line is reached.
                if (!TextUtils.isEmpty(direct_creatives_info.getAdsold() + "")) {
                    //售卖方式名称
                    map.put(UD_adsold, direct_creatives_info.getAdsold() + "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (direct_creatives_info.getCreative_id() > 0 && !TextUtils.isEmpty(direct_creatives_info.getCreative_id() + "")) {
                    map.put(UD_adsource, direct_creatives_info.getCreative_id() + "");//广告素材
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (!TextUtils.isEmpty(direct_creatives_info.getCreative_name())) {

                    //广告名称
                    map.put(UD_adsoname, direct_creatives_info.getCreative_name() + "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (direct_creatives_info.getTemplate_id() > 0 && !TextUtils.isEmpty(direct_creatives_info.getTemplate_id() + "")) {


                    //广告模板
                    map.put(UD_adtemp, direct_creatives_info.getTemplate_id() + "");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (!TextUtils.isEmpty(direct_creatives_info.getTemplate_name())) {


                    //广告模板名称
                    map.put(UD_adtname, direct_creatives_info.getTemplate_name() + "");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (direct_creatives_info.getAdvertiser_id() > 0 && !TextUtils.isEmpty(direct_creatives_info.getAdvertiser_id() + "")) {

                    //广告客户id
                    map.put(UD_advtser, direct_creatives_info.getAdvertiser_id() + "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (direct_creatives_info.getOrder_id() > 0 && !TextUtils.isEmpty(direct_creatives_info.getOrder_id() + "")) {

                    //广告订单id
                    map.put(UD_adorder, direct_creatives_info.getOrder_id() + "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                // The control percent is sent as a fraction with no zero test: 25 becomes 0.25,
                // and 0 becomes 0.0.
                if (!TextUtils.isEmpty(direct_creatives_info.getControl_percent() + "")) {

                    //广告控制概率
                    int show_buffer = direct_creatives_info.getControl_percent();
                    map.put(UD_adcontrol, (((double) show_buffer) / 100.0f) + "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // The preference is read and decrypted twice, once for the test and once for the value. A
        // missing user_id returns the empty default and adds nothing.
        if (!TextUtils.isEmpty(CBNAdAnalyticsUtil.getString(context, "user_id", ""))) {
            //当前实时用户id
            map.put(UD_ruid, CBNAdAnalyticsUtil.getString(context, "user_id", ""));
        }

        return map;
    }

    /**
     * Category and action pairs for ad events; both use action ad and differ in category, imp or
     * clk.
     */
    public enum AD_DEFAULT_EVENT {
        IMP_AD("imp", "ad"), CLK_AD("clk", "ad");


        private String ecaName;
        private String eacName;

        AD_DEFAULT_EVENT(String ecaName, String eacName) {
            this.ecaName = ecaName;
            this.eacName = eacName;
        }

        public String getEacName() {
            return eacName;
        }

        public String getEcaName() {
            return ecaName;
        }
    }


    /**
     * Listed values for the adsploc field, the placement of the ad.
     */
    public interface adsploc_TYPE {

        String home = "home"; //首页
        String article = "article";  //详情
        String category = "category";  //频道
        String category2 = "category2";  //一级
        String category3 = "category3";  //二级
        String launch = "launch";  //启动页
        String share = "share";  //分享
        String player = "player";  //播放


    }

    /**
     * Listed values for the adaca field, the content category.
     */
    public interface adaca_TYPE {

        //视频
        String video = "video";
        //电视
        String tv = "tv";
        //广播
        String radio = "radio";
        //直播
        String live = "live";
        //专题
        String topic = "topic";

        //新闻
        String news = "news";

        //24小时
        String a24h = "24h";
        //vip
        String vip = "vip";

        //图片
        String image = "image";
        //数据
        String data = "data";
        //搜索
        String search = "search";
    }

    /**
     * Custom field keys; getEventParameters sends each one as ud_ plus the key, so adtemp goes out
     * as ud_adtemp.
     */
    private static final String UD_adtemp = "adtemp";   //广告模板id

    private static final String UD_adtname = "adtname"; //广告模板名称


    private static final String UD_adorder = "adorder";//广告订单

    private static final String UD_adstype = "adstype";//广告类型

    private static final String UD_adcontrol = "adcontrol";//机器概率

    private static final String UD_adsname = "adsname";//广告位名称

    private static final String UD_adsource = "adsource";  //广告素材

    private static final String UD_adsoname = "adsoname";  //广告名称

    private static final String UD_adsold = "adsold"; //售卖方式

    private static final String UD_adspace = "adspace";//投放广告位置

    private static final String UD_advtser = "advtser";//广告客户

    private static final String UD_adaid = "adaid";//投放ID

    /**
     * Top-level category; adaca2 and adaca3 carry the second and third levels.
     */
    private static final String UD_adaca ="adaca";//投放类目 参考 adaca_TYPE

    private static final String UD_ruid = "ruid";//当前实时用户id

    private static final String UD_adsploc = "adsploc";//投放位置 参考 adsploc_TYPE

    private static final String UD_adaca2 = "adaca2";//投放类目二级

    private static final String UD_adaca3 = "adaca3";//投放类目三级


}
