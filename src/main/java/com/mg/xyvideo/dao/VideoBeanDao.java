/*
 * Maps VideoBean objects to and from rows of the SQLite table VIDEO_BEAN for the greenDAO base
 * class AbstractDao, which does the queries, inserts and updates and calls back into this class
 * for the per-row work. The Properties ordinals, the column order in createTable, the 1-based
 * parameter indexes in both bindValues methods and the cursor offsets in both readEntity methods
 * all describe the same 44 columns in the same order. Property ordinal n is column n in CREATE
 * TABLE, bind parameter n + 1 and cursor column offset + n. Changing one of these places without
 * the others shifts every later value into the wrong column. The primary key is the primitive long
 * id stored in _id; inserts copy the new row id back into the entity.
 */
package com.mg.xyvideo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mg.xyvideo.module.home.data.VideoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_BEAN".
*/
public class VideoBeanDao extends AbstractDao<VideoBean, Long> {

    /**
     * The same quoted name is also written out literally in createTable and dropTable, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "VIDEO_BEAN";

    /**
     * Properties of entity VideoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the ordinal, the column's position in the table and in
         * every cursor read. The true flag marks the primary key, and the column name "_id"
         * differs from the field name "id".
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * Fields declared with a primitive type such as int.class map to NOT NULL INTEGER columns
         * in createTable. They are always bound and read without a null check.
         */
        public final static Property CatId = new Property(1, int.class, "catId", false, "CAT_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property ColorTitle = new Property(3, String.class, "colorTitle", false, "COLOR_TITLE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property AlbumTitle = new Property(5, String.class, "albumTitle", false, "ALBUM_TITLE");
        public final static Property UrlAudio = new Property(6, String.class, "urlAudio", false, "URL_AUDIO");
        public final static Property UrlImg = new Property(7, String.class, "urlImg", false, "URL_IMG");
        public final static Property LocalUrl = new Property(8, String.class, "localUrl", false, "LOCAL_URL");
        public final static Property LocalAudioUrl = new Property(9, String.class, "localAudioUrl", false, "LOCAL_AUDIO_URL");
        public final static Property LocalImgUrl = new Property(10, String.class, "localImgUrl", false, "LOCAL_IMG_URL");
        public final static Property BsyUrl = new Property(11, String.class, "bsyUrl", false, "BSY_URL");
        public final static Property BsyAudioUrl = new Property(12, String.class, "bsyAudioUrl", false, "BSY_AUDIO_URL");
        public final static Property BsyImgUrl = new Property(13, String.class, "bsyImgUrl", false, "BSY_IMG_URL");
        public final static Property BsyHeadUrl = new Property(14, String.class, "bsyHeadUrl", false, "BSY_HEAD_URL");
        public final static Property CollectionCount = new Property(15, int.class, "collectionCount", false, "COLLECTION_COUNT");
        public final static Property LoveCount = new Property(16, int.class, "loveCount", false, "LOVE_COUNT");
        public final static Property CommentCount = new Property(17, int.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property WatchCount = new Property(18, int.class, "watchCount", false, "WATCH_COUNT");
        public final static Property CreatedAt = new Property(19, String.class, "createdAt", false, "CREATED_AT");
        public final static Property VideosSource = new Property(20, String.class, "videosSource", false, "VIDEOS_SOURCE");
        public final static Property ExamState = new Property(21, String.class, "examState", false, "EXAM_STATE");
        public final static Property UserId = new Property(22, String.class, "userId", false, "USER_ID");
        public final static Property FlagJingpingVideo = new Property(23, int.class, "flagJingpingVideo", false, "FLAG_JINGPING_VIDEO");
        /**
         * Fields declared with the wrapper Integer.class map to nullable INTEGER columns. For
         * example, ordinal 24 gives column GATHER_ID, bind parameter 25 and cursor column offset +
         * 24, and a null value is stored as SQL NULL.
         */
        public final static Property GatherId = new Property(24, Integer.class, "gatherId", false, "GATHER_ID");
        public final static Property GatherTitle = new Property(25, String.class, "gatherTitle", false, "GATHER_TITLE");
        public final static Property GroupId = new Property(26, String.class, "groupId", false, "GROUP_ID");
        public final static Property UpdatedAt = new Property(27, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property VideoSize = new Property(28, String.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property State = new Property(29, int.class, "state", false, "STATE");
        public final static Property Collection = new Property(30, String.class, "collection", false, "COLLECTION");
        public final static Property Love = new Property(31, String.class, "love", false, "LOVE");
        public final static Property CollectionTime = new Property(32, String.class, "collectionTime", false, "COLLECTION_TIME");
        public final static Property CollectionId = new Property(33, String.class, "collectionId", false, "COLLECTION_ID");
        public final static Property VideoAuthor = new Property(34, String.class, "videoAuthor", false, "VIDEO_AUTHOR");
        public final static Property VideoTime = new Property(35, String.class, "videoTime", false, "VIDEO_TIME");
        public final static Property IsHomeRecommend = new Property(36, String.class, "isHomeRecommend", false, "IS_HOME_RECOMMEND");
        public final static Property VideoType = new Property(37, int.class, "videoType", false, "VIDEO_TYPE");
        /**
         * Label is a nullable Integer like GatherId. It is read back with an isNull check, so an
         * absent label stays null instead of becoming 0.
         */
        public final static Property Label = new Property(38, Integer.class, "label", false, "LABEL");
        public final static Property CatName = new Property(39, String.class, "catName", false, "CAT_NAME");
        public final static Property UrlHeadimg = new Property(40, String.class, "urlHeadimg", false, "URL_HEADIMG");
        /**
         * HistoryTime and HistoryProgress use long.class. They are bound with bindLong and read
         * with getLong, so their full 64-bit range is kept, unlike the int fields.
         */
        public final static Property HistoryTime = new Property(41, long.class, "historyTime", false, "HISTORY_TIME");
        public final static Property HistoryProgress = new Property(42, long.class, "historyProgress", false, "HISTORY_PROGRESS");
        /**
         * This is the last ordinal, 43, so the table has 44 columns and the highest bind index is
         * 44. A new property would take ordinal 44, bind index 45 and cursor offset + 44, and
         * would have to be added to createTable, both bindValues methods and both readEntity
         * methods.
         */
        public final static Property MCurrentListIndex = new Property(43, Integer.class, "mCurrentListIndex", false, "M_CURRENT_LIST_INDEX");
    }


    /**
     * The DaoConfig carries the table and column metadata that the base class uses to build its
     * SQL statements.
     */
    public VideoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passing the DaoSession lets the base class reach the session that owns this DAO, for work
     * that spans more than one DAO.
     */
    public VideoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins "CREATE TABLE IF NOT EXISTS "VIDEO_BEAN"".
        // Calling it again on an existing table then does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, and the trailing comment on each one gives its
        // ordinal. NOT NULL appears only on columns whose property type is primitive. Because _id
        // is an INTEGER PRIMARY KEY, SQLite uses it as the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CAT_ID\" INTEGER NOT NULL ," + // 1: catId
                "\"TITLE\" TEXT," + // 2: title
                "\"COLOR_TITLE\" TEXT," + // 3: colorTitle
                "\"URL\" TEXT," + // 4: url
                "\"ALBUM_TITLE\" TEXT," + // 5: albumTitle
                "\"URL_AUDIO\" TEXT," + // 6: urlAudio
                "\"URL_IMG\" TEXT," + // 7: urlImg
                "\"LOCAL_URL\" TEXT," + // 8: localUrl
                "\"LOCAL_AUDIO_URL\" TEXT," + // 9: localAudioUrl
                "\"LOCAL_IMG_URL\" TEXT," + // 10: localImgUrl
                "\"BSY_URL\" TEXT," + // 11: bsyUrl
                "\"BSY_AUDIO_URL\" TEXT," + // 12: bsyAudioUrl
                "\"BSY_IMG_URL\" TEXT," + // 13: bsyImgUrl
                "\"BSY_HEAD_URL\" TEXT," + // 14: bsyHeadUrl
                "\"COLLECTION_COUNT\" INTEGER NOT NULL ," + // 15: collectionCount
                "\"LOVE_COUNT\" INTEGER NOT NULL ," + // 16: loveCount
                "\"COMMENT_COUNT\" INTEGER NOT NULL ," + // 17: commentCount
                "\"WATCH_COUNT\" INTEGER NOT NULL ," + // 18: watchCount
                "\"CREATED_AT\" TEXT," + // 19: createdAt
                "\"VIDEOS_SOURCE\" TEXT," + // 20: videosSource
                "\"EXAM_STATE\" TEXT," + // 21: examState
                "\"USER_ID\" TEXT," + // 22: userId
                "\"FLAG_JINGPING_VIDEO\" INTEGER NOT NULL ," + // 23: flagJingpingVideo
                "\"GATHER_ID\" INTEGER," + // 24: gatherId
                "\"GATHER_TITLE\" TEXT," + // 25: gatherTitle
                "\"GROUP_ID\" TEXT," + // 26: groupId
                "\"UPDATED_AT\" TEXT," + // 27: updatedAt
                "\"VIDEO_SIZE\" TEXT," + // 28: videoSize
                "\"STATE\" INTEGER NOT NULL ," + // 29: state
                "\"COLLECTION\" TEXT," + // 30: collection
                "\"LOVE\" TEXT," + // 31: love
                "\"COLLECTION_TIME\" TEXT," + // 32: collectionTime
                "\"COLLECTION_ID\" TEXT," + // 33: collectionId
                "\"VIDEO_AUTHOR\" TEXT," + // 34: videoAuthor
                "\"VIDEO_TIME\" TEXT," + // 35: videoTime
                "\"IS_HOME_RECOMMEND\" TEXT," + // 36: isHomeRecommend
                "\"VIDEO_TYPE\" INTEGER NOT NULL ," + // 37: videoType
                "\"LABEL\" INTEGER," + // 38: label
                "\"CAT_NAME\" TEXT," + // 39: catName
                "\"URL_HEADIMG\" TEXT," + // 40: urlHeadimg
                "\"HISTORY_TIME\" INTEGER NOT NULL ," + // 41: historyTime
                "\"HISTORY_PROGRESS\" INTEGER NOT NULL ," + // 42: historyProgress
                "\"M_CURRENT_LIST_INDEX\" INTEGER);"); // 43: mCurrentListIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without "IF EXISTS", SQLite reports an error when the table is absent, so pass true
        // where the table may not have been created yet.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoBean entity) {
        // Clearing first resets every parameter to NULL. Each nullable field that is skipped below
        // therefore ends up as SQL NULL and does not keep a value bound for a previous entity when
        // the statement is reused.
        stmt.clearBindings();
        // The id is a primitive long, so it is always bound. Parameter indexes are 1-based: index
        // 1 is ordinal 0 (_id) and index 2 is ordinal 1 (CAT_ID).
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCatId());
 
        // Each nullable String is bound only when it is not null. Otherwise the NULL set by
        // clearBindings stays in place; a title of null leaves parameter 3 as NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String colorTitle = entity.getColorTitle();
        if (colorTitle != null) {
            stmt.bindString(4, colorTitle);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String albumTitle = entity.getAlbumTitle();
        if (albumTitle != null) {
            stmt.bindString(6, albumTitle);
        }
 
        String urlAudio = entity.getUrlAudio();
        if (urlAudio != null) {
            stmt.bindString(7, urlAudio);
        }
 
        String urlImg = entity.getUrlImg();
        if (urlImg != null) {
            stmt.bindString(8, urlImg);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(9, localUrl);
        }
 
        String localAudioUrl = entity.getLocalAudioUrl();
        if (localAudioUrl != null) {
            stmt.bindString(10, localAudioUrl);
        }
 
        String localImgUrl = entity.getLocalImgUrl();
        if (localImgUrl != null) {
            stmt.bindString(11, localImgUrl);
        }
 
        String bsyUrl = entity.getBsyUrl();
        if (bsyUrl != null) {
            stmt.bindString(12, bsyUrl);
        }
 
        String bsyAudioUrl = entity.getBsyAudioUrl();
        if (bsyAudioUrl != null) {
            stmt.bindString(13, bsyAudioUrl);
        }
 
        String bsyImgUrl = entity.getBsyImgUrl();
        if (bsyImgUrl != null) {
            stmt.bindString(14, bsyImgUrl);
        }
 
        String bsyHeadUrl = entity.getBsyHeadUrl();
        if (bsyHeadUrl != null) {
            stmt.bindString(15, bsyHeadUrl);
        }
        // The four counters at ordinals 15 to 18 are primitive ints and are bound without a check.
        // Each int is widened to long for bindLong.
        stmt.bindLong(16, entity.getCollectionCount());
        stmt.bindLong(17, entity.getLoveCount());
        stmt.bindLong(18, entity.getCommentCount());
        stmt.bindLong(19, entity.getWatchCount());
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(20, createdAt);
        }
 
        String videosSource = entity.getVideosSource();
        if (videosSource != null) {
            stmt.bindString(21, videosSource);
        }
 
        String examState = entity.getExamState();
        if (examState != null) {
            stmt.bindString(22, examState);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(23, userId);
        }
        // FLAG_JINGPING_VIDEO is a NOT NULL int column, so this value is bound unconditionally,
        // like the counters.
        stmt.bindLong(24, entity.getFlagJingpingVideo());
 
        // The Integer is unboxed and widened to long only when it is not null. A gatherId of 7
        // binds 7L at index 25, and a null leaves index 25 as NULL.
        Integer gatherId = entity.getGatherId();
        if (gatherId != null) {
            stmt.bindLong(25, gatherId);
        }
 
        String gatherTitle = entity.getGatherTitle();
        if (gatherTitle != null) {
            stmt.bindString(26, gatherTitle);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(27, groupId);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(28, updatedAt);
        }
 
        String videoSize = entity.getVideoSize();
        if (videoSize != null) {
            stmt.bindString(29, videoSize);
        }
        // STATE, ordinal 29, is a primitive int and is always bound at index 30.
        stmt.bindLong(30, entity.getState());
 
        String collection = entity.getCollection();
        if (collection != null) {
            stmt.bindString(31, collection);
        }
 
        String love = entity.getLove();
        if (love != null) {
            stmt.bindString(32, love);
        }
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(33, collectionTime);
        }
 
