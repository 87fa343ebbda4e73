/*
 * Holds the display assets of one creative: title and description, share data, media URLs,
 * duration, ad type and four size-specific image URLs. It is Serializable and can be attached to
 * either creative type in CBNAdInfo. All members are plain fields with getters and setters, with
 * no validation.
 */
package com.telrazo.cbnplayer.ad.sdk;

import java.io.Serializable;

/**
 * 广告展示信息类
 * 主要是上传用户创意相关的信息
 *
 */
public class CBNUserContentInfo implements Serializable{

	/**
	 * An explicit id keeps stored instances readable across compatible changes such as added
	 * fields; changing the value makes earlier data unreadable.
	 */
	private static final long serialVersionUID = 1576631344361389505L;

	/**
	 * creativeType is kept as a String while adType below is an int; neither is checked against
	 * the other.
	 */
	private String title, creativeType, creativeDesc, shareUrl, shareContent, imageUrl, audioUrl, animationUrl;
	/**
	 * Both default to 0 when unset, so 0 cannot be told apart from a real zero.
	 */
	private int duration, adType;
	/**
	 * One URL for each size named in the suffix, such as 560x1000; each is independent of
	 * imageUrl, and nothing here falls back to imageUrl when a variant is null.
	 */
	private String imageUrl_560x1000, imageUrl_710x1000,
			imageUrl_770x1000, imageUrl_820x1000;

	public String getImageUrl_560x1000() {
		return imageUrl_560x1000;
	}

	public String getImageUrl_710x1000() {
		return imageUrl_710x1000;
	}

	public String getImageUrl_770x1000() {
		return imageUrl_770x1000;
	}

	public String getImageUrl_820x1000() {
		return imageUrl_820x1000;
	}

	public void setImageUrl_560x1000(String imageUrl_560x1000) {
		this.imageUrl_560x1000 = imageUrl_560x1000;
	}

	public void setImageUrl_710x1000(String imageUrl_710x1000) {
		this.imageUrl_710x1000 = imageUrl_710x1000;
	}

	public void setImageUrl_770x1000(String imageUrl_770x1000) {
		this.imageUrl_770x1000 = imageUrl_770x1000;
	}

	public void setImageUrl_820x1000(String imageUrl_820x1000) {
		this.imageUrl_820x1000 = imageUrl_820x1000;
	}

	public String getTitle() {
		return title;
	}

	public String getCreativeType() {
		return creativeType;
	}

	public String getCreativeDesc() {
		return creativeDesc;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public String getAnimationUrl() {
		return animationUrl;
	}

	public int getDuration() {
		return duration;
	}

	public int getAdType() {
		return adType;
	}


	public void setTitle(String title) {
		this.title = title;
	}

	public void setCreativeType(String creativeType) {
		this.creativeType = creativeType;
	}

	public void setCreativeDesc(String creativeDesc) {
		this.creativeDesc = creativeDesc;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setAnimationUrl(String animationUrl) {
		this.animationUrl = animationUrl;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public void setAdType(int adType) {
		this.adType = adType;
	}


}
