/*
 * A serializable video record whose row type depends on its ad list: getItemType gives 1 when
 * advert25VoList is set and 2 otherwise, so setting that list changes how a multi-type adapter
 * lays the row out. Besides plain fields with getters and setters, it derives values:
 * formatVideoDuration turns the clock text into milliseconds, the incentive and collection checks
 * read nullable Integers as flags, and getTotalWeight and getStringGatherId turn null into an
 * empty string. The transient aDRec25 is skipped by Java serialization, so a deserialized copy
 * reports a fresh empty ADRec25 until one is set again.
 */
package com.mg.xyvideo.module.home.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mg.xyvideo.module.common.data.ADRec25;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity of table VIDEO_BEAN (see VideoBeanDao); the fields after mCurrentListIndex are
 * not columns.
 */
public class VideoBean implements Serializable, MultiItemEntity {

    /**
     * Primitive fields such as id, the counts, state, videoType and the history values read 0 in a
     * bean from the no-argument constructor, while boxed ones such as gatherId, label and
     * incentiveVideo read null, which the check methods below test for.
     */
    private long id;
    private int catId;
    private String title;
    private String colorTitle;
    private String url;
    private String albumTitle;
    private String urlAudio;
    private String urlImg;
    private String localUrl;
    private String localAudioUrl;
    private String localImgUrl;
    private String bsyUrl;
    private String bsyAudioUrl;
    private String bsyImgUrl;
    private String bsyHeadUrl;
    private int collectionCount;
    private int loveCount;
    private int commentCount;
    private int watchCount;
    private String createdAt;
    private String videosSource;
    private String examState;
    private String userId;
    private int flagJingpingVideo;
    /**
     * Null or non-positive means no collection for checkIsGatherId; getStringGatherId renders null
     * as an empty string.
     */
    private Integer gatherId;
    private String gatherTitle;
    private String groupId;
    private String updatedAt;
    private String videoSize;
    private int state;
    private String collection;
    private String love;
    private String collectionTime;
    private String collectionId;
    private String videoAuthor;
    /**
     * Clock text split on colons by formatVideoDuration, e.g. "01:05" gives 65000 ms.
     */
    private String videoTime;
    private String isHomeRecommend;
    private int videoType;
    private Integer label;
    private String catName;
    private String urlHeadimg;
    private long historyTime;
    private long historyProgress;
    /**
     * The full constructor sets the fields down to here only; every field below starts at its Java
     * default.
     */
    private Integer mCurrentListIndex;

    private String album_id;
    private String album_name;
    /**
     * Separate from incentiveVideo: getIscentiveVideo reads this boolean, while isIncentiveVideo
     * reads the Integer below, and each has its own setter, so one does not follow the other.
     */
    private boolean iscentiveVideo;
    /** 1 marks an incentive (ad-gated) video. */
    private Integer incentiveVideo;
    /** 1 when the incentive mark is shown on the row; incentiveRate is the reward share 0-99. */
    private Integer incentiveVideoShow;
    private int incentiveRate;
    /** In a collection row: the video of the collection that plays now. */
    private VideoBean swithVideoBean;
    /**
     * Read through getVideoGatherVoBean only; null means the row has no collection list, and the
     * GatherBean's searchData may itself be null.
     */
    private GatherBean videoGatherVoBean;
    /**
     * Index in the collection list of the video held in swithVideoBean; it reads 0, the same as
     * the first item, until the setter changes it.
     */
    private int videoListPosition;
    private String totalWeight;
    /** A feed ad row carries its ads to try in order; the row's ad now and its state. */
    private List<ADRec25> advert25VoList;
    /**
     * Marked transient, so Java serialization leaves it out and getADRec25 covers the resulting
     * null.
     */
    private transient ADRec25 aDRec25;
    /**
     * Written by both setAd and setIsAd, which do the same thing.
     */
    private boolean isAd;
    private boolean changeAd;
    private String mAdType;
    private String mAdId;