        String collectionId = entity.getCollectionId();
        if (collectionId != null) {
            stmt.bindString(34, collectionId);
        }
 
        String videoAuthor = entity.getVideoAuthor();
        if (videoAuthor != null) {
            stmt.bindString(35, videoAuthor);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(36, videoTime);
        }
 
        String isHomeRecommend = entity.getIsHomeRecommend();
        if (isHomeRecommend != null) {
            stmt.bindString(37, isHomeRecommend);
        }
        // VIDEO_TYPE, ordinal 37, is a primitive int and is always bound at index 38.
        stmt.bindLong(38, entity.getVideoType());
 
        // The nullable Integer label uses the same unbox-if-present pattern as gatherId, here at
        // index 39.
        Integer label = entity.getLabel();
        if (label != null) {
            stmt.bindLong(39, label);
        }
 
        String catName = entity.getCatName();
        if (catName != null) {
            stmt.bindString(40, catName);
        }
 
        String urlHeadimg = entity.getUrlHeadimg();
        if (urlHeadimg != null) {
            stmt.bindString(41, urlHeadimg);
        }
        // The two long history fields are bound directly at indexes 42 and 43 with no conversion.
        stmt.bindLong(42, entity.getHistoryTime());
        stmt.bindLong(43, entity.getHistoryProgress());
 
