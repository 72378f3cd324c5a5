/*
 * Shows a single image full screen, opened with a shared-element transition. `startAction` pairs
 * the tapped `ImageView` under the name "image_transition" and passes the file path as the "path"
 * extra. `initView` loads that path with Glide into the layout's image using a rounded center-crop
 * transform.
 */
package com.bririfen.n1cloudlib.upfile.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selrenex.common.base.BaseActivity
import com.bririfen.n1cloudlib.utils.CenterCropRoundCornerTransform
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivityImgDetailBinding

class ImgDetailActivity:BaseActivity<ActivityImgDetailBinding>() {
    companion object {
        fun startAction(context: Context, img: ImageView,path:String) {
            val intent = Intent(context,ImgDetailActivity::class.java)
            // The context is cast to `Activity`, so calling this from any other kind of context
            // throws a cast exception.
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                context as Activity,
                img,
                "image_transition"
            )
            intent.putExtra("path", path)
            context.startActivity(intent, compat.toBundle())
        }
    }

    override fun initView() {
        val filePath = intent.getStringExtra("path")
        val options = RequestOptions.bitmapTransform(
            CenterCropRoundCornerTransform(
                10
            )
        )
        Glide.with(this).load(
            filePath).apply(options).into(mBinding.img)
        mBinding.imgCancel.setOnClickListener {
            // Going back through `onBackPressed` lets the reverse shared-element transition play.
            onBackPressed()
        }
    }

    override fun getLayoutId() = R.layout.activity_img_detail

    override fun handlerData() {
    }
}
