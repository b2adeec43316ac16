/*
 * Checks how CommentAdapter binds comment rows and passes child clicks on, using a real
 * RecyclerView inside a Robolectric activity. The fields build two comments, give the list to the
 * adapter and lay out the list once at construction, so each test starts with both rows bound.
 * row() reaches a bound row's binding through its view holder.
 */
package com.mg.xyvideo.module.comment

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mg.xyvideo.R
import com.mg.xyvideo.model.Comment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommentAdapterTest {
    /**
     * now is read once, so each creation time is an exact offset. 5 * 60_000 ms is five minutes
     * and 3 * 3_600_000 ms is three hours, which the assertions expect as 5分钟前 and 3小时前.
     */
    private val now = System.currentTimeMillis()
    /**
     * The first comment is liked, with twelve likes and three replies. The second leaves those
     * fields at their defaults, which covers the unliked and no-reply cases.
     */
    private val comments = mutableListOf(
        Comment().apply { content = "好看"; fromNickname = "小明"; isHasLike = true; likeNum = 12; createTime = now - 5 * 60_000; replyNum = 3 },
        Comment().apply { content = "一般"; fromNickname = "小红"; createTime = now - 3 * 3_600_000 }
    )
    private val adapter = CommentAdapter(comments)
    /**
     * Setting the content view and then idling the main looper runs the layout pass. Without it,
     * findViewHolderForAdapterPosition finds no holder and row() fails at its cast.
     */
    private val list = Robolectric.buildActivity(Activity::class.java).setup().get().let { activity ->
        RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = this@CommentAdapterTest.adapter
            activity.setContentView(this)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun row(position: Int) = (list.findViewHolderForAdapterPosition(position) as CommentAdapter.ViewHolder).binding

    @Test
    fun rowsShowCommentLikeTimeAndReplies() {
        row(0).apply {
            assertEquals("小明", tvName.text.toString())
            assertEquals("好看", tvContent.text.toString())
            assertTrue(root.findViewById<android.view.View>(R.id.iv_like).isSelected)
            assertEquals("12", root.findViewById<TextView>(R.id.tv_like_num).text.toString())
            assertEquals("5分钟前", tvTime.text.toString())
            assertEquals("3回复", tvReply.text.toString())
        }
        row(1).apply {
            assertFalse(root.findViewById<android.view.View>(R.id.iv_like).isSelected)
            // With no likes the label is empty rather than a number, and with replyNum at 0 the
            // reply label has no count.
            assertEquals("", root.findViewById<TextView>(R.id.tv_like_num).text.toString())
            assertEquals("3小时前", tvTime.text.toString())
            assertEquals("回复", tvReply.text.toString())
        }
    }

    @Test
    fun childClicksReachTheListenerWithTheirRow() {
        val clicks = mutableListOf<Pair<Int, Int>>()
        // Recording id and position pairs checks which view was clicked, which row it came from,
        // and the order of the clicks.
        adapter.setOnItemChildClickListener { _, view, position -> clicks.add(view.id to position) }

        row(1).root.findViewById<android.view.View>(R.id.iv_like).performClick()
        row(0).ivAvatar.performClick()
        // A click on the row's root is expected to reach the listener as R.id.item.
        row(1).root.performClick()

        assertEquals(listOf(R.id.iv_like to 1, R.id.iv_avatar to 0, R.id.item to 1), clicks)
    }
}
