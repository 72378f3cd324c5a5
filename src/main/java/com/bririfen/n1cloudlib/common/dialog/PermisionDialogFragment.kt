/*
 * Rationale dialog for the PermissionX library. It shows a message plus one row for each distinct
 * permission group among the permissions about to be requested. onCreateView inflates the binding,
 * and onViewCreated then fills the message and builds the rows. Each row's label comes from the
 * PackageManager's permission group info. The three overrides at the end hand the library the two
 * buttons to listen on and the list to request.
 */
package com.bririfen.n1cloudlib.common.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.permissionx.guolindev.dialog.RationaleDialogFragment
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.PermissionDialogLayoutBinding
import com.bririfen.srvmap.databinding.PermissionsItemBinding

class PermisionDialogFragment() : RationaleDialogFragment() {

    /**
     * Assigned in onCreateView. Every later access, including the button getters, depends on that
     * having run first.
     */
    lateinit var mBinding: PermissionDialogLayoutBinding
    var mPermissions: List<String> = emptyList()
    var mMessage: String = ""

    /**
     * These values live only in fields and not in the arguments, so a fragment recreated through
     * the empty constructor starts with an empty message and no permissions.
     */
    constructor(message: String, permissions: List<String>) : this() {
        mMessage = message
        mPermissions = permissions
    }

    /**
     * Maps a permission name to its platform group. A requested permission missing from this map
     * gets no row.
     */
    private val permissionMap: Map<String, String> = mapOf(
        "android.permission.READ_CALENDAR" to "android.permission-group.CALENDAR",
        "android.permission.WRITE_CALENDAR" to "android.permission-group.CALENDAR",

        "android.permission.READ_CALL_LOG" to "android.permission-group.CALL_LOG",
        "android.permission.WRITE_CALL_LOG" to "android.permission-group.CALL_LOG",
        "android.permission.PROCESS_OUTGOING_CALLS" to "android.permission-group.CALL_LOG",

        "android.permission.CAMERA" to "android.permission-group.CAMERA",

        "android.permission.READ_CONTACTS" to "android.permission-group.CONTACTS",
        "android.permission.WRITE_CONTACTS" to "android.permission-group.CONTACTS",
        "android.permission.GET_ACCOUNTS" to "android.permission-group.CONTACTS",

        "android.permission.ACCESS_FINE_LOCATION" to "android.permission-group.LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION" to "android.permission-group.LOCATION",
        "android.permission.ACCESS_BACKGROUND_LOCATION" to "android.permission-group.LOCATION",
        "android.permission.RECORD_AUDIO" to "android.permission-group.MICROPHONE",
        "android.permission.READ_PHONE_STATE" to "android.permission-group.PHONE",
        "android.permission.READ_PHONE_NUMBERS" to "android.permission-group.PHONE",
        "android.permission.CALL_PHONE" to "android.permission-group.PHONE",
        "android.permission.ANSWER_PHONE_CALLS" to "android.permission-group.PHONE",
        "com.android.voicemail.permission.ADD_VOICEMAIL" to "android.permission-group.PHONE",
        "android.permission.USE_SIP" to "android.permission-group.PHONE",
        "android.permission.ACCEPT_HANDOVER" to "android.permission-group.PHONE",
        "android.permission.BODY_SENSORS" to "android.permission-group.SENSORS",
        "android.permission.ACTIVITY_RECOGNITION" to "android.permission-group.ACTIVITY_RECOGNITION",

        "android.permission.SEND_SMS" to "android.permission-group.SMS",
        "android.permission.RECEIVE_SMS" to "android.permission-group.SMS",
        "android.permission.READ_SMS" to "android.permission-group.SMS",
        "android.permission.RECEIVE_WAP_PUSH" to "android.permission-group.SMS",
        "android.permission.RECEIVE_MMS" to "android.permission-group.SMS",

        "android.permission.READ_EXTERNAL_STORAGE" to "android.permission-group.STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE" to "android.permission-group.STORAGE",
        "android.permission.ACCESS_MEDIA_LOCATION" to "android.permission-group.STORAGE",
    )

    /**
     * Records groups that already have a row. It is never cleared, so calling
     * buildPermissionsLayout a second time on the same instance adds no rows for those groups.
     */
    private val groupSet = HashSet<String>()

    @SuppressLint("QueryPermissionsNeeded")
    private fun buildPermissionsLayout() {
        for (permission in mPermissions) {
            val group = permissionMap[permission]
            if (group != null && !groupSet.contains(group)) {
                // The row is inflated without attaching, using the container only for its layout
                // params, and is added explicitly on the next lines.
                val itemBinding = PermissionsItemBinding.inflate(layoutInflater, mBinding.permissionsLayout, false)
                val packageManager = context?.packageManager
                // getPermissionGroupInfo throws NameNotFoundException for a group the device does
                // not know. With no context, the text is set to null and the row appears empty.
                itemBinding.bodyItem.text = packageManager?.getPermissionGroupInfo(group, 0)?.loadLabel(packageManager!!)
                mBinding.permissionsLayout.addView(itemBinding.root)
                groupSet.add(group)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clearing the window background to transparent lets the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBinding = DataBindingUtil.inflate(inflater, R.layout.permission_dialog_layout, container, false)
        return mBinding.root
    }

    /**
     * Runs after onCreateView, so mBinding is ready when the message and rows are filled.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        mBinding.messageText.text = mMessage
        buildPermissionsLayout()
    }

    /**
     * PermissionX attaches its click handling to the views returned here and by getPositiveButton.
     */
    override fun getNegativeButton(): View {
        return mBinding.negativeBtn
    }

    /**
     * Returns the full list as passed in, including permissions that had no row.
     */
    override fun getPermissionsToRequest(): List<String> {
        return mPermissions
    }

    override fun getPositiveButton(): View {
        return mBinding.positiveBtn
    }

}
