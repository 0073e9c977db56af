/*
 * Stateless helpers for the guide screens: they colour the status bar through StatusBarUtil,
 * resolve drawable resource ids by name through reflection, open the app's system details page or
 * an email composer, and turn JSON strings into home-screen beans with the shared Gson instance.
 * Each method works on its own, so no call order is needed. Blank input does not fail: a blank
 * drawable name gives the app icon and blank JSON gives a new default bean.
 */
package com.ai.faceswapapp.facesnap.main.guide.utils

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build

import androidx.fragment.app.FragmentActivity

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.bean.HomePictureSelectorBean
import com.ai.faceswapapp.facesnap.main.home.bean.HomeVideoBean
import com.ai.faceswapapp.facesnap.main.home.bean.Root
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils
import com.ai.faceswapapp.facesnap.utils.OpenGsonUtil
import com.ai.faceswapapp.facesnap.utils.StatusBarUtil
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Field

object OpenUtils {
    /**
     * 状态栏深色模式
     */
    fun setStatusBarDark(activity: FragmentActivity?) {
        // Uses the main theme colour, or a fixed dark grey when the activity is null, so a colour
        // is always passed on.
        val color =
            activity?.resources?.getColor(R.color.main_color) ?: Color.parseColor("#181818")
        StatusBarUtil.immersive(activity, color, false)
    }


    fun setStatusBarTransparent(activity: FragmentActivity?) {
        StatusBarUtil.immersive(activity, Color.TRANSPARENT, false)
    }


    /**
     * Looks up a static field of R.drawable with the given name by reflection and returns its int
     * id; for example "icon_app" resolves to R.drawable.icon_app. A blank name, a missing field or
     * any other exception returns the app icon instead.
     */
    fun getDrawable(name: String?): Int {
        if (StringChecker.isEmpty(name)) {
            return R.drawable.icon_app
        } else {
            var field: Field? = null
            var rId: Int = R.drawable.icon_app
            try {
                field = R.drawable::class.java.getField(name)
                val obj = field[R.drawable::class.java] as Any
                rId = obj as Int
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return rId
        }
    }

    fun openAppSettings(context: FragmentActivity?) {
        val intent = Intent()
        // Both branches open the same settings action; from API 21 the package URI is built with
        // fromParts, while below it the default category is added and the URI is parsed from a
        // string.
        if (Build.VERSION.SDK_INT >= 21) {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS" //跳转到app详情页
            intent.data = Uri.fromParts("package", context?.packageName, null)
        } else {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS" //跳转到app详情页
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:${context?.packageName}")
        }

        context?.startActivity(intent)
    }


    /**
     * 发送邮件
     */
    fun sendEmail(context: FragmentActivity?) {

        // When the activity does not pass this check, a toast asks the user to reopen the app and
        // nothing else happens, so the intent code below only runs after the check passes.
        if (!OpenContextUtils.isActivityValid(context)) {
            XYToastUtil.show(
                context?.resources?.getString(R.string.toast_close_app_reopen_to_try_again)
                    ?: ""
            )
            return
        }

        val recipientEmail = "feedback@mail.example" // 接收者邮箱地址
        val subject = "Facesnap Feedback" // 邮件主题
        val message = "" // 邮件内容

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            type = "message/rfc822"
            data = Uri.parse("mailto:") // 这确保仅邮件应用被打开
            putExtra(Intent.EXTRA_EMAIL, arrayOf(recipientEmail))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, message)
        }

        // 检查是否有可以处理此意图的应用
        if (intent.resolveActivity(context!!.packageManager) != null) {
            context.startActivity(intent)
        } else {
            // 如果没有找到邮件客户端，使用选择器让用户选择一个应用
            try {
                val chooser = Intent.createChooser(intent, "Choose Email App")
                context.startActivity(chooser)
            } catch (ex: Exception) {
                XYToastUtil.show(context.resources?.getString(R.string.toast_no_email_client_tips))
            }
        }
    }


    /**
     * Parses JSON into Root; blank input or a parse exception gives a new default Root rather than
     * an error.
     */
    fun getConfigBean22(json: String?): Root {
        if (!StringChecker.isEmpty(json)) {
            try {
                val type = object : TypeToken<Root>() {}.type //typeToken获取的是Type对象
                return OpenGsonUtil.getGson().fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList<Any>()
            }
        }
        return Root()
    }

    /**
     * Same pattern as getConfigBean22, for HomePictureSelectorBean.
     */
    fun getPictureSelectorBean(json: String?): HomePictureSelectorBean {
        if (!StringChecker.isEmpty(json)) {
            try {
                val type = object : TypeToken<HomePictureSelectorBean>() {}.type //typeToken获取的是Type对象
                return OpenGsonUtil.getGson().fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList<Any>()
            }
        }
        return HomePictureSelectorBean()
    }


    /**
     * Blank input returns a default HomeVideoBean; there is no try block here, so a parse
     * exception from Gson reaches the caller.
     */
    fun getHomeVideoBean(json: String?): HomeVideoBean {
        if (!StringChecker.isEmpty(json)) {
            val type = object : TypeToken<HomeVideoBean?>() {}.type
            return OpenGsonUtil.getGson().fromJson(json, type)
        }
        return HomeVideoBean()
    }

}