    /**
     * Takes the 44 fields from id to mCurrentListIndex in declaration order and assigns each as
     * given, with no checks, so null strings and a null gatherId or label pass straight through;
     * callers must keep the argument order matching the field order.
     */
    public VideoBean(long id, int catId, String title, String colorTitle, String url,
            String albumTitle, String urlAudio, String urlImg, String localUrl,
            String localAudioUrl, String localImgUrl, String bsyUrl, String bsyAudioUrl,
            String bsyImgUrl, String bsyHeadUrl, int collectionCount, int loveCount,
            int commentCount, int watchCount, String createdAt, String videosSource,
            String examState, String userId, int flagJingpingVideo, Integer gatherId,
            String gatherTitle, String groupId, String updatedAt, String videoSize, int state,
            String collection, String love, String collectionTime, String collectionId,
            String videoAuthor, String videoTime, String isHomeRecommend, int videoType,
            Integer label, String catName, String urlHeadimg, long historyTime,
            long historyProgress, Integer mCurrentListIndex) {
        this.id = id;
        this.catId = catId;
        this.title = title;
        this.colorTitle = colorTitle;
        this.url = url;
        this.albumTitle = albumTitle;
        this.urlAudio = urlAudio;
        this.urlImg = urlImg;
        this.localUrl = localUrl;
        this.localAudioUrl = localAudioUrl;
        this.localImgUrl = localImgUrl;
        this.bsyUrl = bsyUrl;
        this.bsyAudioUrl = bsyAudioUrl;
        this.bsyImgUrl = bsyImgUrl;
        this.bsyHeadUrl = bsyHeadUrl;
        this.collectionCount = collectionCount;
        this.loveCount = loveCount;
        this.commentCount = commentCount;
        this.watchCount = watchCount;
        this.createdAt = createdAt;
        this.videosSource = videosSource;
        this.examState = examState;
        this.userId = userId;
        this.flagJingpingVideo = flagJingpingVideo;
        this.gatherId = gatherId;
        this.gatherTitle = gatherTitle;
        this.groupId = groupId;
        this.updatedAt = updatedAt;
        this.videoSize = videoSize;
        this.state = state;
        this.collection = collection;
        this.love = love;
        this.collectionTime = collectionTime;
        this.collectionId = collectionId;
        this.videoAuthor = videoAuthor;
        this.videoTime = videoTime;
        this.isHomeRecommend = isHomeRecommend;
        this.videoType = videoType;
        this.label = label;
        this.catName = catName;
        this.urlHeadimg = urlHeadimg;
        this.historyTime = historyTime;
        this.historyProgress = historyProgress;
        this.mCurrentListIndex = mCurrentListIndex;
    }

