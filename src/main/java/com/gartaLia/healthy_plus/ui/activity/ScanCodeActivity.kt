/*
 * Scanner screen built on CaptureActivity that also lets the user decode a QR code from a gallery
 * image. Camera results arrive through onScanResultCallback, and gallery picks arrive through the
 * PictureSelector callback. Both send their decoded text to onResultCallback. That method splits
 * the text on "&" and checks only the second segment. It posts a ScanCodeEvent over EventBus with
 * type 1 for "eqType=0" or "eqType=3", and type 2 for "eqType=2". Any other text posts nothing.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import com.king.zxing.CaptureActivity
import com.king.zxing.util.CodeUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.gartaLia.healthy_plus.R

import com.gartaLia.healthy_plus.event.ScanCodeEvent
import com.gartalia.baselibrary.utils.GlideEngine
import com.google.zxing.Result

import org.greenrobot.eventbus.EventBus

class ScanCodeActivity : CaptureActivity(){

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_code
    }

    /**
     * Tells CaptureActivity which view switches the torch.
     */
    override fun getFlashlightId() = R.id.ivTorch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_bar_title).text = "扫一扫"
        findViewById<TextView>(R.id.tv_bar_right).apply {
            text = "相册"
            setOnClickListener {
                PictureSelector.create(this@ScanCodeActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult( object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            // Only the first picked image is used, which matches maxSelectNum(1).
                            if (result != null) {
                                Log.e("aaa",CodeUtils.parseCode(result.get(0).androidQToPath).toString())
                                // On Android Q and above the image is read through androidQToPath,
                                // and on older versions through path.
                                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                                    onResultCallback(CodeUtils.parseQRCode(result.get(0).androidQToPath))
                                }else
                                    onResultCallback(CodeUtils.parseQRCode(result.get(0).path))
                            }
                        }

                        // Cancelling the picker does nothing, so the camera scanner stays active.
                        override fun onCancel() {
                        }

                    })
            }
        }
        findViewById<ImageView>(R.id.iv_return).setOnClickListener {
            finish()
        }
    }

    override fun onScanResultCallback(result: Result?): Boolean = onResultCallback(result?.text)

    fun onResultCallback(result: String?): Boolean {
        try {
            // For "a=1&eqType=2&b=5", key[1] is "eqType=2", which posts type 2. A null result
            // makes key null and matches no branch.
            var key = result?.split("&")
            // Text without any "&" makes get(1) throw, and the catch below swallows it without
            // posting an event.
            when(key?.get(1)){
                "eqType=0","eqType=3"->{
                    EventBus.getDefault().post(ScanCodeEvent(1,result))
                }
                "eqType=2"->{
                    EventBus.getDefault().post(ScanCodeEvent(2,result))
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Returns false whatever the text was, including after an event was posted.
        return false
    }
}
