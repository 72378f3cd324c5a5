/*
 * Shows an album picker whose screen moves from a list of albums to the pictures of one album,
 * both as child fragments in the fl container. The album list is added on first start, or taken
 * back by tag after recreation. A SELECT_PIC_TO_DATE EventBus event then swaps in the date view
 * for the named album. onBackPress and getCheckList both read the child back stack count to tell
 * which child is showing. Registration happens in initView and is undone in onDestroy.
 */
package com.bririfen.n1cloudlib.upfile.fragment

import android.os.Bundle
import com.selrenex.common.base.BaseFragment
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.FraSelectAlbumBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectAlbumFragment : BaseFragment<FraSelectAlbumBinding>() {

    lateinit var albumFragment: SelectAlbumPicFragment
    lateinit var dateFragment: SelectAlbumPicDateFragment


    companion object {
        fun newInstance(): SelectAlbumFragment {
            val args = Bundle()
            val fragment = SelectAlbumFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fra_select_album
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // After recreation the child manager still holds the album child under this tag, so that
        // instance is reused and no second copy is added.
        val restoredAlbum = childFragmentManager.findFragmentByTag("albumFragment") as? SelectAlbumPicFragment
        if (restoredAlbum != null) {
            albumFragment = restoredAlbum
            (childFragmentManager.findFragmentByTag("dateFragment") as? SelectAlbumPicDateFragment)?.let { dateFragment = it }
        } else {
            albumFragment = SelectAlbumPicFragment.newInstance()
            // The album entry becomes the first back stack entry, so a count of 1 means only the
            // album list is showing.
            childFragmentManager.beginTransaction()
                .add(R.id.fl,albumFragment,"albumFragment")
                .addToBackStack("albumFragment")
                .commit()
        }
        initListener()
    }

    override fun handlerData() {

    }
    @Subscribe
    fun event(eventBean: EventBean<String>){
        // Events with any other key are ignored, and the value is taken as the album name.
        if (eventBean.key.equals("SELECT_PIC_TO_DATE")){
            dateFragment = SelectAlbumPicDateFragment.newInstance(eventBean.value)
            childFragmentManager.beginTransaction()
                .replace(R.id.fl,dateFragment,"dateFragment")
                .addToBackStack("dateFragment")
                .commit()
        }

    }

    /** Returns true when only the album list is left, otherwise pops back to it. */
    public fun onBackPress():Boolean{
        // Example: the album list plus one date screen gives a count of 2, so the date screen is
        // popped and the caller is told not to close.
        if (childFragmentManager.backStackEntryCount==1){
            return true
        }else{
            childFragmentManager.popBackStack()
            return false
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun initListener() {

    }

    public fun getCheckList():ArrayList<LocalObjectData>{
        // This uses the same count rule as onBackPress to pick which child's selection to return.
        if (childFragmentManager.backStackEntryCount==1){
            return albumFragment.getCheckList()
        }else{
            return dateFragment.getCheckList()
        }
    }
}
