/*
 * Shows the app's language list, preselects the entry whose country matches the saved or current
 * locale, and applies the user's choice. A tap goes from the adapter callback through setLan to
 * switchLan, which either clears the saved locale or changes the app language, then posts
 * EventRecreateAct on EventBus and closes the screen. The activity stays registered on EventBus
 * for its whole lifetime, and the time between resume and pause is reported to analytics.
 */
package com.ai.faceswapapp.facesnap.main.language

import android.os.Bundle
import android.text.TextUtils
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.firebase.FireVideoAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.language.adapter.SettingLanAdapter
import com.ai.faceswapapp.facesnap.main.language.bean.SettingLanBean
import com.ai.faceswapapp.facesnap.main.language.event.EventRecreateAct
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.language.LanguageUtil
import com.ai.faceswapapp.facesnap.utils.language.MultiLanguageUtil
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil

import java.util.ArrayList
import java.util.Locale

import org.greenrobot.eventbus.Subscribe

class LanguageActivity : FragmentActivity(){
  private var mContext: FragmentActivity? = null
  private var mAdapter: SettingLanAdapter? = null
  private var mData: ArrayList<SettingLanBean> = ArrayList()


  override fun onCreate(savedInstanceState: Bundle?) {
    // Registered before anything else and unregistered in onDestroy, so the registration spans the
    // activity's whole life.
    OpenEventBusUtil.register(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.act_lan)
    OpenUtils.setStatusBarDark(this)
    mContext = this
    init()
    OpenFontUtils.setBoldTextView(findViewById(R.id.tv_title))
    FireVideoAnalyticsUtil.show_language_selection_page()
  }

  override fun onResume() {
    super.onResume()
    RunTimeUtils.start("LanguageActivity")
  }

  override fun onPause() {
    super.onPause()
    // Uses the same key as onResume, so each pause reports the time since the last resume.
    val timeCount: Int = RunTimeUtils.end("LanguageActivity")
    FireVideoAnalyticsUtil.show_language_selection_page_duration(timeCount)
  }


  private fun init() {
    var mCloseLayout: RelativeLayout? = findViewById(R.id.re_close)
    mCloseLayout?.setOnClickListener {
      finish()
    }

    // Clearing first keeps a repeated call from duplicating entries.
    mData.clear()
    for (bean in LanguageUtil.lanList) {
      mData.add(bean)
    }

    var mLanString: String? = SPSys.getString("locale_country", "")
    val locale: Locale = MultiLanguageUtil.getAppLocale(mContext)
    val contryCode: String = locale.country
    // A saved country wins; when none is saved, the app locale's country is used, so an empty
    // saved value with locale en_US gives "US".
    if (TextEmptyUtil.isEmpty(mLanString)) {
      mLanString = contryCode
    }
    // This is still empty only when neither source has a country, and then no entry is marked
    // selected.
    if (TextEmptyUtil.isEmpty(mLanString)) {
      for (i in mData.indices) {
        val bean: SettingLanBean? = mData.get(i)
        bean?.setSelected(0)
      }
    } else {

      for (i in mData.indices) {
        val bean: SettingLanBean = mData.get(i) as SettingLanBean
        val key = bean.key
        val contry = bean.contry
        val locale = Locale(key, contry)
        // Locale uppercases the country, and the case-insensitive compare also covers a lower-case
        // saved value; every entry sharing that country is marked, not just the first.
        val contryCode: String = locale.country
        if (mLanString.equals(contryCode, ignoreCase = true)) {
          bean.setSelected(1)
        } else {
          bean.setSelected(0)
        }
      }
    }

    mAdapter = SettingLanAdapter(mContext!!, mData, object : CommonSelectCallBack<SettingLanBean> {
      override fun onSelect(pos: Int?, bean: SettingLanBean?) {
        setLan(bean)
      }
    })
    val layoutManager = LinearLayoutManager(mContext)
    layoutManager.orientation = LinearLayoutManager.VERTICAL
    findViewById<RecyclerView>(R.id.rv_lan)?.setLayoutManager(layoutManager)
    findViewById<RecyclerView>(R.id.rv_lan)?.setAdapter(mAdapter)
    mAdapter?.notifyDataSetChanged()
  }

  private fun setLan(bean: SettingLanBean?) {
    switchLan(bean?.key, bean?.contry)
  }


  private fun switchLan(language: String?, area: String?) {
    // When both are empty, the saved language and country keys are cleared; otherwise the new
    // locale is handed to MultiLanguageUtil for the whole application.
    if (TextUtils.isEmpty(language) && TextUtils.isEmpty(area)) {
      SPSys.putString("locale_language", "")
      SPSys.putString("locale_country", "")
    } else {
      val locale = Locale(language, area)
      MultiLanguageUtil.changeAppLanguage(App.getInstance(), locale, true)
    }
    // The event is posted before this screen finishes.
    OpenEventBusUtil.post(EventRecreateAct())
    this.finish()
  }


  /**
   * No-op subscriber; EventBus needs at least one @Subscribe method on a registered object.
   */
  @Subscribe
  fun onEvent(event: EventEmpty) {
  }


  override fun onDestroy() {
    OpenEventBusUtil.unregister(this)
    super.onDestroy()
  }
}
