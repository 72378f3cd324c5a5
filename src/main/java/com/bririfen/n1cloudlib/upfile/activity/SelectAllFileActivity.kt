/*
 * Lets the user choose local files or folders to upload to cloud storage. `startAction` packs the
 * upload path, cloud URL and two flags into extras, and `initView` reads them back and hands them,
 * along with a disk list taken from `DataHolder`, to the `upTo` view. A tips dialog warns that
 * uploading a folder overwrites files with the same name. EventBus events carrying `CloudToUpBean`
 * are forwarded to the same view for as long as the activity is registered.
 */
package com.bririfen.n1cloudlib.upfile.activity

import android.content.Context
import android.content.Intent
import com.selrenex.common.base.BaseActivity
import com.selrenex.common.tools.LogUtil
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.entity.DiskInfo
import com.bririfen.n1cloudlib.bean.evnt.CloudToUpBean
import com.bririfen.n1cloudlib.common.dialog.TipsDialog
import com.selrenex.common.netlisterner.utils.DataHolder
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivitySelectAllFileBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectAllFileActivity: BaseActivity<ActivitySelectAllFileBinding>() {
    var upPath = ""
    var cloudUrl = ""
    companion object {
        fun startAction(context: Context, upPath: String = "", isUpTo:Boolean, cloudUrl: String,isG2:Boolean) {
            val intent = Intent(context, SelectAllFileActivity::class.java)
            intent.putExtra("upPath", upPath)
            intent.putExtra("cloudUrl", cloudUrl)
            intent.putExtra("isUpTo", isUpTo)
            intent.putExtra("isG2", isG2)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        mBinding.ttv.setTitle("文件目录")
        // When the extra is missing, `getStringExtra` returns null and `toString()` turns it into
        // the text "null" rather than an empty string.
        upPath = intent.getStringExtra("upPath").toString()
        cloudUrl = intent.getStringExtra("cloudUrl").toString()
        // Both flags default to false when the extra is absent.
        val isUpTo = intent.getBooleanExtra("isUpTo", false)
        val isG2 = intent.getBooleanExtra("isG2", false)
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        val newInstance =
            TipsDialog.newInstance(
                "提示",
                "上传文件夹现不支持检测同名文件，文件夹内文件将默认覆盖，请谨慎操作。",
                false
            )
        // Neither confirm nor cancel runs any code here, so the dialog serves only as a warning.
        newInstance.addListener(object : TipsDialog.OnBtnClick {
            override fun onConfirm() {

            }

            override fun onCancel() {
            }
        })
        newInstance.show(supportFragmentManager,"")
        val diskListData = DataHolder.getInstance().getData("DIST_LIST")
        // The cast is unchecked. A null value, or anything that is not an `ArrayList`, stored
        // under "DIST_LIST" makes this line throw.
        val diskList = diskListData as ArrayList<DiskInfo>
        mBinding.upTo.diskList = diskList
        mBinding.upTo.isG2 = isG2
        LogUtil.logd("upPath = $upPath")
        mBinding.upTo.setPath(upPath)
        mBinding.upTo.isUpTo = isUpTo
        mBinding.upTo.cloudUrl = cloudUrl
    }

    override fun initClick() {
    }

    override fun getLayoutId() = R.layout.activity_select_all_file

    override fun handlerData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun optToData(evetBean: EventBean<CloudToUpBean>) {
        mBinding.upTo.optToData(evetBean)
    }
}
