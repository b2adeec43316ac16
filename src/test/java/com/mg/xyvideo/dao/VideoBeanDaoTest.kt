/*
 * Round-trips VideoBean through its greenDAO dao on a database opened by DevOpenHelper, closing
 * the helper after each test. Every read goes through reload(), which first detaches all cached
 * entities so values come from the table. Without that, load could return the very object just
 * changed, and the checks would prove nothing.
 */
package com.mg.xyvideo.dao

import com.mg.xyvideo.module.home.data.VideoBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoBeanDaoTest {
    private val helper = DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "test.db")
    private val dao = DaoMaster(helper.writableDb).newSession().videoBeanDao

    @After
    fun close() = helper.close()

    /** Loads from the table, not from the session's identity scope. */
    private fun reload(id: Long): VideoBean? {
        dao.detachAll()
        return dao.load(id)
    }

    @Test
    fun insertLoadUpdateDelete() {
        val bean = VideoBean().apply {
            id = 42
            title = "t"
            gatherId = 7
            // A value above Int.MAX_VALUE checks that the column keeps a full long.
            historyTime = 1_700_000_000_000L
            historyProgress = 65_000L
        }
        // The key is the entity's own id; insert writes the row id back onto the entity.
        assertEquals(42L, dao.insert(bean))
        assertEquals(42L, bean.id)

        val loaded = reload(42)!!
        assertEquals("t", loaded.title)
        assertEquals(7, loaded.gatherId)
        assertEquals(1_700_000_000_000L, loaded.historyTime)
        assertEquals(65_000L, loaded.historyProgress)

        loaded.historyProgress = 90_000L
        dao.update(loaded)
        assertEquals(90_000L, reload(42)!!.historyProgress)

        dao.delete(loaded)
        assertNull(reload(42))
    }

    @Test
    fun nullIntegerColumnsStayNull() {
        // label and the list index are set null explicitly and gatherId is never set, so all three
        // go through the null path of their columns.
        dao.insert(VideoBean().apply { id = 1; label = null; setMCurrentListIndex(null) })
        val loaded = reload(1)!!
        assertNull(loaded.gatherId)
        assertNull(loaded.label)
        assertNull(loaded.getMCurrentListIndex())
    }
}
