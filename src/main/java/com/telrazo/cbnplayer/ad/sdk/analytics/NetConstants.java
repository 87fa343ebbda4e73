/*
 * Query parameter names and the endpoint used to build analytics URLs. The base keys go into every
 * request, eca and eac name the event, and dtt, dtn and amn are the custom keys sent without the
 * ud_ prefix.
 */
package com.telrazo.cbnplayer.ad.sdk.analytics;

public class NetConstants {
    /**
     * an analytics system
     */
    public static final String CBNURL = "https://ad.analytics.example/ad.gif";  //线上

    //表示唯一客户的参数

    public static final String CID = "cid";

    public static final String AndroidID = "AndroidID";
    /**
     * 事件类型 *
     */
    public static final String MT = "t";
    public static final String MMA = "mma";
    public static final String MOS = "OS";
    public static final String MAV = "mav";
    public static final String MOV = "mov";
    public static final String ECA = "eca";
    public static final String EAC = "eac";
    public static final String MNA = "mna";
    public static final String MDE = "mde";
    public static final String DTT = "dtt";
    public static final String DTN = "dtn";
    public static final String AMN = "amn";



    /**
     * Operating system codes; getInstance sends 0, the Android code.
     */
    public interface MOS_TYPE {
        public static final String Android = "0";
        public static final String iOS = "1";
        public static final String WP = "2";
        public static final String Others = "3";
    }
}
