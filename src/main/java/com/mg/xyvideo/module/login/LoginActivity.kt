/*
 * Drives a phone-number and SMS-code login screen. onCreate wires the views, creates
 * LoginViewModel and then subscribes to both view models. Text watchers decide when the send-code
 * and login buttons are enabled. getCode starts a 60-second countdown coroutine and asks
 * LoginViewModel for a code, while login passes the phone, code and market id to LoginV2ViewModel
 * under KEY_LOGIN_ACTION. The result comes back through the subscription made in setupObserver,
 * and loginSuccess stores the user, reports analytics and either opens FindPwdActivity or returns
 * RESULT_OK before finishing.
 */
package com.mg.xyvideo.module.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.KeyboardUtils
import com.dedao.libbase.mvvmlivedata.LiveDataFailure
import com.dedao.libbase.mvvmlivedata.LiveDataModel
import com.dedao.libbase.mvvmlivedata.LiveDataSuccess
import com.erongdu.wireless.network.entity.HttpResult
import com.mg.xyvideo.R
import com.mg.xyvideo.common.BToast
import com.mg.xyvideo.common.SensorsUtils
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.login.viewmodel.LoginV2ViewModel
import com.mg.xyvideo.module.teens.FindPwdActivity
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskWatchVideoSpDB
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.BtnClickUtil
import com.mg.xyvideo.utils.SPUtil
import com.mg.xyvideo.viewmodel.LoginViewModel
import com.mg.xyvideo.webview.WebViewAct
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginActivity:BaseActivity(),View.OnClickListener {
    /**
     * Created lazily on first use, which is the subscribe call in setupObserver; obtainViewModel
     * comes from BaseActivity.
     */
    private val loginVm: LoginV2ViewModel by lazy {
        obtainViewModel(this@LoginActivity, LoginV2ViewModel::class.java)
    }
    /**
     * Assigned in setupViewModel and read by the observers and click handlers, so setupViewModel
     * must run before setupObserver, as onCreate does.
     */
    private lateinit var viewModel: LoginViewModel
    /**
     * Holds the running countdown. The phone watcher checks isActive so typing cannot re-enable
     * the send button mid-countdown, and onDestroy cancels it.
     */
    private var countDownTimer: Job? = null
    /**
     * Seconds left on the countdown; it is reset to the total only after the loop reaches zero.
     */
    private var remainingTime = COUNTDOWN_TOTAL_TIME
    companion object {
        private const val COUNTDOWN_TOTAL_TIME = 60
        /**
         * The same key both sends the login request and subscribes to its result, so the two uses
         * must match.
         */
        var KEY_LOGIN_ACTION = "KEY_LOGIN_ACTION"
            private set
        private const val KEY_GO_FIND_PWD = "goFindPwd"
        private const val goMissionKey="goMission"

        /**
         * Starts the screen with the goMission flag stored as an Intent extra.
         */
        fun newInstance(activity: AppCompatActivity, goMission: Boolean): LoginActivity {
            val loginActivity = LoginActivity()
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra(goMissionKey,goMission)
            activity.startActivity(intent)
            return loginActivity
        }
        /**
         * Sets KEY_GO_FIND_PWD, which makes loginSuccess open FindPwdActivity instead of setting
         * RESULT_OK.
         */
        fun startFromFindPwd(activity: AppCompatActivity): LoginActivity {
            val loginActivity = LoginActivity()
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra(KEY_GO_FIND_PWD,true)
            activity.startActivity(intent)
            return loginActivity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setupUI()
        setupViewModel()
        setupObserver()
    }

    private fun setupUI() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener(this)
        findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_protocol).setOnClickListener(this)

        findViewById<EditText>(R.id.edit_phone_number).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // For example, an 11-character number with code "1234" enables login, while a
            // 10-character number disables both buttons unless a countdown is running.
            override fun afterTextChanged(s: Editable?) {
                val phone = s.toString()
                val code = findViewById<EditText>(R.id.edit_code).text.toString()

                // The send-code button is enabled only for exactly 11 characters, and stays off while
                // the countdown runs. Login needs a code of exactly 4 characters, as below.
                val enableBtn = phone.isNotEmpty() && phone.length == 11
                findViewById<Button>(R.id.btn_login).isEnabled =
                    (enableBtn && code.isNotEmpty() && code.length == 4)
                // While the countdown is active, the send-code button keeps its disabled state and
                // countdown colour whatever is typed.
                if (countDownTimer?.isActive != true) findViewById<TextView>(R.id.tv_send_code).run {
                    isEnabled = enableBtn
                    setTextColor(ContextCompat.getColor(this@LoginActivity, if (enableBtn) R.color.color_ff333333 else R.color.color_ff959aa6))
                }
            }
        })
        findViewById<EditText>(R.id.edit_code).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Applies the same rule as the phone watcher, so the login button follows whichever
            // field changed last; it never touches the send-code button.
            override fun afterTextChanged(s: Editable?) {
                val phone = findViewById<EditText>(R.id.edit_phone_number).text.toString()
                val code = s.toString()
                findViewById<Button>(R.id.btn_login).isEnabled =
                    (phone.isNotEmpty() && phone.length == 11) && (code.isNotEmpty() && code.length == 4)
            }
        })

        // Defaults to checked when no "protocol" value is stored. The state is restored before the
        // listener is attached, so restoring it is neither saved nor tracked.
        findViewById<CheckBox>(R.id.checkBox).isChecked = SPUtil.getBoolean(this, "protocol", true)
        findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(null)
        // Every toggle writes the new state back to "protocol" and is reported as a click.
        findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener { buttonView, isChecked ->
            SPUtil.putBoolean(this, "protocol", isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        // Opens the keyboard on the phone field after a 500 ms delay.
        Handler().postDelayed({
            KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.edit_phone_number))
        }, 500)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this)
            .get(LoginViewModel::class.java)
    }

    private fun setupObserver() {
        // Shows the server message from the verification-code response as a toast.
        viewModel.code.observe(this, Observer<HttpResult<CodeData>> { codeData ->
            BToast.showToast(this, codeData?.msg)
        })
        // On success the message is toasted and loginSuccess runs; on failure only the throwable's
        // message is shown.
        subToMain(loginVm.subscribe(KEY_LOGIN_ACTION)as LiveData<LiveDataModel<LoginData>>,{
            when(it){
                is LiveDataSuccess->{
                    BToast.showToast(this, it.data.msg)
                    loginSuccess(it.data)
                }
                is LiveDataFailure->{
                    BToast.showToast(this, it.throwable.message.toString())
                }
            }
        })
    }

    private fun loginSuccess(loginData: LoginData) {
        // Clears the watch-video task store before the new user's data is saved.
        TaskWatchVideoSpDB.instance.reset()
        // An empty register field is tracked as "Login", with a flag that is true when the
        // creation and update times format to the same value; any other value is tracked as
        // "SignUp".
        if (TextUtils.isEmpty(loginData.register)) {
            SensorsUtils.trackLogin(
                "Login",
                AndroidUtils.formatDate(loginData.userInfo.createTime) == AndroidUtils.formatDate(loginData.userInfo.updateTime)
            )
        } else {
            SensorsUtils.trackLogin("SignUp")
        }
        UserInfoStore.saveUserInfo(loginData.userInfo, loginData.token)
        // Reads the phone number from the field again, so the field must still hold the number
        // used to log in.
        viewModel.getUserTaskInfo(this, findViewById<EditText>(R.id.edit_phone_number).text.toString(), loginData.userInfo.id.toString(), null)
        SensorsUtils.login(this)
        SensorsUtils.setProfile(this)
        SensorsUtils.registerSuperProperties(this)
        //触发同步用户信息
        SensorsUtils.flush()
        // Set only by startFromFindPwd. Either branch is followed by finish, so the screen always
        // closes after a successful login.
        if (intent.getBooleanExtra(KEY_GO_FIND_PWD, false)) {
            val startIntent = Intent(this@LoginActivity, FindPwdActivity::class.java)
            startActivity(startIntent)
        } else {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun onClick(v: View?) {
        // Repeated fast clicks are tracked but otherwise ignored.
        if (BtnClickUtil.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v?.id) {
            com.mg.quickvideo.R.id.iv_close -> finish()
            com.mg.quickvideo.R.id.tv_send_code -> getCode()
            com.mg.quickvideo.R.id.btn_login -> login()
            com.mg.quickvideo.R.id.tv_protocol -> startActivity(
                WebViewAct.newIntent(
                    this@LoginActivity,
                    getString(R.string.protocol_url),
                    getString(R.string.user_agreement),
                    null,
                    null
                )
            )
        }
        // Each click that gets past the fast-click check is tracked after its action runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun getCode() {
        // An invalid number returns before the countdown or the request starts.
        if (!viewModel.isPhoneValid(findViewById<EditText>(R.id.edit_phone_number).text.toString())) return
        findViewById<EditText>(R.id.edit_code).requestFocus()
        // Trace: remainingTime 60 is decremented to 59 and shown, then the loop waits one second;
        // after 0 is shown and the last wait ends, the button is restored and the counter returns
        // to 60, about 60 seconds in total.
        countDownTimer = launch {
            findViewById<TextView>(R.id.tv_send_code).isEnabled = false
            findViewById<TextView>(R.id.tv_send_code).setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.color_999999))

            while (remainingTime > 0) {
                remainingTime--
                findViewById<TextView>(R.id.tv_send_code).run {
                    text = "${remainingTime}秒后重新发送"
                }
                delay(1000)
            }
            findViewById<TextView>(R.id.tv_send_code).isEnabled = true
            findViewById<TextView>(R.id.tv_send_code).setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.color_ff333333))
            findViewById<TextView>(R.id.tv_send_code).text = "发送验证码"
            remainingTime = COUNTDOWN_TOTAL_TIME
        }
        // Sent right after the countdown is launched, without waiting for it; the response arrives
        // through viewModel.code.
        viewModel.getVerifyCode(
            findViewById<EditText>(R.id.edit_phone_number).text.toString()
        )
    }

    private fun login() {
        if (!viewModel.isPhoneValid(findViewById<EditText>(R.id.edit_phone_number).text.toString())) return
        val code = findViewById<EditText>(R.id.edit_code).text.toString()
        // Only emptiness is checked here; the 4-character length is enforced only through the
        // login button's enabled state.
        if (code.isEmpty()) {
            BToast.showToast(this, "请输入验证码")
            return
        }
        // The agreement checkbox must be ticked before any request is sent.
        if (!findViewById<CheckBox>(R.id.checkBox).isChecked) {
            BToast.showToast(this, "请先勾选用户协议")
            return
        }
        loginVm.login(findViewById<EditText>(R.id.edit_phone_number).text.toString(), code,AndroidUtils.getMarketId(this@LoginActivity),
            KEY_LOGIN_ACTION
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown loop so it no longer updates views after the activity is destroyed.
        countDownTimer?.cancel()
    }
}
