/*
 * Fragment page showing a vertical list of generated strings whose count depends on the "index"
 * argument, with a toast of the item on click. onCreateView inflates the layout once, then
 * initView sets the layout manager, initData creates the list and adapter, and the items are added
 * before the adapter is notified.
 */
package com.ai.faceswapapp.facesnap.main.test.homepage

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.test.nestedscroll_demo.utils.RecyclerViewHelper
import com.ai.faceswapapp.facesnap.main.test.nestedscroll_demo.utils.ToastHelper

class HomepageFragment : Fragment() {
    private var mView: View? = null
    private var title: String? = null
    private var index = 0
    private var prefix: String? = null
    private var rv_list: RecyclerView? = null
    private var dataList: MutableList<String?>? = null
    private var adapter: HomepageRecyclerAdapter? = null
    private val handler = Handler()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is kept in mView, so when the pager recreates this fragment's view the same
        // view is returned and the list is not filled again, which would duplicate its items.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_homepage, container, false)

            title = requireArguments().getString("prefix")
            index = requireArguments().getInt("index")
            initView()
            // Must run before the fill below, since dataList and adapter are created there and are
            // dereferenced with !!.
            initData()
            // Page size by index: 0 gives 100 items, 2 gives 30, 3 gives 3 and every other index
            // 16. Each loop increments before adding, so items run prefix_1 to prefix_N; with
            // prefix "A" and index 3 they are A_1, A_2, A_3, and a missing prefix yields null_1
            // and so on.
            when (index) {
                0 -> {
                    var i = 0
                    while (i < 100) {
                        i++
                        dataList!!.add(prefix + "_" + i)
                    }
                }

                2 -> {
                    var i = 0
                    while (i < 30) {
                        i++
                        dataList!!.add(prefix + "_" + i)
                    }
                }

                3 -> {
                    var i = 0
                    while (i < 3) {
                        i++
                        dataList!!.add(prefix + "_" + i)
                    }
                }

                else -> {
                    var i = 0
                    while (i < 16) {
                        i++
                        dataList!!.add(prefix + "_" + i)
                    }
                }
            }
            // One full refresh after all items are added, instead of one per item.
            adapter!!.notifyDataSetChanged()
        }
        return mView
    }


    private fun initView() {
        // Tells the list its own size does not change with adapter content, so content changes
        // need no re-measure of the list itself.
        mView?.findViewById<RecyclerView>(R.id.recycler_view)?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mView?.findViewById<RecyclerView>(R.id.recycler_view)?.setLayoutManager(layoutManager)
    }

    private fun initData() {
        arguments?.apply {
            prefix = getString("prefix")
        }
        dataList = ArrayList<String?>()
        adapter = HomepageRecyclerAdapter(activity, dataList)
        // The click looks up the item at the holder's current adapter position and shows that
        // string in a long toast.
        RecyclerViewHelper.getInstance().setItemClickListener(adapter) { holder: RecyclerView.ViewHolder ->
            val item = adapter!!.getItem(holder.adapterPosition)
            ToastHelper.getInstance().showLong(item)
        }

        mView?.findViewById<RecyclerView>(R.id.recycler_view)?.setAdapter(adapter)
    }
}
