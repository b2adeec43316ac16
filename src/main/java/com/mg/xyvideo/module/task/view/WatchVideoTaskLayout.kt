/*
 * Builds a vertical list from a task group and turns button taps into events on three subjects
 * that the hosting screen subscribes to. setTaskData rebuilds every child view from the group's
 * first task: a title, then one inflated item_task row per detail step. Button text, selection and
 * enabled state are fixed when a row is built, so the rows change only when setTaskData runs
 * again. At tap time a click checks the login state first, then the step's status, and emits on
 * exactly one subject.
 */
package com.mg.xyvideo.module.task.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.mg.xyvideo.R
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.task.data.TaskStatueBean
import com.mg.xyvideo.module.task.data.TaskWrapBean
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The task centre's watch-video task: one row per step with its progress. A tap asks to go
 * watching, to claim a finished step's reward, or, logged out, to log in.
 */
class WatchVideoTaskLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** A step's reward to claim: the task and the step. */
    class Reward(val mainTaskId: Long, val detailTaskId: Long)

    /**
     * These are PublishSubjects, so a subscriber gets only taps made after it subscribed.
     * watchVideo and redirectToLogin emit the step object itself, typed as Any.
     */
    private val watchVideo = PublishSubject.create<Any>()
    private val getReward = PublishSubject.create<Reward>()
    private val redirectToLogin = PublishSubject.create<Any>()

    init {
        orientation = VERTICAL
    }

    fun getOnWatchVideoObservable(): Observable<Any> = watchVideo

    fun getOnGetRewardObservable(): Observable<Reward> = getReward

    fun getOnRedirectToLogin(): Observable<Any> = redirectToLogin

    fun setTaskData(wrap: TaskWrapBean) {
        removeAllViews()
        // A null or empty task list leaves the layout empty, because the old views were already
        // removed. Only the first task of the group is ever shown.
        val task = wrap.taskList?.firstOrNull() ?: return
        val title = TextView(context)
        title.text = task.taskTitle
        title.textSize = 16f
        title.setPadding(40, 24, 0, 8)
        addView(title)
        for (step in task.taskDetailList) {
            val row = LayoutInflater.from(context).inflate(R.layout.item_task, this, false)
            row.findViewById<TextView>(R.id.tv_task_title).text = step.rewardTitle
            // minOf caps the shown count at the target, so 7 videos finished of 5 shows as 5/5.
            row.findViewById<TextView>(R.id.tv_task_content).text =
                "+${step.rewardGold}金币  ${minOf(step.videoFinishCount, step.videoCount)}/${step.videoCount}"
            val button = row.findViewById<TextView>(R.id.tv_task_btn)
            button.text = when (step.taskStatus) {
                TaskStatueBean.STATUE_WATING_REWARD -> "领取"
                TaskStatueBean.STATUE_ALREADY_DONE -> "已领取"
                else -> "去观看"
            }
            // Selected marks a step whose reward can be claimed. A claimed step's button is
            // disabled, so it sends no taps.
            button.isSelected = step.taskStatus == TaskStatueBean.STATUE_WATING_REWARD
            button.isEnabled = step.taskStatus != TaskStatueBean.STATUE_ALREADY_DONE
            button.setOnClickListener {
                when {
                    // Login is checked before status, so a logged-out tap on a claimable step asks
                    // for login, not the reward.
                    !UserInfoStore.checkLogin() -> redirectToLogin.onNext(step)
                    step.taskStatus == TaskStatueBean.STATUE_WATING_REWARD -> getReward.onNext(Reward(task.taskId, step.taskDetailId))
                    else -> watchVideo.onNext(step)
                }
            }
            addView(row)
        }
    }
}