        // This is the last parameter, index 44 for ordinal 43. A null value stays NULL because of
        // clearBindings.
        Integer mCurrentListIndex = entity.getMCurrentListIndex();
        if (mCurrentListIndex != null) {
            stmt.bindLong(44, mCurrentListIndex);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoBean entity) {
        // Does the same work as the DatabaseStatement overload, for Android's own SQLiteStatement.
        // The base class may use either one, so the two must keep identical indexes and null
        // handling, or rows would differ depending on which statement type was used.
        stmt.clearBindings();
        // The id is bound unconditionally here too, at index 1, followed by catId at index 2.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCatId());
 
        // Nullable Strings follow the same skip-when-null pattern as the other overload, with the
        // same indexes, ordinal + 1.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String colorTitle = entity.getColorTitle();
        if (colorTitle != null) {
            stmt.bindString(4, colorTitle);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String albumTitle = entity.getAlbumTitle();
        if (albumTitle != null) {
            stmt.bindString(6, albumTitle);
        }
 
        String urlAudio = entity.getUrlAudio();
        if (urlAudio != null) {
            stmt.bindString(7, urlAudio);
        }
 
        String urlImg = entity.getUrlImg();
        if (urlImg != null) {
            stmt.bindString(8, urlImg);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(9, localUrl);
        }
 
        String localAudioUrl = entity.getLocalAudioUrl();
        if (localAudioUrl != null) {
            stmt.bindString(10, localAudioUrl);
        }
 
        String localImgUrl = entity.getLocalImgUrl();
        if (localImgUrl != null) {
            stmt.bindString(11, localImgUrl);
        }
 
        String bsyUrl = entity.getBsyUrl();
        if (bsyUrl != null) {
            stmt.bindString(12, bsyUrl);
        }
 
        String bsyAudioUrl = entity.getBsyAudioUrl();
        if (bsyAudioUrl != null) {
            stmt.bindString(13, bsyAudioUrl);
        }
 
        String bsyImgUrl = entity.getBsyImgUrl();
        if (bsyImgUrl != null) {
            stmt.bindString(14, bsyImgUrl);
        }
 
        String bsyHeadUrl = entity.getBsyHeadUrl();
        if (bsyHeadUrl != null) {
            stmt.bindString(15, bsyHeadUrl);
        }
        // The counters go to indexes 16 to 19 without a null check, matching the NOT NULL columns.
        stmt.bindLong(16, entity.getCollectionCount());
        stmt.bindLong(17, entity.getLoveCount());
        stmt.bindLong(18, entity.getCommentCount());
        stmt.bindLong(19, entity.getWatchCount());
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(20, createdAt);
        }
 
        String videosSource = entity.getVideosSource();
        if (videosSource != null) {
            stmt.bindString(21, videosSource);
        }
 
        String examState = entity.getExamState();
        if (examState != null) {
            stmt.bindString(22, examState);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(23, userId);
        }
        // FLAG_JINGPING_VIDEO is always bound at index 24, and then the nullable gatherId at index
        // 25.
        stmt.bindLong(24, entity.getFlagJingpingVideo());
 
        Integer gatherId = entity.getGatherId();
        if (gatherId != null) {
            stmt.bindLong(25, gatherId);
        }
 
        String gatherTitle = entity.getGatherTitle();
        if (gatherTitle != null) {
            stmt.bindString(26, gatherTitle);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(27, groupId);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(28, updatedAt);
        }
 
        String videoSize = entity.getVideoSize();
        if (videoSize != null) {
            stmt.bindString(29, videoSize);
        }
        stmt.bindLong(30, entity.getState());
 
        String collection = entity.getCollection();
        if (collection != null) {
            stmt.bindString(31, collection);
        }
 
        String love = entity.getLove();
        if (love != null) {
            stmt.bindString(32, love);
        }
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(33, collectionTime);
        }
 
