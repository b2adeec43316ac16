// Stand-in for the JiaoZi video player fork's Jzvd (obfuscated member names, as the app calls
// them): plays its url through android.media.MediaPlayer and reports each state change to the
// listeners in d. The hooks the app overrides are g() playing, k() paused, h() released before the
// end (another video starts, or G()) and z() played to the end.
package cn.jzvd;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.listerners.IVideoPlayerStateChangeListerner;

public abstract class Jzvd extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, TextureView.SurfaceTextureListener {
    public static final int STATE_IDLE = -1, STATE_NORMAL = 0, STATE_PREPARING = 1, STATE_PLAYING = 4,
            STATE_PAUSE = 5, STATE_AUTO_COMPLETE = 6, STATE_ERROR = 7;
    public static final int SCREEN_NORMAL = 0, SCREEN_FULLSCREEN = 1, SCREEN_TINY = 2;
    private static final int TICK_MS = 300;

    /** Listeners every player reports its state changes to. */
    public static final List<IVideoPlayerStateChangeListerner> d = new ArrayList<>();
    /** When set, a player starts from the progress JZUtils.a saved for its url. */
    public static boolean y;
    /** The player that holds the media now. */
    static Jzvd current;

    /** State, one of STATE_*. */
    public int D = STATE_IDLE;
    /** Screen, one of SCREEN_*. */
    public int E = SCREEN_NORMAL;
    /** The clarity pop-up; this stand-in offers one clarity, so it stays null. */
    public PopupWindow aN;
    protected JZDataSource jzDataSource;
    protected MediaPlayer mediaPlayer;
    protected TextureView textureView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (D != STATE_PLAYING) return;
            onProgress(getCurrentPositionWhenPlaying(), getDuration());
            for (IVideoPlayerStateChangeListerner l : listeners()) l.a(url(), getCurrentPositionWhenPlaying(), getDuration());
            handler.postDelayed(this, TICK_MS);
        }
    };

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(context);
    }

    /** Builds the views; the base holds only the video surface. */
    public void a(Context context) {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, String title, int screen) {
        if (jzDataSource != null && jzDataSource.a().equals(url) && D != STATE_IDLE) return;
        if (current == this) releaseMedia(true);
        jzDataSource = new JZDataSource(url, title);
        E = screen;
        D = STATE_NORMAL;
        onStateNormal();
    }

    public JZDataSource getJzDataSource() {
        return jzDataSource;
    }

    /** Opens the url; the player playing before is released. */
    public void startVideo() {
        if (jzDataSource == null) return;
        if (current != null && current != this) current.releaseMedia(true);
        current = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        D = STATE_PREPARING;
        onStatePreparing();
        for (IVideoPlayerStateChangeListerner l : listeners()) l.c(url());
        try {
            mediaPlayer.setDataSource(url());
            if (textureView.isAvailable()) mediaPlayer.setSurface(new Surface(textureView.getSurfaceTexture()));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) return;
        long saved = y ? JZUtils.getSavedProgress(getContext(), url()) : 0;
        if (saved > 0 && saved < mp.getDuration()) mp.seekTo((int) saved);
        mp.start();
        g();
    }

    /** Playing (first start or resumed). */
    public void g() {
        D = STATE_PLAYING;
        for (IVideoPlayerStateChangeListerner l : listeners()) l.a(url());
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    /** The start button: start, pause or resume by state. */
    protected void onClickStart() {
        if (D == STATE_PLAYING) {
            mediaPlayer.pause();
            k();
        } else if (D == STATE_PAUSE) {
            mediaPlayer.start();
            g();
        } else if (jzDataSource != null && D != STATE_PREPARING) {
            startVideo();
        }
    }

    /** Paused. */
    public void k() {
        D = STATE_PAUSE;
        handler.removeCallbacks(tick);
        if (y) JZUtils.a(getContext(), url(), getCurrentPositionWhenPlaying());
        for (IVideoPlayerStateChangeListerner l : listeners()) l.b(url());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mediaPlayer) z();
    }

    /** Played to the end. */
    public void z() {
        handler.removeCallbacks(tick);
        onProgress(getDuration(), getDuration());
        D = STATE_AUTO_COMPLETE;
        JZUtils.a(getContext(), url(), 0);
        for (IVideoPlayerStateChangeListerner l : listeners()) l.f(url());
        onStateAutoComplete();
    }

    /** Released before the end: the player stops and goes back to its first look. */
    public void h() {
        handler.removeCallbacks(tick);
        if (y && (D == STATE_PLAYING || D == STATE_PAUSE))
            JZUtils.a(getContext(), url(), getCurrentPositionWhenPlaying());
        for (IVideoPlayerStateChangeListerner l : listeners()) l.d(url());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(tick);
        D = STATE_ERROR;
        for (IVideoPlayerStateChangeListerner l : listeners()) l.e("media error " + what + "," + extra);
        if (mp != null) mp.release();
        mediaPlayer = null;
        if (current == this) current = null;
        onStateError();
        return true;
    }

    private void releaseMedia(boolean report) {
        if (report && D != STATE_NORMAL && D != STATE_IDLE) h();
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        if (current == this) current = null;
        D = STATE_NORMAL;
        onStateNormal();
    }

    public long getCurrentPositionWhenPlaying() {
        if (mediaPlayer == null || (D != STATE_PLAYING && D != STATE_PAUSE && D != STATE_AUTO_COMPLETE)) return 0;
        return D == STATE_AUTO_COMPLETE ? getDuration() : mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        if (mediaPlayer == null || D == STATE_PREPARING || D == STATE_ERROR) return 0;
        return mediaPlayer.getDuration();
    }

    /** The state F() last found the player in (the library's on-pause state). */
    private static int stateBeforeF = STATE_IDLE;

    /** Pauses the player that is playing. */
    public static void F() {
        stateBeforeF = current == null ? STATE_IDLE : current.D;
        if (current != null && current.D == STATE_PLAYING) current.onClickStart();
    }

    /** Resumes the player that F() paused (F()'s counterpart): one that F() found paused stays paused. */
    public static void H() {
        if (current != null && current.D == STATE_PAUSE && stateBeforeF == STATE_PLAYING) current.onClickStart();
        stateBeforeF = STATE_IDLE;
    }

    /** Releases the player that holds the media. */
    public static void G() {
        if (current != null) current.releaseMedia(true);
    }

    protected void onStateNormal() {
    }

    protected void onStatePreparing() {
    }

    protected void onStateAutoComplete() {
    }

    protected void onStateError() {
    }

    protected void onProgress(long position, long duration) {
    }

    private String url() {
        return jzDataSource == null ? "" : String.valueOf(jzDataSource.a());
    }

    private static List<IVideoPlayerStateChangeListerner> listeners() {
        return new ArrayList<>(d);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mediaPlayer != null) mediaPlayer.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
