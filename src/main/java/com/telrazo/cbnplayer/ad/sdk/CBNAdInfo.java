/*
 * Holds one parsed ad response: echoed request strings, a return code, an ad union id and two
 * creative lists. One list holds network creatives; the other holds directly booked creatives that
 * also carry slot, order, publisher and advertiser data. Both creative types are non-static inner
 * classes, so each instance is tied to an enclosing CBNAdInfo, and either can attach a
 * CBNUserContentInfo with display assets. Every class here is Serializable, so the whole graph can
 * be written out together. Lists and nested objects are stored and returned by reference.
 */
package com.telrazo.cbnplayer.ad.sdk;

import java.io.Serializable;
import java.util.List;

/**
 * 广告实体类，协议调整的话这个都要变
 */
public class CBNAdInfo implements Serializable{

	/**
	 * Must stay 1L for instances serialized earlier to deserialize; a different value makes
	 * reading them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	//solt请求串
	private String adaid, ruid, launch_content, adaca, adaca2, adaca3, adsploc;
	/**
	 * A response without this field leaves it at Java's default 0, which cannot be told apart from
	 * an explicit 0; the same holds for adunion_id.
	 */
	private int return_code;
	private int adunion_id;

	/**
	 * Both lists stay null when the response has none, so callers need a null check before
	 * iterating.
	 */
	private List<Adn_creatives_info> adn_creatives_info;
	private List<Direct_creatives_info> direct_creatives_info;

	public String getAdaid() {
		return adaid;
	}

	public String getAdaca() {
		return adaca;
	}

	public String getAdaca2() {
		return adaca2;
	}

	public String getAdaca3() {
		return adaca3;
	}

	public String getRuid() {
		return ruid;
	}

	public String getLaunch_content() {
		return launch_content;
	}

	public int getReturn_code() {
		return return_code;
	}

