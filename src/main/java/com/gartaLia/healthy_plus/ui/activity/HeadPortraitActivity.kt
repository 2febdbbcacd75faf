/*
 * Shows the current avatar and lets the user replace it with one gallery image through
 * PictureSelector. The chosen file path goes to updateUsersImge. When imageUrl emits, the new
 * address is stored on App.currentUser and loaded into the view, so the avatar changes only after
 * a URL comes back.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.GlideEngine
import com.gartalia.baselibrary.utils.ImageLoader
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.android.synthetic.main.activity_head_portrait.*

/** 头像：从相册选一张图，上传后保存为用户头像。 */
class HeadPortraitActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    override fun layoutId() = R.layout.activity_head_portrait

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("头像")
        ImageLoader.loadPortrait(this, App.currentUser.userImg, iv)
        setRightText("更换") {
            // maxSelectNum(1) limits the pick to one image, and only the first result is used.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        // androidQToPath is used when present, otherwise path; nothing happens if
                        // the result is null or empty.
                        result?.firstOrNull()?.let { viewModel.updateUsersImge(it.androidQToPath ?: it.path) }
                    }

                    // Cancelling the picker leaves the avatar as it is.
                    override fun onCancel() {
                    }
                })
        }
    }

    override fun initData() {
        viewModel.imageUrl.observe(this) { url ->
            App.currentUser = App.currentUser.apply { userImg = url }
            ImageLoader.loadPortrait(this, url, iv)
        }
    }
}