        String collectionId = entity.getCollectionId();
        if (collectionId != null) {
            stmt.bindString(34, collectionId);
        }
 
        String videoAuthor = entity.getVideoAuthor();
        if (videoAuthor != null) {
            stmt.bindString(35, videoAuthor);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(36, videoTime);
        }
 
        String isHomeRecommend = entity.getIsHomeRecommend();
        if (isHomeRecommend != null) {
            stmt.bindString(37, isHomeRecommend);
        }
        // VIDEO_TYPE at index 38 is bound unconditionally, followed by the optional label at index
        // 39.
        stmt.bindLong(38, entity.getVideoType());
 
        Integer label = entity.getLabel();
        if (label != null) {
            stmt.bindLong(39, label);
        }
 
        String catName = entity.getCatName();
        if (catName != null) {
            stmt.bindString(40, catName);
        }
 
        String urlHeadimg = entity.getUrlHeadimg();
        if (urlHeadimg != null) {
            stmt.bindString(41, urlHeadimg);
        }
        stmt.bindLong(42, entity.getHistoryTime());
        stmt.bindLong(43, entity.getHistoryProgress());
 
        // The final optional Integer goes to index 44, matching the other overload.
        Integer mCurrentListIndex = entity.getMCurrentListIndex();
        if (mCurrentListIndex != null) {
            stmt.bindLong(44, mCurrentListIndex);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at offset + 0, the same column readEntity uses
        // for the id. For example, with offset 0 the key comes from cursor column 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 44 consecutive cursor columns starting at offset, so this row
        // can be read when other columns come before it; with offset 3, title is read from column
        // 5. Arguments are passed by position, so their order must match the VideoBean
        // constructor's parameter order. Nullable columns become Java null through isNull.
        // Primitive columns are read directly because the schema declares them NOT NULL.
        VideoBean entity = new VideoBean( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // catId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // colorTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // albumTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // urlAudio
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // urlImg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // localUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // localAudioUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // localImgUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bsyUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // bsyAudioUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bsyImgUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bsyHeadUrl
            cursor.getInt(offset + 15), // collectionCount
            cursor.getInt(offset + 16), // loveCount
            cursor.getInt(offset + 17), // commentCount
            cursor.getInt(offset + 18), // watchCount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // createdAt
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // videosSource
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // examState
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // userId
            cursor.getInt(offset + 23), // flagJingpingVideo
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // gatherId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // gatherTitle
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // groupId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // updatedAt
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // videoSize
            cursor.getInt(offset + 29), // state
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // collection
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // love
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // collectionTime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // collectionId
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // videoAuthor
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // videoTime
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // isHomeRecommend
            cursor.getInt(offset + 37), // videoType
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // label
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // catName
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // urlHeadimg
            cursor.getLong(offset + 41), // historyTime
            cursor.getLong(offset + 42), // historyProgress
            cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43) // mCurrentListIndex
        );
        // The caller receives a fresh instance; nothing from an earlier entity is reused here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoBean entity, int offset) {
        // Overwrites an existing instance with the row's values instead of allocating a new one.
        // Every one of the 44 fields is set, so fields whose columns are NULL become null and no
        // stale value from before survives. The column offsets are the same as in the
        // constructor-based readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCatId(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColorTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlbumTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrlAudio(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrlImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocalUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocalAudioUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocalImgUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBsyUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBsyAudioUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBsyImgUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBsyHeadUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCollectionCount(cursor.getInt(offset + 15));
        entity.setLoveCount(cursor.getInt(offset + 16));
        entity.setCommentCount(cursor.getInt(offset + 17));
        entity.setWatchCount(cursor.getInt(offset + 18));
        entity.setCreatedAt(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVideosSource(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExamState(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUserId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFlagJingpingVideo(cursor.getInt(offset + 23));
        // For a nullable Integer column, a NULL becomes null rather than 0. A stored 12 yields
        // Integer 12 through autoboxing the getInt result.
        entity.setGatherId(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setGatherTitle(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setGroupId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUpdatedAt(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVideoSize(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setState(cursor.getInt(offset + 29));
        entity.setCollection(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLove(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCollectionTime(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCollectionId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setVideoAuthor(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setVideoTime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setIsHomeRecommend(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setVideoType(cursor.getInt(offset + 37));
        entity.setLabel(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setCatName(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setUrlHeadimg(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setHistoryTime(cursor.getLong(offset + 41));
        entity.setHistoryProgress(cursor.getLong(offset + 42));
        // The last column, offset + 43, completes the 44 values. A NULL here clears the field to
        // null.
        entity.setMCurrentListIndex(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Because _id is an INTEGER PRIMARY KEY, it is
        // the same value stored in _id. If an insert returns 17, the entity's id becomes 17 and
        // 17L is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoBean entity) {
        // A null entity gives a null key. Otherwise the primitive id is boxed, so a non-null
        // entity never produces a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VideoBean entity) {
        // Every call throws, whatever entity is passed, so nothing in the program can use this
        // method to test whether a VideoBean has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that VideoBean instances can be changed in place.
        // This matches the setter calls made in the three-argument readEntity and in
        // updateKeyAfterInsert.
        return true;
    }
    
}