	public int getAdunion_id() {
		return adunion_id;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this object.
	 */
	public List<Adn_creatives_info> getAdn_creatives_info() {
		return adn_creatives_info;
	}

	public List<Direct_creatives_info> getDirect_creatives_info() {
		return direct_creatives_info;
	}

	public void setAdaid(String adaid) {
		this.adaid = adaid;
	}

	public void setAdaca(String adaca) {
		this.adaca = adaca;
	}

	public void setAdaca2(String adaca2) {
		this.adaca2 = adaca2;
	}

	public void setAdaca3(String adaca3) {
		this.adaca3 = adaca3;
	}

	public void setRuid(String ruid) {
		this.ruid = ruid;
	}

	public void setLaunch_content(String launch_content) {
		this.launch_content = launch_content;
	}

	public void setReturn_code(int return_code) {
		this.return_code = return_code;
	}

	public void setAdunion_id(int adunion_id) {
		this.adunion_id = adunion_id;
	}

	/**
	 * Replaces the list reference; passing null clears it.
	 */
	public void setAdn_creatives_info(List<Adn_creatives_info> adn_creatives_info) {
		this.adn_creatives_info = adn_creatives_info;
	}

	public void setDirect_creatives_info(List<Direct_creatives_info> direct_creatives_info) {
		this.direct_creatives_info = direct_creatives_info;
	}

	public String getAdsploc() {
		return adsploc;
	}

	public void setAdsploc(String adsploc) {
		this.adsploc = adsploc;
	}

	/**
	 * Network creative. As a non-static inner class it can only be built through an enclosing
	 * CBNAdInfo, for example info.new Adn_creatives_info(), and serializing it also writes that
	 * enclosing object.
	 */
	public class Adn_creatives_info implements Serializable{
		private static final long serialVersionUID = 3369801937769364161L;
		private long ad_id;
		private int ad_type, creative_id, creative_type;
		/**
		 * The two monitor URL fields are single strings here, while Direct_creatives_info keeps
		 * fields of the same name as List<String>, so code moving data between the two types must
		 * convert.
		 */
		private String click_url, download_url, imp_url, thirdparty_pv_monitor_urls, thirdparty_ck_monitor_urls, user_define_content;
		private int review_creative_id, is_download; //创意审核过程中CBN平台审核后获得的一个ID     是否需要下载opt
		/**
		 * Optional display assets; null unless set, and serialized along with this creative.
		 */
		private CBNUserContentInfo cbnUserContentInfo;

		public long getAd_id() {
			return ad_id;
		}

		public int getAd_type() {
			return ad_type;
		}

		public String getClick_url() {
			return click_url;
		}

		public int getCreative_id() {
			return creative_id;
		}


		public String getDownload_url() {
			return download_url;
		}

		public String getImp_url() {
			return imp_url;
		}

		public int getReview_creative_id() {
			return review_creative_id;
		}

		public int getCreative_type() {
			return creative_type;
		}

		public String getThirdparty_ck_monitor_urls() {
			return thirdparty_ck_monitor_urls;
		}


		public String getThirdparty_pv_monitor_urls() {
			return thirdparty_pv_monitor_urls;
		}



		public String getUser_define_content() {
			return user_define_content;
		}

		public int getIs_download() {
			return is_download;
		}

		public CBNUserContentInfo getCbnUserContentInfo() {
			return cbnUserContentInfo;
		}

		public void setAd_id(long ad_id) {
			this.ad_id = ad_id;
		}


		public void setClick_url(String click_url) {
			this.click_url = click_url;
		}

		public void setCreative_id(int creative_id) {
			this.creative_id = creative_id;
		}


		public void setDownload_url(String download_url) {
			this.download_url = download_url;
		}

		public void setImp_url(String imp_url) {
			this.imp_url = imp_url;
		}
		
		public void setAd_type(int ad_type) {
			this.ad_type = ad_type;
		}
		
		public void setCreative_type(int creative_type) {
			this.creative_type = creative_type;
		}

		public void setReview_creative_id(int review_creative_id) {
			this.review_creative_id = review_creative_id;
		}



		public void setThirdparty_pv_monitor_urls(
				String thirdparty_pv_monitor_urls) {
			this.thirdparty_pv_monitor_urls = thirdparty_pv_monitor_urls;
		}

		public void setThirdparty_ck_monitor_urls(
				String thirdparty_ck_monitor_urls) {
			this.thirdparty_ck_monitor_urls = thirdparty_ck_monitor_urls;
		}

		public void setUser_define_content(String user_define_content) {
			this.user_define_content = user_define_content;
		}

		public void setIs_download(int is_download) {
			this.is_download = is_download;
		}

		public void setCbnUserContentInfo(CBNUserContentInfo cbnUserContentInfo) {
			this.cbnUserContentInfo = cbnUserContentInfo;
		}

	}

	/**
	 * Directly booked creative. It carries slot, order, template, publisher, advertiser and
	 * distributor data, plus the same creative fields as Adn_creatives_info. It is also a
	 * non-static inner class bound to an enclosing CBNAdInfo.
	 */
	public class Direct_creatives_info implements Serializable{

		/**
		 * Uses the same value as the outer class, which is harmless because each class's id is
		 * checked separately during deserialization.
		 */
		private static final long serialVersionUID = 1L;

		//预计广告位区信息
		private  int adslot_id, publisher_id,adslot_type, 	control_percent, order_id,
				template_id, order_status, control_type;
		private String adslot_name, publisher_name, template_name, creative_name;

		//定义上传媒体信息
		private String user_fill_template; //模板填充字段 【JSON数据】{'图片地址':'http://xxx.jsp', '图片点击跳转地址':'http://xxx.jsp', '图片备用地址':'http://xxx.jsp', '文案正文':'xxx'}
		private String user_js_content;

		private int adsold, advertiser_id, distributor_id, distributor_type;
		private String advertiser_name, distributor_name;

		private long ad_id;
		private int ad_type, creative_id, creative_type;
		private String click_url, download_url, imp_url;
		/**
		 * Lists here, unlike the single strings in Adn_creatives_info; null until set, and stored
		 * and returned by reference.
		 */
		private List<String> thirdparty_pv_monitor_urls,thirdparty_ck_monitor_urls;
		private int review_creative_id,is_download;
		private String user_define_content;
		private CBNUserContentInfo cbnUserContentInfo;

		/**
		 * int here, while AdRequestBean.Ext holds adslot_id as a long, so copying a slot id from a
		 * request into this field needs a narrowing cast.
		 */
		public int getAdslot_id() {
			return adslot_id;
		}

		public String getAdslot_name() {
			return adslot_name;
		}

		public int getAdslot_type() {
			return adslot_type;
		}

		public int getControl_percent() {
			return control_percent;
		}

		public int getControl_type() {
			return control_type;
		}

		public int getOrder_id() {
			return order_id;
		}

		public int getOrder_status() {
			return order_status;
		}

		public int getPublisher_id() {
			return publisher_id;
		}

		public String getPublisher_name() {
			return publisher_name;
		}

		public int getTemplate_id() {
			return template_id;
		}

		public String getTemplate_name() {
			return template_name;
		}


		public String getUser_fill_template() {
			return user_fill_template;
		}


		public String getUser_js_content() {
			return user_js_content;
		}

		public String getCreative_name() {
			return creative_name;
		}

		public int getAdsold() {
			return adsold;
		}

		public int getAdvertiser_id() {
			return advertiser_id;
		}

		public int getDistributor_id() {
			return distributor_id;
		}

		public int getDistributor_type() {
			return distributor_type;
		}

		public String getAdvertiser_name() {
			return advertiser_name;
		}

		public String getDistributor_name() {
			return distributor_name;
		}

		public long getAd_id() {
			return ad_id;
		}

		public int getAd_type() {
			return ad_type;
		}

		public String getClick_url() {
			return click_url;
		}

		public int getCreative_id() {
			return creative_id;
		}

		public String getDownload_url() {
			return download_url;
		}

		public String getImp_url() {
			return imp_url;
		}

		public int getReview_creative_id() {
			return review_creative_id;
		}

		public int getCreative_type() {
			return creative_type;
		}

		/**
		 * Returns the live list, so adding to it changes this creative.
		 */
		public List<String> getThirdparty_ck_monitor_urls() {
			return thirdparty_ck_monitor_urls;
		}

		public List<String> getThirdparty_pv_monitor_urls() {
			return thirdparty_pv_monitor_urls;
		}

		public String getUser_define_content() {
			return user_define_content;
		}

		public int getIs_download() {
			return is_download;
		}

		public CBNUserContentInfo getCbnUserContentInfo() {
			return cbnUserContentInfo;
		}

		public void setAdslot_id(int adslot_id) {
			this.adslot_id = adslot_id;
		}

		public void setAdslot_name(String adslot_name) {
			this.adslot_name = adslot_name;
		}

		public void setAdslot_type(int adslot_type) {
			this.adslot_type = adslot_type;
		}

		public void setControl_percent(int control_percent) {
			this.control_percent = control_percent;
		}

		public void setControl_type(int control_type) {
			this.control_type = control_type;
		}

		public void setOrder_id(int order_id) {
			this.order_id = order_id;
		}

		public void setOrder_status(int order_status) {
			this.order_status = order_status;
		}

		public void setPublisher_id(int publisher_id) {
			this.publisher_id = publisher_id;
		}

		public void setPublisher_name(String publisher_name) {
			this.publisher_name = publisher_name;
		}

		public void setTemplate_id(int template_id) {
			this.template_id = template_id;
		}

		public void setTemplate_name(String template_name) {
			this.template_name = template_name;
		}

		public void setUser_fill_template(String user_fill_template) {
			this.user_fill_template = user_fill_template;
		}

		public void setUser_js_content(String user_js_content) {
			this.user_js_content = user_js_content;
		}

		public void setCreative_name(String creative_name) {
			this.creative_name = creative_name;
		}

		public void setAdsold(int adsold) {
			this.adsold = adsold;
		}

		public void setAdvertiser_id(int advertiser_id) {
			this.advertiser_id = advertiser_id;
		}

		public void setDistributor_id(int distributor_id) {
			this.distributor_id = distributor_id;
		}

		public void setDistributor_type(int distributor_type) {
			this.distributor_type = distributor_type;
		}

		public void setAdvertiser_name(String advertiser_name) {
			this.advertiser_name = advertiser_name;
		}

		public void setDistributor_name(String distributor_name) {
			this.distributor_name = distributor_name;
		}

		public void setAd_id(long ad_id) {
			this.ad_id = ad_id;
		}

		public void setAd_type(int ad_type) {
			this.ad_type = ad_type;
		}

		public void setClick_url(String click_url) {
			this.click_url = click_url;
		}

		public void setCreative_id(int creative_id) {
			this.creative_id = creative_id;
		}

		public void setDownload_url(String download_url) {
			this.download_url = download_url;
		}

		public void setImp_url(String imp_url) {
			this.imp_url = imp_url;
		}

		public void setReview_creative_id(int review_creative_id) {
			this.review_creative_id = review_creative_id;
		}

		public void setCreative_type(int creative_type) {
			this.creative_type = creative_type;
		}

		/**
		 * Keeps the caller's list, not a copy.
		 */
		public void setThirdparty_ck_monitor_urls(List<String> thirdparty_ck_monitor_urls) {
			this.thirdparty_ck_monitor_urls = thirdparty_ck_monitor_urls;
		}

		public void setThirdparty_pv_monitor_urls(List<String> thirdparty_pv_monitor_urls) {
			this.thirdparty_pv_monitor_urls = thirdparty_pv_monitor_urls;
		}

		public void setUser_define_content(String user_define_content) {
			this.user_define_content = user_define_content;
		}

		public void setIs_download(int is_download) {
			this.is_download = is_download;
		}

		public void setCbnUserContentInfo(CBNUserContentInfo cbnUserContentInfo) {
			this.cbnUserContentInfo = cbnUserContentInfo;
		}

		/**
		 * Lists every field for logging. Lists print through List.toString, and cbnUserContentInfo
		 * prints in Object's default class@hash form because CBNUserContentInfo has no toString. A
		 * null string shows as 'null' inside the quotes.
		 */
		@Override
		public String toString() {
			return "Direct_creatives_info{" +
					"adslot_id=" + adslot_id +
					", adslot_name='" + adslot_name + '\'' +
					", adslot_type=" + adslot_type +
					", adsold=" + adsold +
					", advertiser_id=" + advertiser_id +
					", advertiser_name='" + advertiser_name + '\'' +
					", control_percent=" + control_percent +
					", control_type=" + control_type +
					", creative_name='" + creative_name + '\'' +
					", distributor_id=" + distributor_id +
					", distributor_name='" + distributor_name + '\'' +
					", distributor_type=" + distributor_type +
					", order_id=" + order_id +
					", order_status=" + order_status +
					", publisher_id=" + publisher_id +
					", publisher_name='" + publisher_name + '\'' +
					", template_id=" + template_id +
					", template_name='" + template_name + '\'' +
					", user_fill_template='" + user_fill_template + '\'' +
					", user_js_content='" + user_js_content + '\'' +
					", ad_id=" + ad_id +
					", ad_type=" + ad_type +
					", click_url='" + click_url + '\'' +
					", creative_id=" + creative_id +
					", download_url='" + download_url + '\'' +
					", review_creative_id=" + review_creative_id +
					", creative_type=" + creative_type +
					", imp_url='" + imp_url + '\'' +
					", is_download=" + is_download +
					", thirdparty_ck_monitor_urls=" + thirdparty_ck_monitor_urls +
					", thirdparty_pv_monitor_urls=" + thirdparty_pv_monitor_urls +
					", user_define_content='" + user_define_content + '\'' +
					", cbnUserContentInfo=" + cbnUserContentInfo +
					'}';
		}
	}
	
}
