/*
 * Detail page for one massage body part, chosen by the integer "type" intent extra. initView reads
 * the extra once and fills two images, a name and a description from fixed resources and strings.
 * Nothing is loaded or changed afterwards.
 */
package com.gartaLia.healthy_plus.device

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel

class MassagerPartActivity : BaseActivity<NoViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_massager_part
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra defaults to 0, so a launch without it shows the case-0 images and text.
        val type = intent.getIntExtra("type", 0)
        // Only 0 to 3 are handled. Any other value matches no branch, so all four views keep
        // whatever the layout itself defines.
        when(type){
            0 ->{
                findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.icon_jianbu01)
                findViewById<ImageView>(R.id.iv2).setImageResource(R.mipmap.icon_jianbu02)
                findViewById<TextView>(R.id.tv_name).text = "肩部"
                findViewById<TextView>(R.id.tv_info).text = "肩部僵硬：长时间固定一个姿势的人， 血液循环不畅通，肩膀或脖颈易僵硬 酸痛。刺激肩井穴可有效缓解。"
            }
            1 ->{
                findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.icon_beibu01)
                findViewById<ImageView>(R.id.iv2).setImageResource(R.mipmap.icon_beibu02)
                findViewById<TextView>(R.id.tv_name).text = "背部"
                findViewById<TextView>(R.id.tv_info).text = "肩背酸痛：久坐后肩背酸痛，长期按 压肩井穴和天宗穴可有效缓解。"
            }
            2 ->{
                findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.icon_yaobu01)
                findViewById<ImageView>(R.id.iv2).setImageResource(R.mipmap.icon_yaobu02)
                findViewById<TextView>(R.id.tv_name).text = "腰部"
                findViewById<TextView>(R.id.tv_info).text = "腰痛：工作姿势不对或过度疲劳易致 腰痛，刺激阿是穴（身体不适之处） 可有效缓解。刺激肾俞穴可理气止痛。"
            }
            3 ->{
                findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.icon_sizhi01)
                findViewById<ImageView>(R.id.iv2).setImageResource(R.mipmap.icon_sizhi02)
                findViewById<TextView>(R.id.tv_name).text = "四肢"
                findViewById<TextView>(R.id.tv_info).text = "消除疲劳：每日压力大，心烦气躁时， 刺激内关穴可有效缓解； 消除酸痛：久站或运动量过大时，小 腿肌肉酸痛，刺激委中穴可有效缓解。"
            }
        }
    }

    /**
     * Empty because every view is filled synchronously in initView.
     */
    override fun initData() {

    }
}
