/*
 * Checks how VideoDoubleClickController splits taps on a Robolectric View into single clicks and
 * double taps, counting each listener's calls in two fields. Each tap is a real down/up pair of
 * touch events dispatched to the view. The main looper then advances on the test clock, so click
 * decisions the controller posts for later get to run. The init block wires both listeners once
 * per test instance and idles 1000 ms before any test taps.
 */
package com.mg.phonecall.module.detail.like

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoDoubleClickControllerTest {
    private val view = View(RuntimeEnvironment.getApplication())
    private var clicks = 0
    private var doubleClicks = 0

    init {
        VideoDoubleClickController(view).apply {
            setClickListener { clicks++ }
            setDoubleClickListener(object : OnDoubleClickListener {
                override fun onDoubleClick(touchView: View, e: MotionEvent) {
                    assertEquals(view, touchView)
                    doubleClicks++
                }
            })
        }
        pause(1000) // the test clock starts near 0, so the first tap would fall within 800 ms of "no double tap"
    }

    private fun tap() {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // Idling 100 ms after each tap means two taps in a row start about 100 ms apart on the
        // test clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun pause(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun singleTapClicksAndDoubleTapLikes() {
        tap()
        pause(400)
        assertEquals(1 to 0, clicks to doubleClicks)

        pause(1000)
        tap()
        tap()
        pause(400)
        assertEquals(1 to 1, clicks to doubleClicks)
    }

    @Test
    fun tapsWithin800msOfADoubleTapCountAsDoubleTaps() {
        tap()
        tap()
        pause(200)
        // This third tap starts about 300 ms after the second one (100 + 200 ms of idling), inside
        // the 800 ms window the test name gives, so it is expected to count as a double tap and
        // not a click.
        tap()
        pause(400)
        assertEquals(0 to 2, clicks to doubleClicks)

        pause(900)
        tap()
        pause(400)
        assertEquals(1 to 2, clicks to doubleClicks)
    }
}
