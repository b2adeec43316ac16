/*
 * Exercises TaskWatchVideoSpDB and TaskOfCiclePercentSpDB by calling the listener hooks in Jzvd.d
 * directly, as the player does. a(url) marks playback starting, a(url, position, duration) is a
 * progress tick and b(url) is a pause. Each test signs in, loads its task and subscribes to the
 * task's processors. It then checks the emitted values and the gold the server credited.
 */
package com.mg.xyvideo.sputils

import cn.jzvd.Jzvd
import com.mg.xyvideo.TestApp.Companion.await
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.signIn
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.module.common.SplashAct
import com.mg.xyvideo.module.task.data.TaskStatueBean
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskOfCiclePercentSpDB
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskWatchVideoSpDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The two watch-video tasks, driven through the player's listener list as the player drives them. */
@RunWith(RobolectricTestRunner::class)
class WatchTaskTest {
    /**
     * A copy, so listeners added or removed during a call don't disturb the loop.
     */
    private fun players() = Jzvd.d.toList()

    @Before
    fun start() {
        Robolectric.buildActivity(SplashAct::class.java).setup()
    }

    @After
    fun stopPlaying() {
        // The empty url matches what Jzvd reports when it has no data source.
        players().forEach { it.b("") }
    }

    @Test
    fun watchVideoTaskCountsVideosAndTimeThenPaysOnce() {
        val id = signIn("13600000001")
        val db = TaskWatchVideoSpDB.instance
        val statuses = mutableListOf<Int>()
        db.taskStatusProcessor.subscribe { statuses.add(it) }
        db.loadTaskInfo()

        // Three different urls start playing, and that alone does not reach waiting-for-reward.
        for (video in 1..3) players().forEach { it.a("http://127.0.0.1/v$video.mp4") }
        assertTrue(statuses.last() != TaskStatueBean.STATUE_WATING_REWARD)
        // Five progress ticks, each at 1000 ms of a 60000 ms video, after which the status must be
        // waiting-for-reward.
        repeat(5) { players().forEach { it.a("http://127.0.0.1/v3.mp4", 1000L, 60000L) } }

        assertEquals(TaskStatueBean.STATUE_WATING_REWARD, statuses.last())
        val reward = await(db.finishTask())
        assertEquals(1, reward.state)
        assertEquals(100L, server.gold(id))
        // The next step starts from nothing: no second claim
        db.loadTaskInfo()
        assertTrue(runCatching { await(db.finishTask()) }.isFailure)
        assertEquals(100L, server.gold(id))
    }

    @Test
    fun aVideoCountsOnceAndOnlyWhenLoggedIn() {
        val db = TaskWatchVideoSpDB.instance
        val remaining = mutableListOf<String>()
        db.remainingCountProcessor.subscribe { remaining.add(it) }
        players().forEach { it.a("http://127.0.0.1/logged-out.mp4") }
        assertTrue(remaining.isEmpty())

        signIn("13600000002")
        db.loadTaskInfo()
        remaining.clear()
        // Plays the same url twice, then a string that is not a video url: the count must reach 2
        // and never 1.
        repeat(2) { players().forEach { it.a("http://127.0.0.1/same.mp4") } }
        players().forEach { it.a("not-a-video-url") }
        assertTrue("2" in remaining && "1" !in remaining)
    }

    @Test
    fun circleTaskPaysPastTheWatchTimeUpToTheDayLimit() {
        val id = signIn("13600000003")
        val db = TaskOfCiclePercentSpDB.getInstance()
        val progress = mutableListOf<Float>()
        val gold = mutableListOf<String>()
        db.progressProcessor.subscribe { progress.add(it) }
        db.goldProcessor.subscribe { gold.add(it) }
        db.fetchData()

        players().forEach { it.a("http://127.0.0.1/circle.mp4") }
        // keeps playing: a round past the watch time pays, until the day limit (2 rounds)
        waitFor { server.gold(id) >= 20L }
        assertTrue(progress.any { it > 0f && it <= 100f })
        assertTrue(gold.containsAll(listOf("10")))
        Thread.sleep(2500)
        waitFor { true }
        // Still 20 after the extra wait, so no round past the second paid.
        assertEquals(20L, server.gold(id))
    }

    @Test
    fun circleTaskStillPaysWhenAClaimCameBeforeTheTaskLoaded() {
        val id = signIn("13600000004")
        // a new start with the user signed in: the task is asked for, and a claim comes before its answer
        Jzvd.d.remove(TaskOfCiclePercentSpDB.getInstance())
        TaskOfCiclePercentSpDB.setInstance(TaskOfCiclePercentSpDB())
        val db = TaskOfCiclePercentSpDB.getInstance()
        db.fetchData()
        // resume runs before the fetch has answered, which is the order this test needs.
        db.resume()

        players().forEach { it.a("http://127.0.0.1/circle.mp4") }
        assertTrue(waitFor { server.gold(id) >= 10L })
    }
}
