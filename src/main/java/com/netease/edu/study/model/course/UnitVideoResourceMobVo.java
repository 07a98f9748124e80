/*
 * Holds a video unit's resource data: stream addresses per quality and container, captions,
 * duration, progress and encrypted secret data. Quality getters prefer the flv address and fall
 * back to the mp4 one only when the video is not encrypted. When the encrypt flag is set,
 * getVideoSecret decrypts videoDecryptData with the client key version through
 * VideoSecretDecryptor and parses the result into a ConfidentialDataDto. getOpacity and
 * getVideoDecryptionKey read from that object and turn failures into defaults.
 */
package com.netease.edu.study.model.course;

import android.text.TextUtils;

import com.netease.edu.study.util.VideoSecretDecryptor;
import com.netease.framework.exception.CryptoException;
import com.netease.framework.log.Logger;
import com.netease.framework.model.LegalModel;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class UnitVideoResourceMobVo implements LegalModel {
	private static final String TAG = "UnitVideoResourceMobVo";

	// 学习的视频时间
	private long videoLearnTime;
	private String mp4HdUrl;

	// encrypt=false 时可能会有 encrypt = true 时没有
    private String mp4SdUrl;
    private String mp4ShdUrl;
    private String flvHdUrl;
    private String flvSdUrl;
    private String flvShdUrl;
    private List<CaptionMobVo> mp4Caption;
    private List<CaptionMobVo> flvCaption;
    
	private String videoImgUrl;
	private String videoDecryptData;
	// 单位是毫秒
	private long duration;
	
	private long lastLearnTime;
	private String key;
	private boolean encrypt;
	// nos原始文件key
	private String origNosKey;
	private String name;
	private int clientEncryptKeyVersion;

	/**
	 * Fluent quality resolves to the standard-definition address.
	 */
	public String getFluentQualityVideoUrl() {
		return getSDVideoUrl();
	}

	/**
	 * Uses the HD address and falls back to SHD only when HD resolves to null or empty; for
	 * example, an encrypted video with an empty flvHdUrl gives flvShdUrl.
	 */
	public String getHighQualityVideoUrl() {
		return getNotEmpty(getHDVideoUrl(), getSHDVideoUrl());
	}

	public boolean isVideoPublic() {
		return !encrypt;
	}
    
    /**
     * Always returns false, so no video takes a CDN authentication path.
     */
    public boolean isVideoNeedCDNAuthentication(){
        return false;
    }
    
    public boolean isVideoFileEncrypted(){
        return encrypt;
    }
    
    /**
     * Decrypts again on every call, with no caching; it returns null for an unencrypted video, so
     * callers must handle null as well as the checked exceptions.
     */
    public ConfidentialDataDto getVideoSecret() throws CryptoException, UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    	if(!isEncrypt()) return null;
    	return ConfidentialDataDto.fromString(VideoSecretDecryptor.getInstance().decrypt(videoDecryptData, clientEncryptKeyVersion));
    }
    
	/**
	 * Accepts every instance, so a video with no URLs at all still passes.
	 */
	@Override
	public boolean check() {
	    return true;
	}

	public List<CaptionMobVo> getMp4Caption() {
		return mp4Caption;
	}

	public void setMp4Caption(List<CaptionMobVo> mp4Caption) {
		this.mp4Caption = mp4Caption;
	}

	public List<CaptionMobVo> getFlvCaption() {
		return flvCaption;
	}

	public void setFlvCaption(List<CaptionMobVo> flvCaption) {
		this.flvCaption = flvCaption;
	}

	public String getVideoImgUrl() {
		return videoImgUrl;
	}

	public void setVideoImgUrl(String videoImgUrl) {
		this.videoImgUrl = videoImgUrl;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public boolean isEncrypt() {
		return encrypt;
	}

	public void setIsEncrypt(boolean encrypt) {
		this.encrypt = encrypt;
	}
	
	public int getClientEncryptKeyVersion() {
		return clientEncryptKeyVersion;
	}

	public void setClientEncryptKeyVersion(int clientEncryptKeyVersion) {
		this.clientEncryptKeyVersion = clientEncryptKeyVersion;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrigNosKey() {
		return origNosKey;
	}

	public void setOrigNosKey(String origNosKey) {
		this.origNosKey = origNosKey;
	}
	
	/**
	 * Returns anchor unless it is null or empty, otherwise spare, which may itself be null or
	 * empty.
	 */
	private String getNotEmpty(String anchor, String spare) {
		return !TextUtils.isEmpty(anchor) ? anchor : spare;
	}

	/**
	 * Any decryption or parsing failure is logged and becomes DEFAULT_OPACITY, the same value an
	 * unencrypted video gets.
	 */
	public int getOpacity() {
	    try {
            ConfidentialDataDto dto = getVideoSecret();
            if (dto != null) {
                return dto.getOpacity();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
	    return ConfidentialDataDto.DEFAULT_OPACITY;
	}

	/**
	 * Returns null both for an unencrypted video and after a failed decryption, so callers cannot
	 * tell the two cases apart.
	 */
	public String getVideoDecryptionKey() {
		try {
			ConfidentialDataDto dto = getVideoSecret();
			if (dto != null) {
				return dto.getVideoDecryptionKey();
			}
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
		return null;
	}

	public long getVideoLearnTime() {
		return videoLearnTime;
	}

	public long getLastLearnedTimestamp() {
		return lastLearnTime;
	}

	/**
	 * Encrypted videos use only the flv address; for example, an unencrypted video with an empty
	 * flvSdUrl yields mp4SdUrl instead.
	 */
	private String getSDVideoUrl() {
		return isEncrypt() ? flvSdUrl : getNotEmpty(flvSdUrl, mp4SdUrl);
	}

	private String getHDVideoUrl() {
		return isEncrypt() ? flvHdUrl : getNotEmpty(flvHdUrl, mp4HdUrl);
	}

	private String getSHDVideoUrl() {
		return isEncrypt() ? flvShdUrl : getNotEmpty(flvShdUrl, mp4ShdUrl);
	}
}
