package app.msg

import app.network.services.ServiceLocator
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken

@Suppress("DEPRECATION")
class TokenProvider : OSSFederationCredentialProvider() {
    override fun getFederationToken(): OSSFederationToken? {
        val response = ServiceLocator().mService.getOssToken().execute()
        val data = response.body()?.data
        return try {
            data?.run {
                OSSFederationToken(akId, akSecret, token, expiration)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
