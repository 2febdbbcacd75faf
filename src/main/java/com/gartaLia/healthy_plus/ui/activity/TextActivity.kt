/*
 * Shows either the user agreement or the privacy agreement, chosen by the intent's "type" extra.
 * The title goes into the top bar and the text into a scrollable text view; both come from string
 * resources.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel

class TextActivity : BaseActivity<NoViewModel, ViewDataBinding>() {
    companion object {
        const val TYPE_USER_AGREEMENT = 0
        const val TYPE_PRIVACY_AGREEMENT = 1
    }

    override fun layoutId(): Int {
        return R.layout.activity_text
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing "type" defaults to 0, the user agreement. Any other value matches no branch
        // and leaves the title and content unset.
        when (intent.getIntExtra("type",0)) {
            TYPE_PRIVACY_AGREEMENT ->{
                val title = resources.getString(R.string.privacy_agreement)
                val content = resources.getString(R.string.privacy_agreement_content)
                setContent(title, content)
            }
            TYPE_USER_AGREEMENT -> {
                val title = resources.getString(R.string.user_agreement)
                val content = resources.getString(R.string.user_agreement_content)
                setContent(title, content)
            }
        }
    }

    private fun setContent(title: String, content: String) {
        setTopBarTitle(title)
        findViewById<TextView>(R.id.tv_content).apply {
            // Lets the TextView scroll long agreement text within its own bounds.
            movementMethod = ScrollingMovementMethod.getInstance()
            text = content
        }
    }

    /**
     * Nothing is loaded here because initView fills everything from string resources.
     */
    override fun initData() {
    }
}
