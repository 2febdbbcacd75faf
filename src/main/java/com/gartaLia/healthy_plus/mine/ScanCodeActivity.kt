/*
 * Barcode scanning screen built on CaptureActivity that also accepts an image picked from the
 * gallery. Camera results arrive in onScanResultCallback, and gallery images are decoded with
 * CodeUtils.parseQRCode. Both paths go through onResultCallback, which posts a ScanCodeEvent for
 * codes whose second "&" segment is eqType=0 or eqType=3.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.gartaLia.healthy_plus.event.ScanCodeEvent
import com.google.zxing.Result
import com.king.zxing.CaptureActivity
import com.king.zxing.util.CodeUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.utils.GlideEngine
import com.gartalia.baselibrary.utils.toVisible
import org.greenrobot.eventbus.EventBus

class ScanCodeActivity : CaptureActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_code;
    }

    override fun getFlashlightId() = R.id.ivTorch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The torch starts off while its icon, R.id.ivTorch, is shown.
        cameraScan.enableTorch(false)
        findViewById<ImageView>(R.id.ivTorch).toVisible();
        findViewById<TextView>(R.id.tv_bar_title).text = "扫一扫"
        val tv_right = findViewById<TextView>(R.id.tv_bar_right)
        tv_right.text = "相册"
        tv_right.setOnClickListener{
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(object: OnResultCallbackListener<LocalMedia>{
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        result?.let {
                            // 分析二维码
                            try {
                                Log.e("aaa",CodeUtils.parseCode(it[0].androidQToPath))
                            } catch (e: NullPointerException) {
                                // no code in the picture (or no Q path): parseCode answers null, which Log refuses
                            }
                            // From Android Q onward, the picked file is read through
                            // androidQToPath instead of path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                onResultCallback(CodeUtils.parseQRCode(it[0].androidQToPath))
                            } else {
                                onResultCallback(CodeUtils.parseQRCode(it[0].path))
                            }
                        }

                    }

                    override fun onCancel() {

                    }

                })
        }
        findViewById<ImageView>(R.id.iv_return).setOnClickListener { finish() }
    }

    /**
     * Camera results get the same handling as gallery picks, and the returned value is always
     * false.
     */
    override fun onScanResultCallback(result: Result?): Boolean = onResultCallback(result?.text)

    fun onResultCallback(result: String?): Boolean {
        try {
            // Takes the second "&" segment, so "x&eqType=3&y" yields "eqType=3". A result with no
            // "&" makes get(1) throw, which the catch below swallows. A null result gives null.
            // Neither case posts an event.
            var keyResult = result?.split("&")?.get(1)

            if ("eqType=0" == keyResult || "eqType=3" == keyResult) {
                // The event carries the whole scanned string, not just the matched segment.
                EventBus.getDefault().post(ScanCodeEvent(1, result))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

}