    /**
     * Leaves every field at 0, false or null; getItemType then returns 2, since advert25VoList is
     * null.
     */
    public VideoBean() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCatId() {
        return this.catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColorTitle() {
        return this.colorTitle;
    }

    public void setColorTitle(String colorTitle) {
        this.colorTitle = colorTitle;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAlbumTitle() {
        return this.albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getUrlAudio() {
        return this.urlAudio;
    }

    public void setUrlAudio(String urlAudio) {
        this.urlAudio = urlAudio;
    }

    public String getUrlImg() {
        return this.urlImg;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }

    public String getLocalUrl() {
        return this.localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalAudioUrl() {
        return this.localAudioUrl;
    }

    public void setLocalAudioUrl(String localAudioUrl) {
        this.localAudioUrl = localAudioUrl;
    }

    public String getLocalImgUrl() {
        return this.localImgUrl;
    }

    public void setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
    }

    public String getBsyUrl() {
        return this.bsyUrl;
    }

    public void setBsyUrl(String bsyUrl) {
        this.bsyUrl = bsyUrl;
    }

    public String getBsyAudioUrl() {
        return this.bsyAudioUrl;
    }

    public void setBsyAudioUrl(String bsyAudioUrl) {
        this.bsyAudioUrl = bsyAudioUrl;
    }

    public String getBsyImgUrl() {
        return this.bsyImgUrl;
    }

    public void setBsyImgUrl(String bsyImgUrl) {
        this.bsyImgUrl = bsyImgUrl;
    }

    public String getBsyHeadUrl() {
        return this.bsyHeadUrl;
    }

    public void setBsyHeadUrl(String bsyHeadUrl) {
        this.bsyHeadUrl = bsyHeadUrl;
    }

    public int getCollectionCount() {
        return this.collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getLoveCount() {
        return this.loveCount;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getWatchCount() {
        return this.watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getVideosSource() {
        return this.videosSource;
    }

    public void setVideosSource(String videosSource) {
        this.videosSource = videosSource;
    }

    public String getExamState() {
        return this.examState;
    }

    public void setExamState(String examState) {
        this.examState = examState;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getFlagJingpingVideo() {
        return this.flagJingpingVideo;
    }

    public void setFlagJingpingVideo(int flagJingpingVideo) {
        this.flagJingpingVideo = flagJingpingVideo;
    }

    public Integer getGatherId() {
        return this.gatherId;
    }

    public void setGatherId(Integer gatherId) {
        this.gatherId = gatherId;
    }

    public String getGatherTitle() {
        return this.gatherTitle;
    }

    public void setGatherTitle(String gatherTitle) {
        this.gatherTitle = gatherTitle;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getVideoSize() {
        return this.videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCollection() {
        return this.collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getLove() {
        return this.love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getCollectionTime() {
        return this.collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getCollectionId() {
        return this.collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getVideoAuthor() {
        return this.videoAuthor;
    }

    public void setVideoAuthor(String videoAuthor) {
        this.videoAuthor = videoAuthor;
    }

    public String getVideoTime() {
        return this.videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getIsHomeRecommend() {
        return this.isHomeRecommend;
    }

    public void setIsHomeRecommend(String isHomeRecommend) {
        this.isHomeRecommend = isHomeRecommend;
    }

    public int getVideoType() {
        return this.videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public Integer getLabel() {
        return this.label;
    }

    public void setLabel(Integer label) {
        this.label = label;
    }

    public String getCatName() {
        return this.catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getUrlHeadimg() {
        return this.urlHeadimg;
    }

    public void setUrlHeadimg(String urlHeadimg) {
        this.urlHeadimg = urlHeadimg;
    }

    public long getHistoryTime() {
        return this.historyTime;
    }

    public void setHistoryTime(long historyTime) {
        this.historyTime = historyTime;
    }

    public long getHistoryProgress() {
        return this.historyProgress;
    }

    public void setHistoryProgress(long historyProgress) {
        this.historyProgress = historyProgress;
    }

    /**
     * Returns the boxed value, which may be null; unboxing that null into an int throws.
     */
    public Integer getMCurrentListIndex() {
        return this.mCurrentListIndex;
    }

    public void setMCurrentListIndex(Integer mCurrentListIndex) {
        this.mCurrentListIndex = mCurrentListIndex;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public boolean getIscentiveVideo() {
        return iscentiveVideo;
    }

    /**
     * A null incentiveVideo counts as not incentive; the comparison with 1 unboxes only after the
     * null check.
     */
    public boolean isIncentiveVideo() {
        return incentiveVideo != null && incentiveVideo == 1;
    }

    /** True when the video belongs to a collection (gatherId set and positive). */
    public boolean checkIsGatherId() {
        // For example, null, 0 or -3 give false, and 12 gives true.
        return gatherId != null && gatherId > 0;
    }

    /**
     * videoTime ("mm:ss" or "hh:mm:ss") in milliseconds, the unit of the player's positions;
     * 0 when unset or unreadable.
     */
    public long formatVideoDuration() {
        // An empty string would split into one empty part and fail parseLong, giving 0 anyway;
        // this return reaches 0 without the split.
        if (videoTime == null || videoTime.isEmpty()) {
            return 0;
        }
        // Each part multiplies the running total by 60 before adding itself: "1:02:03" gives
        // (1*60+2)*60+3 = 3723 seconds, so 3723000 ms, and a lone "45" is 45 seconds.
        long seconds = 0;
        try {
            for (String part : videoTime.split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds * 1000;
    }

    /** Row type of the home feed: 1 an ad row (it carries ads), 2 a video. */
    @Override
    public int getItemType() {
        // An empty but non-null list still makes the row type 1; only null gives 2.
        return advert25VoList != null ? 1 : 2;
    }

    public Integer getIncentiveVideo() {
        return incentiveVideo;
    }

    /**
     * Takes an int that is boxed on store, so this setter can never put null back; once set,
     * isIncentiveVideo depends only on whether the value equals 1.
     */
    public void setIncentiveVideo(int incentiveVideo) {
        this.incentiveVideo = incentiveVideo;
    }

    public void setIscentiveVideo(boolean iscentiveVideo) {
        this.iscentiveVideo = iscentiveVideo;
    }

    /**
     * Same rule as isIncentiveVideo: null or any value other than 1 gives false.
     */
    public boolean isIncentiveVideoShow() {
        return incentiveVideoShow != null && incentiveVideoShow == 1;
    }

    public void setIncentiveVideoShow(int incentiveVideoShow) {
        this.incentiveVideoShow = incentiveVideoShow;
    }

    public int getIncentiveRate() {
        return incentiveRate;
    }

    public VideoBean getSwithVideoBean() {
        return swithVideoBean;
    }

    public void setSwithVideoBean(VideoBean swithVideoBean) {
        this.swithVideoBean = swithVideoBean;
    }

    public GatherBean getVideoGatherVoBean() {
        return videoGatherVoBean;
    }

    public int getVideoListPosition() {
        return videoListPosition;
    }

    public void setVideoListPosition(int videoListPosition) {
        this.videoListPosition = videoListPosition;
    }

    public String getTotalWeight() {
        // Null becomes an empty string, so this getter never returns null.
        return totalWeight == null ? "" : totalWeight;
    }

    public String getStringGatherId() {
        // A set gatherId gives its decimal text, e.g. 12 gives "12"; null gives "" rather than the
        // text "null" that String.valueOf would produce.
        return gatherId == null ? "" : String.valueOf(gatherId);
    }

    public List<ADRec25> getAdvert25VoList() {
        return advert25VoList;
    }

    public void setAdvert25VoList(List<ADRec25> advert25VoList) {
        // Setting a list, even an empty one, switches getItemType to 1; setting null switches it
        // back to 2.
        this.advert25VoList = advert25VoList;
    }

    /** The ad the row shows now; an empty one before the first is chosen. */
    public ADRec25 getADRec25() {
        // A new empty ADRec25 is built on each call while the field is null, so changes made to
        // that returned object are lost unless it is passed to setADRec25.
        return aDRec25 != null ? aDRec25 : new ADRec25();
    }

    public void setADRec25(ADRec25 aDRec25) {
        this.aDRec25 = aDRec25;
    }

    /** Gives the row's position to each of its ads, for their reports. */
    public void updateAdAdapterPosition(int position) {
        // With no list there is nothing to update; an empty list loops zero times.
        if (advert25VoList == null) return;
        for (ADRec25 rec : advert25VoList) {
            // Every ad in the list gets the same row position as decimal text, e.g. 5 becomes "5".
            rec.setAdapterPosition(String.valueOf(position));
        }
    }

    public boolean isAd() {
        return isAd;
    }

    /**
     * setAd and setIsAd both write isAd, so either one may be called.
     */
    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setIsAd(boolean ad) {
        isAd = ad;
    }

    public void setChangeAd(boolean changeAd) {
        this.changeAd = changeAd;
    }

    public String getmAdType() {
        return mAdType;
    }

    public void setmAdType(String mAdType) {
        this.mAdType = mAdType;
    }

    public String getmAdId() {
        return mAdId;
    }

    public void setmAdId(String mAdId) {
        this.mAdId = mAdId;
    }
}
