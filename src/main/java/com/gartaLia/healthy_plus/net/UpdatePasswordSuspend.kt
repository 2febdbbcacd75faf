package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.utils.EncryptUtil

suspend fun updatePassword(type: Int, phone: String, password: String, code: String) =
    if (type == 0) {
        ServiceLocator().mservice.UpdateMobilePwd(
            phone,
            EncryptUtil.getInstance()!!.md5Decode32(password),
            code
        )
    } else {
        ServiceLocator().mservice.modifyPassword(
            phone,
            EncryptUtil.getInstance()!!.md5Decode32(password),
            code
        )
    }
