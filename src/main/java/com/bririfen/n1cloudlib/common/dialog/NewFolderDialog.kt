/*
 * Dialog that asks for a new folder name and checks it before handing it to a caller-supplied
 * callback. The dialog creates no folder itself. newInstance stores the parent path and a USB flag
 * as arguments, initView reads them back and wires the buttons, and confirm runs createFolder. If
 * the name passes every check, createFolder passes it to onClick.onAdd together with the joined
 * path. The listener has to be set through setOnAddClickListener before the user confirms, or no
 * callback is made.
 */
package com.bririfen.n1cloudlib.common.dialog

import android.os.Bundle
import com.selrenex.common.base.BaseDialogFragment
import com.selrenex.common.tools.ReminderToast
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.DialogUpNewFolderBinding
import java.util.regex.Pattern

class NewFolderDialog : BaseDialogFragment<DialogUpNewFolderBinding>() {

    /**
     * Filled from the "path" argument in initView. Reading it before then throws, because it is
     * lateinit.
     */
    lateinit var mPath: String
    var isUsb = false

    companion object {
        fun newInstance(path: String, isUsb: Boolean = false): NewFolderDialog {
            val args = Bundle()
            args.putString("path", path)
            args.putBoolean("isUsb", isUsb)
            val fragment = NewFolderDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Checks run in order and stop at the first failure. The empty, emoji and leading-dot checks
     * only show a toast and keep the dialog open so the name can be edited, while every later
     * check also dismisses it.
     */
    fun createFolder() {

        val dir = mBinding.editName.text.toString()

        val length = dir.length
        //判断输入的名字长度
        if (length < 1) {
            ReminderToast.show(mContext, "请输入文件夹名称")
            return
        }

        if (isEmoji(dir)) {
            ReminderToast.show(mContext, "文件名不能含有非法字符")
            return
        }

        if (dir.startsWith(".")) {
            ReminderToast.show(mContext, "文件名字不能以.开头")
            return
        }

        // Any single occurrence fails, including full-width forms such as ？ and curly quotes, so
        // "a/b" is rejected for its slash.
        if (dir.contains("?")
            || dir.contains("？")
            || dir.contains("、")
            || dir.contains("\\")
            || dir.contains("/")
            || dir.contains("*")
            || dir.contains("*")
            || dir.contains("\"\"")
            || dir.contains("“”")
            || dir.contains("“")
            || dir.contains("”")
            || dir.contains("\"")
            || dir.contains("<>")
            || dir.contains("|")
            || dir.contains("<")
            || dir.contains(">")
        ) {
            ReminderToast.show(mContext, "不能输入非法字符")
            dismiss()
            return
        }

        // Length counts UTF-16 chars, so a 255-char name passes and a 256-char name fails.
        if (length > 0 && length > 255) {
            ReminderToast.show(mContext, "文件名称不得超过255个字符")
            dismiss()
            return
        }

        if (length == 0) {
            ReminderToast.show(mContext, "请输入文件夹名称")
            dismiss()
            return
        }

        // The name is known to be non-empty here because of the first check, so taking its first
        // character stays in range.
        val substring = dir.substring(0, 1)
        if (" " == substring) {
            ReminderToast.show(mContext, "文件名开头不可使用空格")
            dismiss()
            return
        }

        // An exact, case-sensitive match on these two reserved names. The input is cleared before
        // the dialog closes.
        if (".Trash" == dir || ".safebox" == dir) {
            ReminderToast.show(mContext, "R.string.makedir_protect_error")
            mBinding.editName.setText("")
            dismiss()
            return
        }

        //新文件夹的完整路径
        val path = "$mPath/$dir"

        // For mPath "/data" and the name "docs", this passes "docs" and "/data/docs". With no
        // listener set, the toast still shows and the dialog still closes.
        onClick?.onAdd(dir, path)
        ReminderToast.show(mContext, "正在新建文件夹")
        dismiss()

    }

    /**
     * 判断是否是Emoji
     *
     * @param string 要校验的字符串
     * @return 是否是Emoji
     */
    fun isEmoji(string: String): Boolean {
        val emojiPattern =
            Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
        val emojiMatcher = emojiPattern.matcher(string)
        return emojiMatcher.find()
    }

    /**
     * 检测是否有emoji表情
     */
    fun containsEmoji(source: String): Boolean {
        // Returns true at the first char that isEmojiCharacter rejects, such as either half of a
        // surrogate pair. An empty string returns false.
        val len = source.length
        for (i in 0 until len) {
            val codePoint = source[i]
            if (!isEmojiCharacter(codePoint)) {
                return true
            }
        }
        return false
    }

    /**
     * 判断字符是否为非表情的普通字符
     */
    private fun isEmojiCharacter(codePoint: Char): Boolean {
        // A Char never exceeds 0xFFFF, so only the first three range clauses can hold. Surrogates,
        // 0xFFFE to 0xFFFF, and control chars below 0x20 other than NUL, tab, newline and carriage
        // return all fall outside.
        return codePoint == 0x0.toChar() || codePoint == 0x9.toChar() || codePoint == '\n' || codePoint == '\r' ||
                codePoint >= 0x20.toChar() && codePoint <= 0xD7FF.toChar() ||
                codePoint >= 0xE000.toChar() && codePoint <= 0xFFFD.toChar() ||
                codePoint.toInt() >= 0x10000 && codePoint.toInt() <= 0x10FFFF
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_up_new_folder
    }

    override fun initView() {

        // If the argument is missing, toString() on null yields the text "null", so the empty-path
        // check at confirm only catches an explicitly empty path.
        mPath = requireArguments().getString("path").toString()
        isUsb = requireArguments().getBoolean("isUsb")

        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }

        mBinding.tvConfirm.setOnClickListener {
            if (mPath.isEmpty()) {
                ReminderToast.show(requireContext(), "目标路径为空")
                return@setOnClickListener
            }

            createFolder()
        }

    }

    override fun handlerData() {

    }

    interface OnClick {
        fun onAdd(deName: String, dePath: String)
    }

    /**
     * Stays null until setOnAddClickListener is called, and createFolder skips the callback while
     * it is null.
     */
    var onClick: OnClick? = null

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setOnAddClickListener(onClick: OnClick): NewFolderDialog {
        this.onClick = onClick
        return this
    }

}
